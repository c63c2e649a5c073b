/*
 * Turns clicks on the layout manager's close button into a ClickEvent on its event dispatcher.
 * Clicks coming from any other view are ignored.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.view.View;

import com.vallania.sdk.base.common.mraid.v2.event.ClickEvent;

public final class CloseClickListener implements View.OnClickListener {

    public final LayoutManager layout;

    public CloseClickListener(LayoutManager layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {

        /* 只处理关闭按钮的点击 */
        if (view != layout.closeButton) {
            return;
        }

        layout.eventDispatcher.dispatch(new ClickEvent());
    }
}
