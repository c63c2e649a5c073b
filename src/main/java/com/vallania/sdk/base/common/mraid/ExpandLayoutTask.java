/*
 * Runnable that lays the controller's web view out at a given size and offset inside a
 * RelativeLayout, with a transparent 32dp close view at its own offset. The first run builds that
 * layout and adds it to parentContainer; later runs only update the two views' layout params.
 * Every run ends with state code 4 and a layout refresh.
 */
package com.vallania.sdk.base.common.mraid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallania.sdk.base.common.mraid.utils.Utils;

public final class ExpandLayoutTask implements Runnable {
    public final ControllerHolder owner;
    /**
     * width and height go straight into RelativeLayout params, so they are pixels or special
     * values such as -1 for MATCH_PARENT.
     */
    public final int width;
    public final int height;
    public final int marginLeft;
    public final int marginTop;
    public final int closeMarginLeft;
    public final int closeMarginTop;
    public final PlacementState campaign;
    public final ViewGroup parentContainer;

    public ExpandLayoutTask(ControllerHolder controllerHolder, int width, int height, int marginLeft, int marginTop, int closeMarginLeft, int closeMarginTop, PlacementState placementState, ViewGroup parentContainer)
    {
        owner = controllerHolder;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.closeMarginLeft = closeMarginLeft;
        this.closeMarginTop = closeMarginTop;
        campaign = placementState;
        this.parentContainer = parentContainer;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(width, height);
        webParams.setMargins(marginLeft, marginTop, 0, 0);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(Utils.dpToPx(32), Utils.dpToPx(32));
        closeParams.setMargins(closeMarginLeft, closeMarginTop, 0, 0);

        // expandedLayout is null on the first expansion and again after CollapseTask, so an expand
        // that follows a collapse rebuilds every view.
        if (owner.controller.expandedLayout== null)
        {
            // The web view has to leave its current parent first, because addView throws if the
            // child already has a parent.
            ViewGroup viewgroup = (ViewGroup)owner.controller.webView.getParent();
            if(viewgroup != null)
            {
                viewgroup.removeView(owner.controller.webView);
            }
            owner.controller.closeButton = new View(owner.controller.getContext());
            owner.controller.closeButton.setBackgroundColor(0);
            owner.controller.closeButton.setOnClickListener(new CloseClickListener(this));
            owner.controller.expandedLayout = new RelativeLayout(owner.controller.getContext());
            owner.controller.expandedLayout.addView(owner.controller.webView, webParams);
            owner.controller.expandedLayout.addView(owner.controller.closeButton, closeParams);
            android.view.ViewGroup.LayoutParams layoutparams1 = new android.view.ViewGroup.LayoutParams(-1, -1);
            // Inserted at index 0 and then brought to the front, so it ends up as the topmost
            // child of parentContainer.
            parentContainer.addView(owner.controller.expandedLayout, 0, layoutparams1);
            parentContainer.bringChildToFront(owner.controller.expandedLayout);
        } else
        {
            owner.controller.expandedLayout.updateViewLayout(owner.controller.webView, webParams);
            owner.controller.expandedLayout.updateViewLayout(owner.controller.closeButton, closeParams);
        }
        owner.controller.changeState(campaign, 4, true);
        owner.controller.refreshLayout();
    }
}
