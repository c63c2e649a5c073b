/*
 * Starts another activity with a bundle of permanent arguments taken from the current activity's
 * intent, letting a caller-supplied handler add entries first. getPermanentArguments reads that
 * bundle back on the receiving side.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldaren.utils.Handler;

public class ActivityHelper {
	public static final String KEY_BUNDLE_PERMANENT_ARGUMENTS = "bundle_permanent_arguments-" + ActivityHelper.class.getName();
    /**
     * Used by the two-argument openScreen, so the inherited bundle passes on with no additions.
     */
    private static final Handler<Bundle> DUMMY_INTENT_HANDLER = new Handler<Bundle>() {

        @Override
        public void handle(final Bundle aArgument) {
            // do nothing
        }
    };

    /**
     * Returns null both for a null intent and for an intent that carries no permanent-arguments
     * extra.
     */
    public static Bundle getPermanentArguments(final Intent aIntent) {
        final Bundle result = aIntent != null ? aIntent.getBundleExtra(KEY_BUNDLE_PERMANENT_ARGUMENTS) : null;
        return result;
    }

    public static void openScreen(Activity activity, Class<?> cls) {
    	openScreen(activity, cls, DUMMY_INTENT_HANDLER);
    }
    
    public static void openScreen(Activity activity, Class<?> cls, Handler<Bundle> intentHandler) {
        final Intent intent = new Intent();
        // With CLEAR_TOP, if cls is already running in this task, the activities above it are
        // finished rather than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, cls);
        // activity must have an intent, since its extra is read with no null check.
        Bundle bundle = activity.getIntent().getBundleExtra(KEY_BUNDLE_PERMANENT_ARGUMENTS);
        // The first screen in a chain has no bundle yet, so it starts empty here.
        if (null == bundle) {
            bundle = new Bundle();
        }
        // Call subclass for filling bundle
        intentHandler.handle(bundle);
        intent.putExtra(ActivityHelper.KEY_BUNDLE_PERMANENT_ARGUMENTS, bundle);
        activity.startActivity(intent);
    }
}
