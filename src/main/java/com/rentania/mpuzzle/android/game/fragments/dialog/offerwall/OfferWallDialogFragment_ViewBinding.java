/*
 * Connects the offer wall fragment to its layout. It assigns six view fields and wires the close
 * and content views to the fragment's click handlers through debounced listeners. The two
 * clickable views are kept so unbind can detach their listeners. unbind clears every field it set
 * and may run only once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offerwall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.SwipePanel;
import com.rentania.mpuzzle.gp.R;

public class OfferWallDialogFragment_ViewBinding implements Unbinder {
    private OfferWallDialogFragment target;

    /**
     * Held only so unbind can remove the click listeners it installed.
     */
    private View closeView;
    private View contentView;

    @UiThread
    public OfferWallDialogFragment_ViewBinding(final OfferWallDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mSwipePanel = Utils.c(source, R.id.swipe_panel, "field 'mSwipePanel'", SwipePanel.class);
        target.mMessage = Utils.c(source, com.evrito.deviceid.R.id.message, "field 'mMessage'", FrameLayout.class);
        target.mCoinLeft = Utils.c(source, R.id.coin_left, "field 'mCoinLeft'", ImageView.class);
        target.mCoinRight = Utils.c(source, R.id.coin_right, "field 'mCoinRight'", ImageView.class);
        target.mCoinCenter = Utils.c(source, R.id.coin_center, "field 'mCoinCenter'", ImageView.class);
        target.mBonusRibbon = Utils.c(source, R.id.bonus_ribbon, "field 'mBonusRibbon'", ImageView.class);
        // findRequiredView throws if the id is missing, so a layout without this view fails when
        // the binding is created rather than later on a click.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
        closeView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap cannot run the close
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, com.evrito.deviceid.R.id.content, "method 'onContentClicked'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferWallDialogFragment target = this.target;
        // A second unbind throws instead of acting on a fragment that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipePanel = null;
        target.mMessage = null;
        target.mCoinLeft = null;
        target.mCoinRight = null;
        target.mCoinCenter = null;
        target.mBonusRibbon = null;

        // Clearing the listeners stops views that outlive the binding from calling back into the
        // fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
