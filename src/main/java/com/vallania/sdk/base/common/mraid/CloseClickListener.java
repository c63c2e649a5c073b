/*
 * Forwards clicks on the controller's close view, built by ExpandLayoutTask, to the close listener
 * with that task's placement.
 */
package com.vallania.sdk.base.common.mraid;

import android.view.View;

public final class CloseClickListener
    implements View.OnClickListener{
    public final ExpandLayoutTask task;
    public CloseClickListener(ExpandLayoutTask expandLayoutTask) {
        task = expandLayoutTask;
    }

    @Override
    public final void onClick(View view) {
        MraidController controller = task.owner.controller;
        // Stale views are ignored, for example after a collapse has set closeButton to null.
        if(view!=controller.closeButton)
        {
            return;
        }
        controller.closeListener.onCloseRequested(task.campaign);
    }
}
