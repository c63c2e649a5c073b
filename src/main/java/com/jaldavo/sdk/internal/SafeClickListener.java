/*
 * Forwards each click to the wrapped listener, logging instead of rethrowing any Exception it
 * throws; Errors still propagate.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

public class SafeClickListener implements View.OnClickListener {
    private final View.OnClickListener wrappedListener;

    public SafeClickListener(View.OnClickListener wrappedListener) {
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onClick(View v) {
        try {
            wrappedListener.onClick(v);
        } catch (Exception e) {
            Log2.error("SafeWrapClickListener", "Error handling click", e);
        }
    }
}
