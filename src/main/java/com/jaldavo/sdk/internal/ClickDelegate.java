/*
 * Forwards each click by posting a ClickRunnable, which holds this delegate, the event and the
 * view, to EventDispatcher instead of handling the click inline.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

public final class ClickDelegate implements ClickListener {
    public final ClickListener delegate;

    public ClickDelegate(ClickListener clickListener) {
        this.delegate = clickListener;
    }

    @Override
    public final void dispatchClick(ClickEvent2 event, View view) {
        EventDispatcher.post(new ClickRunnable(this, event, view));
    }
}
