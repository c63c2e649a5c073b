package com.zaldaren.crossreference;

import android.app.Activity;

/** Class exposing methods, that could be called via Javascript */
public class CRJavascriptInterface {

	Activity activity;

	/**
	 * The constructor is package-private, so only classes in this package create it.
	 */
	CRJavascriptInterface(Activity activity) {
		this.activity = activity;
	}

	/** Close activity with CrossRefrence library */
	public void finishActivity() {
		activity.finish();
	}
}
