/*
 * Fills OfferWallDialogFragment's six bound view fields from a view tree and routes clicks on the
 * content view to onContentClick. A missing view or a view of the wrong type makes the constructor
 * throw before the fragment can use the fields. unbind nulls those fields and removes the click
 * listener, and it works only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.SwipePanel;

public class OfferWallDialogFragment_ViewBinding implements Unbinder {
  private OfferWallDialogFragment target;

  private View contentView;

  @UiThread
  public OfferWallDialogFragment_ViewBinding(final OfferWallDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipePanel = Utils.findRequiredViewAsType(source, R.id.swipe_panel, "field 'mSwipePanel'", SwipePanel.class);
    target.mWoodPanelContainer = Utils.findRequiredViewAsType(source, R.id.wood_panel_container, "field 'mWoodPanelContainer'", RelativeLayout.class);
    // The content view is both a field and a click target. It is looked up once, cast for the
    // field, and kept in contentView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onContentClick'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", RelativeLayout.class);
    contentView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a
    // double tap does not call showOfferWall twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    target.mCoinLeft = Utils.findRequiredViewAsType(source, R.id.coin_left, "field 'mCoinLeft'", ImageView.class);
    target.mCoinRight = Utils.findRequiredViewAsType(source, R.id.coin_right, "field 'mCoinRight'", ImageView.class);
    target.mCoinCenter = Utils.findRequiredViewAsType(source, R.id.coin_center, "field 'mCoinCenter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled first; a second unbind call throws on
    // the null check.
    OfferWallDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipePanel = null;
    target.mWoodPanelContainer = null;
    target.mContent = null;
    target.mCoinLeft = null;
    target.mCoinRight = null;
    target.mCoinCenter = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
