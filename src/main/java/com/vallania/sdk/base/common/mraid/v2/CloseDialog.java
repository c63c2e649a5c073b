/*
 * Builds a full-screen, untitled dialog whose content is a black RelativeLayout, with a 32dp
 * CountdownView close button pinned to the top-right corner. The dialog reports its life to the
 * LayoutManager's host. onStart dispatches a DialogStartEvent. Dismissal is reported through
 * CloseDialogDismissListener, which dispatches a CloseEvent. Only for non-interstitial placements
 * does tapping the button dismiss the dialog.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallania.sdk.base.common.mraid.CountdownView;
import com.vallania.sdk.base.common.mraid.ProgressType;
import com.vallania.sdk.base.common.mraid.utils.Utils;
import com.vallania.sdk.base.common.mraid.v2.event.DialogStartEvent;
import com.vallania.sdk.base.common.util.Dips;
import com.vallania.sdk.base.common.util.TopInsetsApplier;

public final class CloseDialog extends Dialog {
    public final CountdownView closeButton;
    public final RelativeLayout container;
    public final LayoutManager layoutManager;

    public CloseDialog(LayoutManager layoutManager, Activity activity) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.layoutManager = layoutManager;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new RelativeLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        setContentView(container, params);
        RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(32), Utils.dpToPx(32));
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButtonLayoutParams.rightMargin = Utils.dpToPx(15);
        closeButtonLayoutParams.topMargin = Utils.dpToPx(15);
        closeButton = new CountdownView(getContext());
        closeButton.setTextSize(16.0F);
        closeButton.setTextColor(Color.BLACK);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setInCircleColor(Color.TRANSPARENT);
        closeButton.setProgressColor(Color.DKGRAY);
        closeButton.setProgressLineWidth(0);
        closeButton.setProgressType(ProgressType.COUNT);
        container.addView(closeButton, closeButtonLayoutParams);
        TopInsetsApplier.applyTopShift(container, RelativeLayout.LayoutParams.MATCH_PARENT,
                Dips.dpToPx(4), new View[]{closeButton});
        // Back press cancels, and Dialog turns a cancel into a dismiss, so it still produces a
        // CloseEvent. Touches outside the window are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Interstitials get no click listener here, so for them the button alone does not dismiss
        // the dialog.
        if (!layoutManager.placement.isInterstitial()) {
            closeButton.setOnClickListener(new DismissClickListener(this));
        }
        this.setOnDismissListener(new CloseDialogDismissListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        layoutManager.host.dispatchCommand(new DialogStartEvent());
        // Raised on each start so that views added to the container after construction do not draw
        // over the button.
        closeButton.bringToFront();
    }

    public final void hideCloseButtonBackground() {
        closeButton.setBackground(null);
    }
}
