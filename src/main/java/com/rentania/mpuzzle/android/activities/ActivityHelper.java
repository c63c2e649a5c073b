/*
 * Starts a new screen while carrying one bundle of "permanent arguments" from the current
 * activity's intent into the next, so values put there follow the user from screen to screen.
 * Callers may pass a handler that edits that bundle just before the new activity starts.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.rentania.utils.Handler;

public class ActivityHelper {
	public static final String KEY_BUNDLE_PERMANENT_ARGUMENTS =
			"bundle_permanent_arguments-" + ActivityHelper.class.getName();

	/**
	 * No-op handler used by the two-argument openScreen, so the bundle is passed on unchanged.
	 */
	static private final Handler<Bundle> DUMMY_INTENT_HANDLER = new Handler<Bundle>() {
		public void handle(Bundle obj){}
	};
	
	static public Bundle getPermanentArguments(Intent intent) {
		return intent != null ? intent.getBundleExtra(KEY_BUNDLE_PERMANENT_ARGUMENTS) : null;
	}

	static public void openScreen(BaseActivity activity, Class<?> screenClass) {
		openScreen(activity, screenClass, DUMMY_INTENT_HANDLER);
	}
	
	static public void openScreen(BaseActivity activity, Class<?> screenClass, Handler<Bundle> permanentArgumentsHandler) {
		Intent intent = new Intent();
		// CLEAR_TOP: if the target screen is already in the back stack, the activities above it
		// are finished instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		intent.setClass(activity, screenClass);

		Bundle permanentArguments = activity.getIntent().getBundleExtra(KEY_BUNDLE_PERMANENT_ARGUMENTS);
		// A first screen has no bundle yet; an empty one is created so the handler never receives
		// null.
		if (permanentArguments == null) {
			permanentArguments = new Bundle();
		}
		permanentArgumentsHandler.handle(permanentArguments);
		intent.putExtra(KEY_BUNDLE_PERMANENT_ARGUMENTS, permanentArguments);
		activity.crashlyticsLog("startActivity openScreen " + screenClass);
		activity.startActivity(intent);
	}
}
