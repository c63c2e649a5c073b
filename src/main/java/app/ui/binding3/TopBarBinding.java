/*
 * Binds the fragment_top_bar layout, whose tree holds both plain views and sub-layouts that get
 * binding objects of their own. bind walks the ids in a fixed order. For a plain view it stores
 * the found view; for a sub-layout it finds that sub-layout's root by id and passes it at once to
 * the matching type's bind, keeping the returned object in a field. The first id here that
 * resolves to nothing ends bind with a NullPointerException naming it, and container is the root
 * view itself rather than a looked-up child.
 */
package app.ui.binding3;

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

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the object BackButtonBinding.bind returned for the view found by back_button, not that
   * view itself.
   */
  @NonNull
  public final BackButtonBinding backButton;

  @NonNull
  public final TopBarCoinsBinding coinsLayout;

  @NonNull
  public final LinearLayout coinsRoot;

  /**
   * The view behind this binding has id cross_promo_icon.
   */
  @NonNull
  public final TopBarStaticLanviTecIconBinding lanviTecIcon;

  @NonNull
  public final Guideline flagsGuideline;

  @NonNull
  public final LinearLayout levelRoot;

  @NonNull
  public final ImageView levelSeparator;

  @NonNull
  public final TopBarNotificationsBinding notifications;

  /**
   * The PackageSelectorTopbarTitleBinding from this package, so its collection_name, decor_left
   * and decor_right lookups must also succeed inside this view.
   */
  @NonNull
  public final PackageSelectorTopbarTitleBinding packageSelectorTopbarTitle;

  @NonNull
  public final ClickableImageView referral;

  /**
   * The view behind this binding has id reward_multiplier_timer.
   */
  @NonNull
  public final TalmeTroTopBarTimerBinding talmeTroTimer;

  @NonNull
  public final LinearLayout settingsRoot;

  @NonNull
  public final ImageView starsDividerLeft;

  @NonNull
  public final TopBarTicketsBinding ticketsLayout;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  private TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull BackButtonBinding backButton,
      @NonNull TopBarCoinsBinding coinsLayout, @NonNull LinearLayout coinsRoot,
      @NonNull TopBarStaticLanviTecIconBinding lanviTecIcon, @NonNull Guideline flagsGuideline,
      @NonNull LinearLayout levelRoot, @NonNull ImageView levelSeparator,
      @NonNull TopBarNotificationsBinding notifications,
      @NonNull PackageSelectorTopbarTitleBinding packageSelectorTopbarTitle,
      @NonNull ClickableImageView referral,
      @NonNull TalmeTroTopBarTimerBinding talmeTroTimer,
      @NonNull LinearLayout settingsRoot, @NonNull ImageView starsDividerLeft,
      @NonNull TopBarTicketsBinding ticketsLayout, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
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
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(ViewIdResources.fragment_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // id tracks only lookups made in this method; an exception thrown from a sub-binding's bind
    // passes straight out, since the labeled block catches nothing.
    int id;
    missingId: {
      id = AppResourceIds.back_button;
      // Found as a plain View because the typed views inside it are left to the sub-binding's
      // bind; the null check comes first so that bind never receives null.
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces even if later ids such
      // as coins_root are also missing.
      BackButtonBinding backButtonBinding = BackButtonBinding.bind(backButton);

      id = AppResourceIds.coins_layout;
      View coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }
      TopBarCoinsBinding topBarCoinsBinding = TopBarCoinsBinding.bind(coinsLayout);

      id = AppResourceIds.coins_root;
      LinearLayout coinsRoot = ViewBindings.findChildViewById(rootView, id);
      if (coinsRoot == null) {
        break missingId;
      }

      id = AppResourceIds.cross_promo_icon;
      View lanviTecIcon = ViewBindings.findChildViewById(rootView, id);
      if (lanviTecIcon == null) {
        break missingId;
      }
      TopBarStaticLanviTecIconBinding topBarStaticLanviTecIconBinding = TopBarStaticLanviTecIconBinding.bind(lanviTecIcon);

      id = AppResourceIds.flags_guideline;
      Guideline flagsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (flagsGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.level_root;
      LinearLayout levelRoot = ViewBindings.findChildViewById(rootView, id);
      if (levelRoot == null) {
        break missingId;
      }

      id = AppResourceIds.level_separator;
      ImageView levelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (levelSeparator == null) {
        break missingId;
      }

      id = AppResourceIds.notifications;
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      TopBarNotificationsBinding topBarNotificationsBinding = TopBarNotificationsBinding.bind(notifications);

      id = AppResourceIds.package_selector_topbar_title;
      View packageSelectorTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageSelectorTopbarTitle == null) {
        break missingId;
      }
      // The bind shown for this type casts this view to ConstraintLayout and looks up its three
      // children beneath it.
      PackageSelectorTopbarTitleBinding packageSelectorTopbarTitleBinding = PackageSelectorTopbarTitleBinding.bind(packageSelectorTopbarTitle);

      id = AppResourceIds.referral;
      ClickableImageView referral = ViewBindings.findChildViewById(rootView, id);
      if (referral == null) {
        break missingId;
      }

      id = AppResourceIds.reward_multiplier_timer;
      View talmeTroTimer = ViewBindings.findChildViewById(rootView, id);
      if (talmeTroTimer == null) {
        break missingId;
      }
      TalmeTroTopBarTimerBinding talmeTroTopBarTimerBinding = TalmeTroTopBarTimerBinding.bind(talmeTroTimer);

      id = AppResourceIds.settings_root;
      LinearLayout settingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingsRoot == null) {
        break missingId;
      }

      id = AppResourceIds.stars_divider_left;
      ImageView starsDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (starsDividerLeft == null) {
        break missingId;
      }

      id = AppResourceIds.tickets_layout;
      View ticketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLayout == null) {
        break missingId;
      }
      TopBarTicketsBinding topBarTicketsBinding = TopBarTicketsBinding.bind(ticketsLayout);

      // Not searched for, so it cannot fail; it is the same root cast the constructor's first
      // argument uses.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Reached only after all fourteen ids resolved and all seven sub-binding bind calls
      // returned.
      return new TopBarBinding((ConstraintLayout) rootView, backButtonBinding, topBarCoinsBinding,
          coinsRoot, topBarStaticLanviTecIconBinding, flagsGuideline, levelRoot, levelSeparator,
          topBarNotificationsBinding, packageSelectorTopbarTitleBinding, referral,
          talmeTroTopBarTimerBinding, settingsRoot, starsDividerLeft, topBarTicketsBinding,
          container);
    }
    // With back_button present but coins_layout missing, BackButtonBinding.bind has already run,
    // then the break leaves id at coins_layout and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
