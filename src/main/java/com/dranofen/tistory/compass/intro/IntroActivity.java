/*
 * Intro screen that shows a non-cancelable loading dialog while an interstitial ad loads, then
 * shows a button that opens MainActivity and finishes this screen. Requests to show or dismiss the
 * dialog go through m_DialogHandler as messages 1 and 2. An ad load, an ad error, onPause or a
 * 7-second timeout each send the dismissal, which also makes the button visible. mExit records
 * that the timeout, a pause or a destroy has happened.
 */
package com.dranofen.tistory.compass.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dranofen.tistory.compass.MainActivity;
import com.dranofen.tistory.compass.R;

/** 
 * 인트로 액티비티 클래스
 */
public class IntroActivity extends Activity {

	private String TAG = "CompassApp";
	
	private Button mButton;
	
	private InterstitialAd interstitialAd;

	private boolean mExit;
	private IntroProgressDialog mIntroProgressDialog;
	
	public static IntroActivity mIntroActivity;
	/**
	 * Set to true once the interstitial reports that it was displayed.
	 */
	public boolean isAdLoadedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		// Static handle to the most recently created instance; each onCreate overwrites it and
		// onDestroy clears it.
		mIntroActivity = IntroActivity.this;
		
		mButton = findViewById(R.id.bt_ok);
		mIntroProgressDialog = new IntroProgressDialog(IntroActivity.this);
		mIntroProgressDialog.setCancelable(false);
		
		// The button and dialog must exist before callAD_method, because the queued show message
		// dereferences the dialog.
		init();
		callAD_method();
	}

	/**
	 * <p>IntroActivity에서 사용될 View Object 초기화</p>
	 */
	private void init()
	{
		
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent mainActivity = new Intent(IntroActivity.this, MainActivity.class);
				startActivity(mainActivity);
		        // Finishing removes the intro from the back stack, so Back from MainActivity does
		        // not return here.
		        finish();
			}
			
		});
	}

	/**
	 * 광고관련 설정 초기화
	 */
	private void callAD_method() {

		// Reset before the timeout and ad callbacks are armed, so onAdLoaded can tell whether the
		// 7-second window has already passed.
		mExit = false;
		
		// The show is queued rather than called directly, so it runs after onCreate returns, on
		// the looper the handler was bound to.
		Message msg = Message.obtain();
		msg.what = 1;
		m_DialogHandler.sendMessage(msg);


		// Fallback: if no ad callback has dismissed the dialog within 7000 ms, dismiss it here and
		// show the button so the user can continue.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				//7초 뒤에도 다이얼로그가 떠 있으면 제거하고 버튼을 보여준다
				mExit = true;
				
				// If an ad callback already dismissed the dialog, this check leaves the dialog and
				// button alone.
				if(mIntroProgressDialog != null && mIntroProgressDialog.isShowing())
				{
					mIntroProgressDialog.dismiss();
					mButton.setVisibility(View.VISIBLE);
					Log.d(TAG, "7초가 지나버렸네..");
				}
				
			}
		}, 7000);

		if(BuildConfig.DEBUG)
			AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

		// Instantiate an InterstitialAd object.
		interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

		// Set listeners for the Interstitial Ad
		InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				isAdLoadedOnce = true;
				// Interstitial displayed callback
				Log.d(TAG, "Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
				Log.d(TAG, "Interstitial ad dismissed.");
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				Log.d(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
				Log.d(TAG, "Interstitial ad failed to load: " + adError.getErrorCode());
				
				// A load failure also dismisses the dialog and shows the button, so the user can
				// continue without an ad.
				Message msg = Message.obtain();
				msg.what = 2;
				m_DialogHandler.sendMessage(msg);
				
			}

			@Override
			public void onAdLoaded(Ad ad) {

				// mExit is true when the timeout, a pause or a destroy came first; both branches
				// send message 2, which the handler ignores if the dialog is no longer showing.
				if(!mExit)
				{
					// Interstitial ad is loaded and ready to be displayed
					Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
					
					Message msg = Message.obtain();
					msg.what = 2;
					m_DialogHandler.sendMessage(msg);
				}
				else
				{
					// Interstitial ad is loaded and ready to be displayed
					Message msg = Message.obtain();
					msg.what = 2;
					m_DialogHandler.sendMessage(msg);
					Log.d(TAG, "Interstitial ad is loaded and ready to be displayed! onAdLoaded");
				}
				
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				Log.d(TAG, "Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d(TAG, "Interstitial ad impression logged!");
			}
		};

		// Starts the asynchronous load; the result arrives through the listener above.
		interstitialAd.loadAd(
				interstitialAd.buildLoadAdConfig()
						.withAdListener(interstitialAdListener)
						.withCacheFlags(CacheFlag.ALL)
						.build());
	}

	/**
	 * interstitialAd is only assigned in callAD_method, so this works only after that has run.
	 */
	public void show() {
		interstitialAd.show();
	}

	/**
	 * 로딩 다이얼로그 표시(1) 및 제거(2)를 처리하는 핸들러
	 */
	public Handler m_DialogHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 1 shows the dialog; message 2 dismisses it and shows the button only while
			// it is still showing, so repeated 2s do nothing.
			if(msg.what == 1)
			{
				mIntroProgressDialog.show();
			}
			else if(msg.what == 2)
			{
				if(mIntroProgressDialog != null && mIntroProgressDialog.isShowing())
				{
					mIntroProgressDialog.dismiss();
					mButton.setVisibility(View.VISIBLE);
				}
			}
		}

	};

	@Override
	public void onDestroy() {
		// Set first, so an ad callback that arrives late takes the mExit branch.
		mExit = true;
		super.onDestroy();
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		// Clears the static handle only if it still points at this instance, so a newer
		// IntroActivity's reference is kept.
		if (mIntroActivity == this) {
			mIntroActivity = null;
		}
	}

	@Override
	public void onPause()
	{
		mExit = true;
		
		// Dismisses the dialog when leaving the screen, so the button is already visible when the
		// user comes back.
		Message msg = Message.obtain();
		msg.what = 2;
		m_DialogHandler.sendMessage(msg);
		
		super.onPause();
	}
}
