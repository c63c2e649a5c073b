/*
 * Binds the views of a missions-list layout to fields of a MissionsListFragment and sends clicks
 * on three of them to the fragment's handlers. The constructor finds each view by resource id
 * under the given source view, casts it to the type the field expects and stores it on the target.
 * For the three clickable views it also keeps its own reference, so unbind can detach their
 * listeners later. unbind is meant to run once: it nulls every bound field, removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class MissionsListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind call is detected.
   */
  private MissionsListFragment target;

  /**
   * Kept apart from the target's field so the listener can still be removed after unbind has
   * already nulled mContainerLayout.
   */
  private View viewContainerLayout;

  private View viewCloseButton;

  private View viewSuperRewardClaimButton;

  @UiThread
  public MissionsListFragment_ViewBinding(final MissionsListFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method only for the error raised when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.container_layout, "field 'mContainerLayout' and method 'onContainerLayoutClick'");
    target.mContainerLayout = Utils.castView(view, R.id.container_layout, "field 'mContainerLayout'", ConstraintLayout.class);
    viewContainerLayout = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // onContainerLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContainerLayoutClick();
      }
    });
    // Views without a click handler are looked up and cast in one step, and no separate reference
    // is kept.
    target.mMissionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.missions_recycler_view, "field 'mMissionsRecyclerView'", MissionsRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseButton' and method 'onCloseClick'");
    target.mCloseButton = Utils.castView(view, R.id.close, "field 'mCloseButton'", ImageView.class);
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    target.mFlyCoinsContainer = Utils.findRequiredViewAsType(source, R.id.fly_coins_container, "field 'mFlyCoinsContainer'", FrameLayout.class);
    target.mFlyStarsContainer = Utils.findRequiredViewAsType(source, R.id.fly_stars_container, "field 'mFlyStarsContainer'", FrameLayout.class);
    target.mSuperRewardContainer = Utils.findRequiredViewAsType(source, R.id.super_reward_container, "field 'mSuperRewardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.super_reward_claim_button, "field 'mSuperRewardClaimButton' and method 'onSuperRewardClaimButtonClick'");
    target.mSuperRewardClaimButton = Utils.castView(view, R.id.super_reward_claim_button, "field 'mSuperRewardClaimButton'", Button.class);
    viewSuperRewardClaimButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSuperRewardClaimButtonClick();
      }
    });
    target.mSuperRewardValue = Utils.findRequiredViewAsType(source, R.id.super_reward_value, "field 'mSuperRewardValue'", TextView.class);
    target.mBigChest = Utils.findRequiredViewAsType(source, R.id.big_chest, "field 'mBigChest'", ImageView.class);
    target.mBigOpenChest = Utils.findRequiredViewAsType(source, R.id.big_open_chest, "field 'mBigOpenChest'", ImageView.class);
    target.mSuperRewardShine = Utils.findRequiredViewAsType(source, R.id.super_reward_shine, "field 'mSuperRewardShine'", ImageView.class);
    // Bound as a plain View with no cast, so any view type works for this id.
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mMedalContainer = Utils.findRequiredViewAsType(source, R.id.medal_container, "field 'mMedalContainer'", FrameLayout.class);
    target.mMedalShine = Utils.findRequiredViewAsType(source, R.id.medal_shine, "field 'mMedalShine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionsListFragment target = this.target;
    // Reading into a local first lets the fields be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mMissionsRecyclerView = null;
    target.mTitle = null;
    target.mCloseButton = null;
    target.mFlyCoinsContainer = null;
    target.mFlyStarsContainer = null;
    target.mSuperRewardContainer = null;
    target.mSuperRewardClaimButton = null;
    target.mSuperRewardValue = null;
    target.mBigChest = null;
    target.mBigOpenChest = null;
    target.mSuperRewardShine = null;
    target.mLoading = null;
    target.mMedalContainer = null;
    target.mMedalShine = null;

    // The anonymous listeners capture the fragment, so removing them stops the views keeping the
    // fragment reachable.
    viewContainerLayout.setOnClickListener(null);
    viewContainerLayout = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewSuperRewardClaimButton.setOnClickListener(null);
    viewSuperRewardClaimButton = null;
  }
}
