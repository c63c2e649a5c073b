/*
 * Looks up the dialog's views inside a given root view, stores them in the target fragment's
 * fields, and clears those fields again on unbind. The constructor runs on the UI thread once the
 * layout exists. Every lookup is required, so binding fails outright if any id or view type does
 * not match. The target reference also records whether bindings are live, which limits unbind to a
 * single call per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsflyer.R;
import com.rentania.utils.BitmapShimmerFrame;

public class BraneDorDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is non-null from construction until unbind, which uses
   * null here to detect a repeated call.
   */
  private BraneDorDialogFragment target;

  @UiThread
  public BraneDorDialogFragment_ViewBinding(BraneDorDialogFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view is of another type, so a layout lacking any of these ids cannot be bound at all.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", ConstraintLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.close, "field 'mClose'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.buy, "field 'mBuy'", Button.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.refuse, "field 'mRefuse'", Button.class);
    target.mCardsContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.cards_container, "field 'mCardsContainer'", ViewGroup.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mDiscountIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.discount_icon, "field 'mDiscountIcon'", ImageView.class);
    // These three are stored as plain View, so their lookups check presence only and no type cast
    // is made.
    target.mBorder = Utils.findRequiredView(source, com.evrito.mopub.R.id.border, "field 'mBorder'");
    target.mSecondStepBg = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.second_step_bg, "field 'mSecondStepBg'");
    target.mSecondStep = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.second_step, "field 'mSecondStep'");
    target.mTimer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.timer, "field 'mTimer'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.description, "field 'mDescription'", TextView.class);
    target.mBuyShimmer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.buy_shimmer, "field 'mBuyShimmer'", BitmapShimmerFrame.class);
    target.mPriceProgress = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.price_progress, "field 'mPriceProgress'", ProgressBar.class);
    target.mBackground = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.background, "field 'mBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BraneDorDialogFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed view tree be collected while the fragment
    // object lives on; these fields read null until a new binding is made.
    target.mContentView = null;
    target.mClose = null;
    target.mTitle = null;
    target.mBuy = null;
    target.mRefuse = null;
    target.mCardsContainer = null;
    target.mOldPrice = null;
    target.mDiscountIcon = null;
    target.mBorder = null;
    target.mSecondStepBg = null;
    target.mSecondStep = null;
    target.mTimer = null;
    target.mSubtitle = null;
    target.mDescription = null;
    target.mBuyShimmer = null;
    target.mPriceProgress = null;
    target.mBackground = null;
  }
}
