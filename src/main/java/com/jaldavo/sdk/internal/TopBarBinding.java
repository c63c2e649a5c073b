/*
 * Binds the views of the fragment_top_bar layout. inflate() inflates the layout and may attach it,
 * then bind() finds each required child by id in a fixed order and wraps the included sub-layouts
 * in their own binding classes. The views, the nested bindings and the ConstraintLayout root go to
 * the private constructor and are exposed as final fields. If any lookup comes back null, bind()
 * stops and throws a NullPointerException naming the missing id.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsFreeLabel;

  /**
   * Seven fields, this one included, hold nested bindings rather than views; each is built by
   * calling that binding's own bind() on the child view that was found.
   */
  @NonNull
  public final BackButtonBinding backButton;

  @NonNull
  public final CoinsPanelBinding coinsLayout;

  @NonNull
  public final LinearLayout coinsRoot;

  /**
   * Filled from the view with id cross_promo_icon, not from an id that matches the field name.
   */
  @NonNull
  public final AttentionIconBinding lanviTecIcon;

  @NonNull
  public final Guideline flagsGuideline;

  @NonNull
  public final LinearLayout levelRoot;

  @NonNull
  public final ImageView levelSeparator;

  @NonNull
  public final NotificationsBinding notifications;

  @NonNull
  public final PackageSelectorTitleBinding packageSelectorTopbarTitle;

  @NonNull
  public final ClickableImageView referral;

  /**
   * Filled from the view with id reward_multiplier_timer.
   */
  @NonNull
  public final TalmeTroTimerBinding talmeTroTimer;

  @NonNull
  public final LinearLayout settingsRoot;

  @NonNull
  public final ImageView starsDividerLeft;

  @NonNull
  public final ProgressItemBinding3 ticketsLayout;

  /**
   * Holds the same object as rootView, cast the same way in bind(); getRoot() returns rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayoutView;

  private TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adsFreeLabel,
      @NonNull BackButtonBinding backButton, @NonNull CoinsPanelBinding coinsLayout,
      @NonNull LinearLayout coinsRoot, @NonNull AttentionIconBinding lanviTecIcon,
      @NonNull Guideline flagsGuideline, @NonNull LinearLayout levelRoot,
      @NonNull ImageView levelSeparator, @NonNull NotificationsBinding notifications,
      @NonNull PackageSelectorTitleBinding packageSelectorTopbarTitle, @NonNull ClickableImageView referral,
      @NonNull TalmeTroTimerBinding talmeTroTimer, @NonNull LinearLayout settingsRoot,
      @NonNull ImageView starsDividerLeft, @NonNull ProgressItemBinding3 ticketsLayout,
      @NonNull ConstraintLayout rootLayoutView) {
    this.rootView = rootView;
    this.adsFreeLabel = adsFreeLabel;
    this.backButton = backButton;
    this.coinsLayout = coinsLayout;
    this.coinsRoot = coinsRoot;
    this.lanviTecIcon = lanviTecIcon;
    this.flagsGuideline = flagsGuideline;
    this.levelRoot = levelRoot;
    this.levelSeparator = levelSeparator;
    this.notifications = notifications;
    this.packageSelectorTopbarTitle = packageSelectorTopbarTitle;
    this.referral = referral;
    this.talmeTroTimer = talmeTroTimer;
    this.settingsRoot = settingsRoot;
    this.starsDividerLeft = starsDividerLeft;
    this.ticketsLayout = ticketsLayout;
    this.rootLayoutView = rootLayoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so parent only provides layout params. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutResOptions.fragment_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves the id of the first absent view. For
    // example, if coins_root is missing, the views found before it are dropped and the message
    // names coins_root.
    missingId: {
      id = AdsIds.ads_free_label;
      ImageView adsFreeLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adsFreeLabel == null) {
        break missingId;
      }

      id = AdsIds.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // The nested bind runs only after the null check. An exception thrown inside
      // BackButtonBinding.bind propagates from here before any later id is checked.
      BackButtonBinding backButtonBinding = BackButtonBinding.bind(backButton);

      id = AdsIds.coins_layout;
      View coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }
      CoinsPanelBinding coinsLayoutBinding = CoinsPanelBinding.bind(coinsLayout);

      id = AdsIds.coins_root;
      LinearLayout coinsRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinsRoot == null) {
        break missingId;
      }

      id = AdsIds.cross_promo_icon;
      View lanviTecIcon = ViewBindings.findChildViewById(rootView, id);
      if (lanviTecIcon == null) {
        break missingId;
      }
      AttentionIconBinding lanviTecIconBinding = AttentionIconBinding.bind(lanviTecIcon);

      id = AdsIds.flags_guideline;
      // A Guideline is found by id like any other view and is held directly, with no nested
      // binding.
      Guideline flagsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (flagsGuideline == null) {
        break missingId;
      }

      id = AdsIds.level_root;
      LinearLayout levelRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelRoot == null) {
        break missingId;
      }

      id = AdsIds.level_separator;
      ImageView levelSeparator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelSeparator == null) {
        break missingId;
      }

      id = AdsIds.notifications;
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      NotificationsBinding notificationsBinding = NotificationsBinding.bind(notifications);

      id = AdsIds.package_selector_topbar_title;
      View packageSelectorTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageSelectorTopbarTitle == null) {
        break missingId;
      }
      PackageSelectorTitleBinding packageSelectorTopbarTitleBinding =
          PackageSelectorTitleBinding.bind(packageSelectorTopbarTitle);

      id = AdsIds.referral;
      // The referral view must be a ClickableImageView, since the lookup result is cast straight
      // to that type.
      ClickableImageView referral = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (referral == null) {
        break missingId;
      }

      id = AdsIds.reward_multiplier_timer;
      View talmeTroTimer = ViewBindings.findChildViewById(rootView, id);
      if (talmeTroTimer == null) {
        break missingId;
      }
      TalmeTroTimerBinding talmeTroTimerBinding =
          TalmeTroTimerBinding.bind(talmeTroTimer);

      id = AdsIds.settings_root;
      LinearLayout settingsRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsRoot == null) {
        break missingId;
      }

      id = AdsIds.stars_divider_left;
      ImageView starsDividerLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starsDividerLeft == null) {
        break missingId;
      }

      id = AdsIds.tickets_layout;
      View ticketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLayout == null) {
        break missingId;
      }
      ProgressItemBinding3 ticketsLayoutBinding = ProgressItemBinding3.bind(ticketsLayout);

      // Both this line and the constructor's first argument cast rootView, so the root must be a
      // ConstraintLayout or a ClassCastException follows.
      ConstraintLayout rootLayoutView = (ConstraintLayout) rootView;

      return new TopBarBinding((ConstraintLayout) rootView, adsFreeLabel, backButtonBinding,
          coinsLayoutBinding, coinsRoot, lanviTecIconBinding, flagsGuideline, levelRoot,
          levelSeparator, notificationsBinding, packageSelectorTopbarTitleBinding, referral,
          talmeTroTimerBinding, settingsRoot, starsDividerLeft, ticketsLayoutBinding,
          rootLayoutView);
    }
    // getResourceName turns the id into its package:type/name form for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
