/*
 * Loading dialog for the intro screen: a non-cancelable window with no title, a transparent
 * background and no dimming of the screen behind it.
 */
package com.dranofen.tistory.compass.intro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.dranofen.tistory.compass.R;

/** 
 * 홈(인트로) 로딩화면 다이얼로그
 */
public class IntroProgressDialog extends Dialog {
	
	public IntroProgressDialog(Context context) {
		super(context);
		
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.intro_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCancelable(false);
	} 

}
