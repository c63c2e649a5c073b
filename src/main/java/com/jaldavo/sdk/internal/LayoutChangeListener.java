/*
 * Forwards each layout change of a view to a LayoutChangeHandlerOwner and ignores the old and new
 * bounds.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final LayoutChangeHandlerOwner handler;

    public LayoutChangeListener(LayoutChangeHandlerOwner owner) {
        this.handler = owner;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Any Throwable, errors included, is caught and passed to ErrorReporter, so a failing
            // handler does not break out of the view's layout pass.
            this.handler.handleLayoutChange(v);
        } catch (Throwable th) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), th, false);
        }
    }
}
