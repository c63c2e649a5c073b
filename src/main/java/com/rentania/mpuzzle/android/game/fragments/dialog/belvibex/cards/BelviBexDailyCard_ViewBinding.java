/*
 * Extends the common card binding for the daily card. The base constructor binds the front, back
 * and icon. This one then looks up the mask, four buttons, two descriptions and the loading
 * overlay, and wires debounced clicks on the coin, play, watch-ads and subscribe buttons to the
 * card's matching methods. unbind clears this level's fields and listeners, then calls the base
 * unbind, which clears the shared ones. Every lookup is required, so the daily layout must contain
 * each id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class BelviBexDailyCard_ViewBinding extends BelviBexCard_ViewBinding {
  /**
   * Separate from the base class's target so this level can detect a repeated unbind on its own
   * and still reach the subclass-typed fields.
   */
  private BelviBexDailyCard target;

  private View viewUnlockForCoins;

  private View viewPlay;

  private View viewWatchAds;

  private View viewSubscribe;

  @UiThread
  public BelviBexDailyCard_ViewBinding(final BelviBexDailyCard target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The mask has no click handler, so it is bound by type alone and needs no stored view.
    target.mBelviBexMask = Utils.findRequiredViewAsType(source, R.id.next_puzzle_mask, "field 'mBelviBexMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unlock_for_coins_button, "field 'mUnlockForCoinsButton' and method 'onUnlockForCoinsButtonClick'");
    target.mUnlockForCoinsButton = Utils.castView(view, R.id.unlock_for_coins_button, "field 'mUnlockForCoinsButton'", Button.class);
    // Each clickable view is also stored here because unbind nulls the card's fields before
    // detaching listeners.
    viewUnlockForCoins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockForCoinsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onPlayButtonClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", Button.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_ads_button, "field 'mWatchAdsButton' and method 'onWatchAdsButtonClick'");
    target.mWatchAdsButton = Utils.castView(view, R.id.watch_ads_button, "field 'mWatchAdsButton'", Button.class);
    viewWatchAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchAdsButtonClick();
      }
    });
    target.mWatchAdsDescription = Utils.findRequiredViewAsType(source, R.id.watch_ads_description, "field 'mWatchAdsDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'mSubscribeButton' and method 'onSubscribeButtonClick'");
    target.mSubscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'mSubscribeButton'", Button.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeButtonClick();
      }
    });
    target.mSubscribeDescription = Utils.findRequiredViewAsType(source, R.id.subscribe_description, "field 'mSubscribeDescription'", TextView.class);
    // The loading overlay is the view that setLoading shows and hides.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BelviBexDailyCard target = this.target;
    // A repeated call throws here before super.unbind, so the base binding is never unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBelviBexMask = null;
    target.mUnlockForCoinsButton = null;
    target.mPlayButton = null;
    target.mWatchAdsButton = null;
    target.mWatchAdsDescription = null;
    target.mSubscribeButton = null;
    target.mSubscribeDescription = null;
    target.mLoadingLayout = null;

    viewUnlockForCoins.setOnClickListener(null);
    viewUnlockForCoins = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewWatchAds.setOnClickListener(null);
    viewWatchAds = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;

    // Called last so the shared front, back and icon fields outlive this level's cleanup; the base
    // then nulls them and detaches the front click listener.
    super.unbind();
  }
}
