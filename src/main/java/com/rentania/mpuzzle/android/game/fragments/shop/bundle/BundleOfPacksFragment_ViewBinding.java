/*
 * Connects BundleOfPacksFragment to the views of its inflated layout. The constructor looks up
 * each view by id, casts it to the declared type and stores it in the fragment's fields, then
 * attaches click listeners that call the fragment's handler methods. The seven clickable views are
 * also kept in fields of this binder so that unbind can detach their listeners later. unbind may
 * run once after construction: it clears the fragment's view fields and those listeners, and a
 * second call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.GradientTextView;
import com.rentania.mpuzzle.android.widget.shop.views.CirclePageIndicator;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.rentania.mpuzzle.android.widget.shop.views.ViewPagerWithoutVerticalScroll;
import com.rentania.mpuzzle.gp.R;

public class BundleOfPacksFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared, and any later unbind call
   * fails on that null.
   */
  private BundleOfPacksFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The continue-purchases button
   * has no field on the fragment, so for that view this binder holds the only reference.
   */
  private View purchaseButtonView;
  private View capView;
  private View arrowLeftView;
  private View arrowRightView;
  private View playButtonView;
  private View downloadPacksButtonView;
  private View continuePurchasesButtonView;

  /**
   * source is the root view searched for every id. Each lookup except mPacksInOnePurchase is
   * required, so a layout missing one of these ids, or holding a view of another type there,
   * throws here with a message that names the field. target is final because the anonymous click
   * listeners capture it.
   */
  public BundleOfPacksFragment_ViewBinding(final BundleOfPacksFragment target, View source) {
    this.target = target;

    target.mBoxContainer = Utils.findRequiredViewAsType(source, R.id.box_container, "field 'mBoxContainer'", FrameLayout.class);
    target.mBox = Utils.findRequiredViewAsType(source, R.id.box, "field 'mBox'", FrameLayout.class);
    target.mBundleName = Utils.findRequiredViewAsType(source, R.id.bundle_name, "field 'mBundleName'", GradientTextView.class);
    target.mPacksCount = Utils.findRequiredViewAsType(source, R.id.packs_count, "field 'mPacksCount'", TextView.class);
    // Looked up as a plain View first so one reference can be cast into the fragment field and
    // also kept for unbind. The description names both the field and the handler, so an error for
    // a missing id points at both.
    View purchaseButton = Utils.findRequiredView(source, R.id.purchase_button, "field 'mPurchaseButton' and method 'onPurchaseButtonClick'");
    target .mPurchaseButton = Utils.castView(purchaseButton, R.id.purchase_button, "field 'mPurchaseButton'", Button.class);
    purchaseButtonView = purchaseButton;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
    // settled, so a fast double tap calls onPurchaseButtonClick once.
    purchaseButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onPurchaseButtonClick(); }
    });
    target.mPacksViewPager = Utils.findRequiredViewAsType(source, R.id.packs_view_pager, "field 'mPacksViewPager'", ViewPagerWithoutVerticalScroll.class);
    target.mPagesIndicator = Utils.findRequiredViewAsType(source, R.id.pages_indicator, "field 'mPagesIndicator'", CirclePageIndicator.class);
    // The cap is a clickable FrameLayout rather than a button; its clicks go to onCapClick the
    // same way as the purchase button's.
    View cap = Utils.findRequiredView(source, R.id.cap, "field 'mCap' and method 'onCapClick'");
    target.mCap = Utils.castView(cap, R.id.cap, "field 'mCap'", FrameLayout.class);
    capView = cap;
    cap.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onCapClick(); }
    });
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'mProgressIndicator'", FrameLayout.class);
    target.mBundleIcon = Utils.findRequiredViewAsType(source, R.id.bundle_icon, "field 'mBundleIcon'", ImageView.class);
    target.mCapPacksCount = Utils.findRequiredViewAsType(source, R.id.cap_packs_count, "field 'mCapPacksCount'", TextView.class);
    target.mCapPacksInOnePurchase = Utils.findRequiredViewAsType(source, R.id.cap_packs_in_one_purchase, "field 'mCapPacksInOnePurchase'", TextView.class);
    // Both arrow images are clickable and follow the same pattern of field, kept view and
    // debounced listener.
    View arrowLeft = Utils.findRequiredView(source, R.id.arrow_left, "field 'mArrowLeft' and method 'onArrowLeftClick'");
    target.mArrowLeft = Utils.castView(arrowLeft, R.id.arrow_left, "field 'mArrowLeft'", ImageView.class);
    arrowLeftView = arrowLeft;
    arrowLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onArrowLeftClick(); }
    });
    View arrowRight = Utils.findRequiredView(source, R.id.arrow_right, "field 'mArrowRight' and method 'onArrowRightClick'");
    target.mArrowRight = Utils.castView(arrowRight, R.id.arrow_right, "field 'mArrowRight'", ImageView.class);
    arrowRightView = arrowRight;
    arrowRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onArrowRightClick(); }
    });
    target.mPacksRecycleView = Utils.findRequiredViewAsType(source, R.id.packs_recycle_view, "field 'mPacksRecycleView'", RecyclerView.class);
    target.mBundleCapFrame = Utils.findRequiredViewAsType(source, R.id.bundle_cap_frame, "field 'mBundleCapFrame'", ImageView.class);
    target.mBundleLight = Utils.findRequiredViewAsType(source, R.id.bundle_light, "field 'mBundleLight'", ImageView.class);
    target.mBundleLightGlare = Utils.findRequiredViewAsType(source, R.id.bundle_light_glare, "field 'mBundleLightGlare'", ImageView.class);
    target.mPurchaseCongratulation = Utils.findRequiredViewAsType(source, R.id.purchase_congratulation, "field 'mPurchaseCongratulation'", RelativeLayout.class);
    target.mBuyText = Utils.findRequiredViewAsType(source, R.id.buy_text, "field 'mBuyText'", TextView.class);
    View playButton = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onPlayButtonClick'");
    target.mPlayButton = Utils.castView(playButton, R.id.play_button, "field 'mPlayButton'", Button.class);
    playButtonView = playButton;
    playButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onPlayButtonClick(); }
    });
    target.mGridPanel = Utils.findRequiredViewAsType(source, R.id.grid_panel, "field 'mGridPanel'", FrameLayout.class);
    View downloadPacksButton = Utils.findRequiredView(source, R.id.download_packs_button, "field 'mDownloadPacksButton' and method 'onDownloadPacksButtonClick'");
    target .mDownloadPacksButton = Utils.castView(downloadPacksButton, R.id.download_packs_button, "field 'mDownloadPacksButton'", Button.class);
    downloadPacksButtonView = downloadPacksButton;
    downloadPacksButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onDownloadPacksButtonClick(); }
    });
    // The only optional lookup: if the layout has no packs_in_one_purchase view, the field becomes
    // null instead of the constructor throwing, so fragment code reading it has to handle null.
    target.mPacksInOnePurchase = Utils.findOptionalViewAsType(source, R.id.packs_in_one_purchase, "field 'mPacksInOnePurchase'", TextView.class);
    target.mPurchaseButtonProgress = Utils.findRequiredViewAsType(source, R.id.purchase_button_progress, "field 'mPurchaseButtonProgress'", ProgressBar.class);
    target.capTimerContainer = Utils.findRequiredViewAsType(source, R.id.cap_timer_container, "field 'capTimerContainer'", DisappearTimerContainer.class);
    target.timerContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timerContainer'", DisappearTimerContainer.class);
    // Bound only for its click handler; the fragment gets no field for this view.
    View continuePurchasesButton;
    continuePurchasesButton = Utils.findRequiredView(source, R.id.continue_purchases_button, "method 'onContinuePurchasesButtonClick'");
    continuePurchasesButtonView = continuePurchasesButton;
    continuePurchasesButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onContinuePurchasesButtonClick(); }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it before touching any view, so a repeated call stops at the null
    // check instead of running the cleanup twice.
    BundleOfPacksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not kept reachable through the
    // fragment after its view is gone.
    target.mBoxContainer = null;
    target.mBox = null;
    target.mBundleName = null;
    target.mPacksCount = null;
    target.mPurchaseButton = null;
    target.mPacksViewPager = null;
    target.mPagesIndicator = null;
    target.mCap = null;
    target.mProgressIndicator = null;
    target.mBundleIcon = null;
    target.mCapPacksCount = null;
    target.mCapPacksInOnePurchase = null;
    target.mArrowLeft = null;
    target.mArrowRight = null;
    target.mPacksRecycleView = null;
    target.mBundleCapFrame = null;
    target.mBundleLight = null;
    target.mBundleLightGlare = null;
    target.mPurchaseCongratulation = null;
    target.mBuyText = null;
    target.mPlayButton = null;
    target.mGridPanel = null;
    target.mDownloadPacksButton = null;
    target.mPacksInOnePurchase = null;
    target.mPurchaseButtonProgress = null;
    target.capTimerContainer = null;
    target.timerContainer = null;

    // Listeners are removed as well because each anonymous listener holds the fragment; leaving
    // them would keep the fragment reachable from the views.
    purchaseButtonView.setOnClickListener(null);
    purchaseButtonView = null;
    capView.setOnClickListener(null);
    capView = null;
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    downloadPacksButtonView.setOnClickListener(null);
    downloadPacksButtonView = null;
    continuePurchasesButtonView.setOnClickListener(null);
    continuePurchasesButtonView = null;
  }
}
