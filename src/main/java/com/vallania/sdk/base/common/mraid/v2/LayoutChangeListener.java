/*
 * Watches layout passes of a view and dispatches a LayoutEvent to the layout manager's event
 * dispatcher when at least one edge has moved.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.view.View;

import com.vallania.sdk.base.common.mraid.v2.event.LayoutEvent;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final LayoutManager layout;

    public LayoutChangeListener(LayoutManager layout) {
        this.layout = layout;
    }

    @Override
    public final void onLayoutChange(View v,
                                     int left,
                                     int top,
                                     int right,
                                     int bottom,
                                     int oldLeft,
                                     int oldTop,
                                     int oldRight,
                                     int oldBottom) {

        /* only report real changes of position or size */
        boolean isChanged = (left != oldLeft)
                || (top != oldTop)
                || (right != oldRight)
                || (bottom != oldBottom);

        // A pass whose four edges equal the old ones returns without dispatching. For example,
        // left 0, top 0, right 320, bottom 50 both before and after sends no event, so repeated
        // layouts with the same bounds stay silent.
        if (!isChanged) {
            return;
        }

        layout.eventDispatcher.dispatch(new LayoutEvent());
    }
}
