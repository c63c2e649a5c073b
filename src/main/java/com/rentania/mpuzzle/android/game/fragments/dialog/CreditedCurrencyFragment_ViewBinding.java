/*
 * Connects CreditedCurrencyFragment to its inflated layout: the constructor looks up each bound
 * view by id, stores it in the fragment's field, and attaches listeners that forward confirm and
 * skip taps to the fragment's handlers. It keeps the two clicked views so unbind can detach their
 * listeners. unbind then clears every field and can run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class CreditedCurrencyFragment_ViewBinding implements Unbinder {
  private CreditedCurrencyFragment mTarget;

  /**
   * Kept only so unbind can remove the listener; the fragment's own button field is nulled
   * separately.
   */
  private View mConfirmButtonView;

  private View mSkipButtonView;

  public CreditedCurrencyFragment_ViewBinding(final CreditedCurrencyFragment target, View source) {
    mTarget = target;

    View view;
    // The description names both the field and the click handler, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton' and method 'onConfirmButtonClick'");
    target.mConfirmButton = Utils.a(view, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
    mConfirmButtonView = view;
    // ButterKnife's debouncing listener drops a click that follows too closely on another; the
    // fragment's own mClaiming guard still applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmButtonClick();
      }
    });
    target.mRewardCount = Utils.d(source, R.id.reward_count, "field 'mRewardCount'", TextView.class);
    target.mRewardIconsContainer = Utils.d(source, R.id.reward_icons_container, "field 'mRewardIconsContainer'", ViewGroup.class);
    target.mFirstRewardIcon = Utils.d(source, R.id.first_reward_icon, "field 'mFirstRewardIcon'", ImageView.class);
    target.mSecondRewardIcon = Utils.d(source, R.id.second_reward_icon, "field 'mSecondRewardIcon'", ImageView.class);
    target.mThirdRewardIcon = Utils.d(source, R.id.third_reward_icon, "field 'mThirdRewardIcon'", ImageView.class);
    target.mForthRewardIcon = Utils.d(source, R.id.forth_reward_icon, "field 'mForthRewardIcon'", ImageView.class);
    target.mFifthRewardIcon = Utils.d(source, R.id.fifth_reward_icon, "field 'mFifthRewardIcon'", ImageView.class);
    target.mAdsFilmIcon = Utils.d(source, R.id.ads_film_icon, "field 'mAdsFilmIcon'", ImageView.class);
    target.mAdsProgressBar = Utils.d(source, R.id.ads_progress_bar, "field 'mAdsProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.a(view, R.id.skip, "field 'mSkipButton'", Button.class);
    mSkipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipButtonClick();
      }
    });
    target.mRoundLight = Utils.d(source, R.id.round_light, "field 'mRoundLight'", ImageView.class);
    target.mLightBlue = Utils.d(source, R.id.light_blue, "field 'mLightBlue'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreditedCurrencyFragment target = mTarget;
    // mTarget is nulled right after this check, so a second unbind throws instead of working on an
    // already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mConfirmButton = null;
    target.mRewardCount = null;
    target.mRewardIconsContainer = null;
    target.mFirstRewardIcon = null;
    target.mSecondRewardIcon = null;
    target.mThirdRewardIcon = null;
    target.mForthRewardIcon = null;
    target.mFifthRewardIcon = null;
    target.mAdsFilmIcon = null;
    target.mAdsProgressBar = null;
    target.mSkipButton = null;
    target.mRoundLight = null;
    target.mLightBlue = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // a fragment whose fields are now null.
    mConfirmButtonView.setOnClickListener(null);
    mConfirmButtonView = null;
    mSkipButtonView.setOnClickListener(null);
    mSkipButtonView = null;
  }
}
