/*
 * Holds direct references to the views of the fragment_credit_dialog layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated view to bind. bind looks up
 * sixteen child views by id in a fixed order. It builds the holder only if every lookup succeeds,
 * and otherwise throws with the name of the first id not found. The root view must be a
 * ConstraintLayout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentCreditDialogBinding implements ViewBinding {
  /**
   * The inflated or bound root itself; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsFilmIcon;

  @NonNull
  public final ProgressBar adsProgressBar;

  @NonNull
  public final ImageView card;

  @NonNull
  public final FrameLayout coins;

  @NonNull
  public final Button confirmButton;

  /**
   * Declared as a Space, so the view found under this id must be a Space, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Space content;

  @NonNull
  public final ImageView fifthRewardIcon;

  @NonNull
  public final ImageView firstRewardIcon;

  @NonNull
  public final ImageView forthRewardIcon;

  @NonNull
  public final ImageView lightBlue;

  /**
   * StrokedTextView is an app widget type, so the layout must declare that class or a subclass of
   * it under reward_count.
   */
  @NonNull
  public final StrokedTextView rewardCount;

  @NonNull
  public final FrameLayout rewardIconsContainer;

  @NonNull
  public final ImageView roundLight;

  @NonNull
  public final ImageView secondRewardIcon;

  @NonNull
  public final Button skip;

  @NonNull
  public final ImageView thirdRewardIcon;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each public
   * field stays non-null for the life of the binding.
   */
  private FragmentCreditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adsFilmIcon, @NonNull ProgressBar adsProgressBar, @NonNull ImageView card,
      @NonNull FrameLayout coins, @NonNull Button confirmButton, @NonNull Space content,
      @NonNull ImageView fifthRewardIcon, @NonNull ImageView firstRewardIcon,
      @NonNull ImageView forthRewardIcon, @NonNull ImageView lightBlue,
      @NonNull StrokedTextView rewardCount, @NonNull FrameLayout rewardIconsContainer,
      @NonNull ImageView roundLight, @NonNull ImageView secondRewardIcon, @NonNull Button skip,
      @NonNull ImageView thirdRewardIcon) {
    this.rootView = rootView;
    this.adsFilmIcon = adsFilmIcon;
    this.adsProgressBar = adsProgressBar;
    this.card = card;
    this.coins = coins;
    this.confirmButton = confirmButton;
    this.content = content;
    this.fifthRewardIcon = fifthRewardIcon;
    this.firstRewardIcon = firstRewardIcon;
    this.forthRewardIcon = forthRewardIcon;
    this.lightBlue = lightBlue;
    this.rewardCount = rewardCount;
    this.rewardIconsContainer = rewardIconsContainer;
    this.roundLight = roundLight;
    this.secondRewardIcon = secondRewardIcon;
    this.skip = skip;
    this.thirdRewardIcon = thirdRewardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a view tree.
   */
  @NonNull
  public static FragmentCreditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so layout params are generated from it, with attach always
   * false, and attaching is then done by hand; when attachToParent is true, parent must be
   * non-null or the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentCreditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in field order, and findViewById searches rootView and all of its descendants;
   * the first lookup that returns null ends the walk.
   */
  @NonNull
  public static FragmentCreditDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the view that was not
    // found; for example, if card is absent, id equals R.id.card and the later steps never run.
    missingId: {
      id = R.id.ads_film_icon;
      ImageView adsFilmIcon = rootView.findViewById(id);
      if (adsFilmIcon == null) {
        break missingId;
      }

      id = R.id.ads_progress_bar;
      ProgressBar adsProgressBar = rootView.findViewById(id);
      if (adsProgressBar == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coins;
      FrameLayout coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // This id constant belongs to another library's R class; the lookup compares only the
      // integer, so the layout must declare a view with that same id value.
      id = com.appsflyer.R.id.content;
      Space content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fifth_reward_icon;
      ImageView fifthRewardIcon = rootView.findViewById(id);
      if (fifthRewardIcon == null) {
        break missingId;
      }

      id = R.id.first_reward_icon;
      ImageView firstRewardIcon = rootView.findViewById(id);
      if (firstRewardIcon == null) {
        break missingId;
      }

      id = R.id.forth_reward_icon;
      ImageView forthRewardIcon = rootView.findViewById(id);
      if (forthRewardIcon == null) {
        break missingId;
      }

      id = R.id.light_blue;
      ImageView lightBlue = rootView.findViewById(id);
      if (lightBlue == null) {
        break missingId;
      }

      id = R.id.reward_count;
      StrokedTextView rewardCount = rootView.findViewById(id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.reward_icons_container;
      FrameLayout rewardIconsContainer = rootView.findViewById(id);
      if (rewardIconsContainer == null) {
        break missingId;
      }

      id = R.id.round_light;
      ImageView roundLight = rootView.findViewById(id);
      if (roundLight == null) {
        break missingId;
      }

      id = R.id.second_reward_icon;
      ImageView secondRewardIcon = rootView.findViewById(id);
      if (secondRewardIcon == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.third_reward_icon;
      ImageView thirdRewardIcon = rootView.findViewById(id);
      if (thirdRewardIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentCreditDialogBinding((ConstraintLayout) rootView, adsFilmIcon,
          adsProgressBar, card, coins, confirmButton, content, fifthRewardIcon, firstRewardIcon,
          forthRewardIcon, lightBlue, rewardCount, rewardIconsContainer, roundLight,
          secondRewardIcon, skip, thirdRewardIcon);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
