/*
 * Gives typed, final references to the root ConstraintLayout and the sixteen named child views of
 * the fragment_credit_dialog layout. Both inflate overloads end in bind, and bind can also be
 * called on a tree that is already inflated. bind looks up each child by id in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws, naming the first id it
 * could not find. The fields are never reassigned, so a binding stays valid for as long as its
 * view tree is in use.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.StrokedTextView;

public final class CreditDialogBinding implements ViewBinding {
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
   * A Space view draws nothing, but it is still required: a layout without this id makes bind
   * throw like any other missing view.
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
   * StrokedTextView is a project widget. The generic lookup is checked against this type when the
   * result is assigned in bind, so a view of another class under this id throws ClassCastException
   * there.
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
   * Private, so only bind creates instances, and bind calls it only after all sixteen lookups have
   * returned non-null views.
   */
  private CreditDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adsFilmIcon,
      @NonNull ProgressBar adsProgressBar, @NonNull ImageView card, @NonNull FrameLayout coins,
      @NonNull Button confirmButton, @NonNull Space content, @NonNull ImageView fifthRewardIcon,
      @NonNull ImageView firstRewardIcon, @NonNull ImageView forthRewardIcon,
      @NonNull ImageView lightBlue, @NonNull StrokedTextView rewardCount,
      @NonNull FrameLayout rewardIconsContainer, @NonNull ImageView roundLight,
      @NonNull ImageView secondRewardIcon, @NonNull Button skip, @NonNull ImageView thirdRewardIcon) {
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

  @NonNull
  public static CreditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no parent to resolve
    // against, so the caller sizes and attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when it is to be attached. The parent then
    // only supplies matching LayoutParams, addView below does the attaching, and bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(ViewIdResources.fragment_credit_dialog, parent, false);
    // When attachToParent is true, parent must be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditDialogBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a miss reports the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw after it, so the return
    // at its end is reached only when all views were found.
    missingId: {
      // Lookups run in the order written. If both card and skip are missing, the error names card,
      // because card is looked up first and the block is left at that point.
      id = AppResourceIds.ads_film_icon;
      ImageView adsFilmIcon = ViewBindings.findChildViewById(rootView, id);
      if (adsFilmIcon == null) {
        break missingId;
      }

      id = AppResourceIds.ads_progress_bar;
      ProgressBar adsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adsProgressBar == null) {
        break missingId;
      }

      id = AppResourceIds.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = AppResourceIds.coins;
      FrameLayout coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = AppResourceIds.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResourceIds.content;
      Space content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResourceIds.fifth_reward_icon;
      ImageView fifthRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthRewardIcon == null) {
        break missingId;
      }

      id = AppResourceIds.first_reward_icon;
      ImageView firstRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstRewardIcon == null) {
        break missingId;
      }

      id = AppResourceIds.forth_reward_icon;
      ImageView forthRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forthRewardIcon == null) {
        break missingId;
      }

      id = AppResourceIds.light_blue;
      ImageView lightBlue = ViewBindings.findChildViewById(rootView, id);
      if (lightBlue == null) {
        break missingId;
      }

      id = AppResourceIds.reward_count;
      StrokedTextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = AppResourceIds.reward_icons_container;
      FrameLayout rewardIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardIconsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.round_light;
      ImageView roundLight = ViewBindings.findChildViewById(rootView, id);
      if (roundLight == null) {
        break missingId;
      }

      id = AppResourceIds.second_reward_icon;
      ImageView secondRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondRewardIcon == null) {
        break missingId;
      }

      id = AppResourceIds.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = AppResourceIds.third_reward_icon;
      ImageView thirdRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdRewardIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new CreditDialogBinding((ConstraintLayout) rootView, adsFilmIcon, adsProgressBar,
          card, coins, confirmButton, content, fifthRewardIcon, firstRewardIcon, forthRewardIcon,
          lightBlue, rewardCount, rewardIconsContainer, roundLight, secondRewardIcon, skip,
          thirdRewardIcon);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
