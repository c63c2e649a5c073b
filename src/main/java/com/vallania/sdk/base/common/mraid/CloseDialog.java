/*
 * Full-screen dialog holding a black RelativeLayout and a 32dp CountdownView close control placed
 * 15dp from the top-right corner. The constructor builds the views and sets the PurchaseInfo
 * dismiss listener. It adds a PackageNameTable click listener only when the controller reports
 * that closing is not allowed. onStart moves the controller's placements into state 3 according to
 * CampaignErrorUtil.modeOf of the campaign state, then raises the close control and refreshes the
 * controller layout.
 */
package com.vallania.sdk.base.common.mraid;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;
import com.vallania.sdk.base.common.mraid.utils.Utils;
import com.vallania.sdk.base.common.util.Dips;
import com.vallania.sdk.base.common.util.TopInsetsApplier;

public final class CloseDialog extends Dialog {
    public final RelativeLayout container;
    public final CountdownView closeButton;
    public final MraidController controller;

    public CloseDialog(final MraidController controller, Activity context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.controller = controller;

        // -1 is MATCH_PARENT, so the black container fills the whole dialog.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        container = new RelativeLayout(getContext());
        container.setBackgroundColor(0xff000000);
        setContentView(container, layoutParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(Utils.dpToPx(32), Utils.dpToPx(32));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.rightMargin = Utils.dpToPx(15);
        closeParams.topMargin = Utils.dpToPx(15);

        closeButton = new CountdownView(getContext());
        closeButton.setTextSize(16);
        closeButton.setTextColor(Color.BLACK);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setInCircleColor(Color.TRANSPARENT);
        closeButton.setProgressColor(Color.DKGRAY);
        closeButton.setProgressLineWidth(0);
        closeButton.setProgressType(ProgressType.COUNT);
        container.addView(closeButton, closeParams);
        View[] topShiftedViews =  new View[]{closeButton};
        TopInsetsApplier.applyTopShift(container, -1, Dips.dpToPx(4), topShiftedViews);

        // Back can cancel the dialog but outside touches cannot; cancelling also dismisses, so
        // PurchaseInfo runs either way.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        if (!controller.isCloseAllowed()) {
            closeButton.setOnClickListener(new PackageNameTable(this));
        }
        setOnDismissListener(new PurchaseInfo(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Mode 0 moves the pending placement, if there is one, and then the current one. Mode 1
        // acts only when a current placement exists and finishes it right after the change. Any
        // other mode changes no state.
        switch (CampaignErrorUtil.modeOf(controller.campaignState)) {
        case 0:
            if (controller.hasPending) controller.changeState(controller.pendingPlacement, 3, false);
            controller.changeState(controller.currentPlacement, 3, true);
            break;

        case 1:
            if (controller.currentPlacement != null) {
                controller.changeState(controller.currentPlacement, 3, true);
                MraidController.finishPlacement(controller, controller.currentPlacement);
            }
            break;
        }
        // Raised after the state changes so it sits above the container's other children.
        closeButton.bringToFront();
        controller.refreshLayout();
    }
}
