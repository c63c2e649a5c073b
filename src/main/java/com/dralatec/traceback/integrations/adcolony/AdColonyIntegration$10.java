/*
 * Runnable that repeats a view check on its owning integration: while the static accessor returns
 * false for the stored view, the same instance posts itself back to the stored handler.
 */
package com.dralatec.traceback.integrations.adcolony;

import android.os.Handler;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class AdColonyIntegration$10 extends SafeRunnable {
    private AdColonyIntegration owner;
    private Handler handler;
    private View view;

    AdColonyIntegration$10(AdColonyIntegration integration, View adView, Handler postHandler) {
        owner = integration;
        view = adView;
        handler = postHandler;
    }

    @Override
    public final void safeRun()
    {
        // Posting this same instance means the check runs again on a later handler pass, repeating
        // until the accessor returns true.
        if(!AdColonyIntegration.access$7200(owner, view))
            handler.post(this);
    }

}
