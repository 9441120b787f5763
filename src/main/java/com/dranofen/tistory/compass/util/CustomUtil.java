/*
 * Wraps a Context to show short or long toasts and to read the language of the current
 * configuration.
 */
package com.dranofen.tistory.compass.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import java.util.Locale;

/**
 * 편리기능 관리 유틸리티 클래스
 */
public class CustomUtil {

	private Context mContext;

	public CustomUtil(Context context) {
		mContext = context;
	}
	
	public void showShortToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	public void showLongToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * @return 현재 설정의 언어만 담은 Locale
	 */
	public Locale getLocale() {
		Configuration config = mContext.getResources().getConfiguration();
		// Keeps only the language and drops country and variant: a configured ko_KR locale yields
		// a Locale of just ko.
		return new Locale(config.locale.getLanguage());
	}
}
