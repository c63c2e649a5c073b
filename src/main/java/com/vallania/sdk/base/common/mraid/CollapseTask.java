/*
 * Runnable that undoes an expansion. It detaches the web view and the expanded layout from their
 * parents and clears both the layout and close-button references. It then puts the web view back
 * into the controller at full size and switches the placement to state 2.
 */
package com.vallania.sdk.base.common.mraid;

import android.view.ViewGroup;

public final class CollapseTask implements Runnable {
    public final ControllerHolder owner;
    public final PlacementState campaign;

    public CollapseTask(ControllerHolder controllerHolder, PlacementState placementState)
    {
        owner = controllerHolder;
        campaign = placementState;
    }

    @Override
    public final void run() {
        // Nothing is expanded, so there is nothing to undo and no state change is made.
        if(owner.controller.expandedLayout== null)
        {
            return;
        }
        ViewGroup viewgroup = (ViewGroup)owner.controller.webView.getParent();
        if(viewgroup != null)
        {
            viewgroup.removeView(owner.controller.webView);
        }
        viewgroup = (ViewGroup)owner.controller.expandedLayout.getParent();
        if(viewgroup != null)
        {
            viewgroup.removeView(owner.controller.expandedLayout);
        }
        owner.controller.expandedLayout= null;
        owner.controller.closeButton = null;
        android.view.ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(-1, -1);
        owner.controller.addView(owner.controller.webView, layoutparams);
        owner.controller.changeState(campaign, 2, true);
    }
}
