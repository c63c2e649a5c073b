/*
 * Binds the top bar layout. Its RelativeLayout root holds the back button, coin and star counters
 * with their glows, the search field and its container, a settings group, an inner top_bar
 * container and three nested sections. bind looks up nineteen ids in a fixed order, wraps the
 * nested sections in their own bindings, and throws on the first id it cannot find. inflate builds
 * the layout and delegates to bind. After that, every reference is a field read with no further
 * lookups.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.GradientTextView;
import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.EditTextBackHandler;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView accountStar;

  @NonNull
  public final BackButton back;

  @NonNull
  public final ClickableImageView coin;

  @NonNull
  public final ImageView coinGlow;

  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final GradientTextView coinsCount;

  @NonNull
  public final LinearLayout coinsRoot;

  /**
   * Binding of the nested section found under id cross_bonus. The field name and the id differ.
   */
  @NonNull
  public final TopBarRenraLorBinding renraLor;

  /**
   * Nested binding built from the view with id missions, not a plain view.
   */
  @NonNull
  public final TopBarMissionsBinding missions;

  /**
   * Nested binding built from the view with id notifications.
   */
  @NonNull
  public final TopBarNotificationsBinding notifications;

  @NonNull
  public final EditTextBackHandler search;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final LinearLayout settingsRoot;

  @NonNull
  public final ImageView starGlow;

  @NonNull
  public final ImageView starProgress;

  @NonNull
  public final GradientTextView starsCount;

  @NonNull
  public final ImageView starsDividerLeft;

  @NonNull
  public final LinearLayout starsRoot;

  /**
   * A ConstraintLayout child found by id, distinct from the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, and takes twenty arguments in the exact order bind passes them. Adding or removing a
   * view means changing both places together.
   */
  private FragmentTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView accountStar, @NonNull BackButton back,
      @NonNull ClickableImageView coin, @NonNull ImageView coinGlow,
      @NonNull RelativeLayout coinLayout, @NonNull GradientTextView coinsCount,
      @NonNull LinearLayout coinsRoot, @NonNull TopBarRenraLorBinding renraLor,
      @NonNull TopBarMissionsBinding missions, @NonNull TopBarNotificationsBinding notifications,
      @NonNull EditTextBackHandler search, @NonNull ConstraintLayout searchContainer,
      @NonNull LinearLayout settingsRoot, @NonNull ImageView starGlow,
      @NonNull ImageView starProgress, @NonNull GradientTextView starsCount,
      @NonNull ImageView starsDividerLeft, @NonNull LinearLayout starsRoot,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.accountStar = accountStar;
    this.back = back;
    this.coin = coin;
    this.coinGlow = coinGlow;
    this.coinLayout = coinLayout;
    this.coinsCount = coinsCount;
    this.coinsRoot = coinsRoot;
    this.renraLor = renraLor;
    this.missions = missions;
    this.notifications = notifications;
    this.search = search;
    this.searchContainer = searchContainer;
    this.settingsRoot = settingsRoot;
    this.starGlow = starGlow;
    this.starProgress = starProgress;
    this.starsCount = starsCount;
    this.starsDividerLeft = starsDividerLeft;
    this.starsRoot = starsRoot;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view rather than the parent. That matters because bind
    // casts root to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A failed check breaks out with it unchanged, so the
    // exception reports exactly that id.
    int id;
    missingId: {
      id = R.id.account_star;
      // findViewById is generic, so the assignment casts. A view of another class under this id
      // throws ClassCastException here, not a missing-view error.
      ClickableImageView accountStar = rootView.findViewById(id);
      if (accountStar == null) {
        break missingId;
      }

      id = R.id.back;
      BackButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coin;
      ClickableImageView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_glow;
      ImageView coinGlow = rootView.findViewById(id);
      if (coinGlow == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      RelativeLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coins_count;
      GradientTextView coinsCount = rootView.findViewById(id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.coins_root;
      LinearLayout coinsRoot = rootView.findViewById(id);
      if (coinsRoot == null) {
        break missingId;
      }

      // The id cross_bonus feeds the renraLor field. Searching for an id named after the field
      // would not find this view.
      id = R.id.cross_bonus;
      View renraLor = rootView.findViewById(id);
      if (renraLor == null) {
        break missingId;
      }
      // Each nested binding is created as soon as its view is found, before the later checks run.
      TopBarRenraLorBinding binding_renraLor = TopBarRenraLorBinding.bind(renraLor);

      id = R.id.missions;
      View missions = rootView.findViewById(id);
      if (missions == null) {
        break missingId;
      }
      // The missions section gets its own binding. Only its root view was checked here, not its
      // inner children.
      TopBarMissionsBinding binding_missions = TopBarMissionsBinding.bind(missions);

      id = R.id.notifications;
      View notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }
      // Same pattern for notifications: find the view, fail if absent, then wrap it.
      TopBarNotificationsBinding binding_notifications = TopBarNotificationsBinding.bind(notifications);

      id = R.id.search;
      EditTextBackHandler search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.settings_root;
      LinearLayout settingsRoot = rootView.findViewById(id);
      if (settingsRoot == null) {
        break missingId;
      }

      id = R.id.star_glow;
      ImageView starGlow = rootView.findViewById(id);
      if (starGlow == null) {
        break missingId;
      }

      id = R.id.star_progress;
      ImageView starProgress = rootView.findViewById(id);
      if (starProgress == null) {
        break missingId;
      }

      id = R.id.stars_count;
      GradientTextView starsCount = rootView.findViewById(id);
      if (starsCount == null) {
        break missingId;
      }

      id = R.id.stars_divider_left;
      ImageView starsDividerLeft = rootView.findViewById(id);
      if (starsDividerLeft == null) {
        break missingId;
      }

      id = R.id.stars_root;
      LinearLayout starsRoot = rootView.findViewById(id);
      if (starsRoot == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // topBar is looked up as a child; the root itself is a RelativeLayout, so the two are
      // different objects.
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentTopBarBinding((RelativeLayout) rootView, accountStar, back, coin,
          coinGlow, coinLayout, coinsCount, coinsRoot, binding_renraLor, binding_missions,
          binding_notifications, search, searchContainer, settingsRoot, starGlow, starProgress,
          starsCount, starsDividerLeft, starsRoot, topBar);
    }
    // For example, if star_progress is missing, id holds R.id.star_progress and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
