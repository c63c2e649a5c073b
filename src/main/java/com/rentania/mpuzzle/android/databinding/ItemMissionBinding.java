/*
 * Holds typed references to the views of a mission item under a ConstraintLayout root. The mission
 * item shows backgrounds, an icon, a title and difficulty, a reward icon and value, a progress
 * bar, a countdown timer with a time-over text, play and claim buttons in shimmer frames, a
 * completion medal, VIP ribbons and four layout guidelines. Each inflate overload produces the
 * layout and calls bind. bind resolves twenty-four children whose absence makes it throw, and two,
 * the buttons container and the divider, that may be null. Callers must null-check
 * buttonsContainer and divider before use, while every other field is guaranteed non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class ItemMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView bgColor;

  /**
   * May be null when the inflated layout has no view with this id, since bind accepts its absence.
   */
  @Nullable
  public final FrameLayout buttonsContainer;

  @NonNull
  public final AppCompatButton claimButton;

  @NonNull
  public final MovingBitmapShimmerFrame claimButtonContainer;

  @NonNull
  public final ImageView completeMissionMedal;

  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  @NonNull
  public final TextView difficultyTxt;

  /**
   * Nullable for the same reason as buttonsContainer: bind stores whatever the lookup returns.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final MovingBitmapShimmerFrame playButtonContainer;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final TextView timeIsOver;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipRibbon1;

  @NonNull
  public final ImageView vipRibbon2;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references at once.
   */
  @NonNull
  public final Group vipRibbonsGroup;

  private ItemMissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView bgColor, @Nullable FrameLayout buttonsContainer,
      @NonNull AppCompatButton claimButton,
      @NonNull MovingBitmapShimmerFrame claimButtonContainer,
      @NonNull ImageView completeMissionMedal, @NonNull Guideline contentBottomGL,
      @NonNull Guideline contentLeftGL, @NonNull Guideline contentRightGL,
      @NonNull Guideline contentTopGL, @NonNull TextView difficultyTxt, @Nullable View divider,
      @NonNull ImageView icon, @NonNull FrameLayout iconContainer,
      @NonNull AppCompatButton playButton,
      @NonNull MovingBitmapShimmerFrame playButtonContainer, @NonNull FloatProgressBar progress,
      @NonNull ImageView rewardIcon, @NonNull TextView rewardValue, @NonNull TextView timeIsOver,
      @NonNull TimerTextView timer, @NonNull TextView title, @NonNull ImageView vipRibbon1,
      @NonNull ImageView vipRibbon2, @NonNull Group vipRibbonsGroup) {
    // Stores references without checking them. Only bind calls this constructor, and bind has
    // already rejected nulls for every field not marked Nullable.
    this.rootView = rootView;
    this.bg = bg;
    this.bgColor = bgColor;
    this.buttonsContainer = buttonsContainer;
    this.claimButton = claimButton;
    this.claimButtonContainer = claimButtonContainer;
    this.completeMissionMedal = completeMissionMedal;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.difficultyTxt = difficultyTxt;
    this.divider = divider;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.playButton = playButton;
    this.playButtonContainer = playButtonContainer;
    this.progress = progress;
    this.rewardIcon = rewardIcon;
    this.rewardValue = rewardValue;
    this.timeIsOver = timeIsOver;
    this.timer = timer;
    this.title = title;
    this.vipRibbon1 = vipRibbon1;
    this.vipRibbon2 = vipRibbon2;
    this.vipRibbonsGroup = vipRibbonsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the ConstraintLayout root comes back instead of the
    // parent. The parent only contributes layout params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.item_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionBinding bind(@NonNull View rootView) {
    int id;
    // Checked lookups each record their id and then break out on null, so id names the first
    // absent required view in this order. For example, if claim_button and timer are both missing,
    // claim_button is reported.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_color;
      ImageView bgColor = rootView.findViewById(id);
      if (bgColor == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.buttons_container;
      // No null check follows, so a missing container is stored as null. Because id is overwritten
      // by the next lookup, it never reaches the error message.
      FrameLayout buttonsContainer = rootView.findViewById(id);

      id = R.id.claim_button;
      AppCompatButton claimButton = rootView.findViewById(id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.claim_button_container;
      MovingBitmapShimmerFrame claimButtonContainer = rootView.findViewById(id);
      if (claimButtonContainer == null) {
        break missingId;
      }

      id = R.id.complete_mission_medal;
      ImageView completeMissionMedal = rootView.findViewById(id);
      if (completeMissionMedal == null) {
        break missingId;
      }

      id = R.id.contentBottomGL;
      Guideline contentBottomGL = rootView.findViewById(id);
      if (contentBottomGL == null) {
        break missingId;
      }

      id = R.id.contentLeftGL;
      Guideline contentLeftGL = rootView.findViewById(id);
      if (contentLeftGL == null) {
        break missingId;
      }

      id = R.id.contentRightGL;
      Guideline contentRightGL = rootView.findViewById(id);
      if (contentRightGL == null) {
        break missingId;
      }

      id = R.id.contentTopGL;
      Guideline contentTopGL = rootView.findViewById(id);
      if (contentTopGL == null) {
        break missingId;
      }

      id = R.id.difficulty_txt;
      TextView difficultyTxt = rootView.findViewById(id);
      if (difficultyTxt == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      View divider = rootView.findViewById(R.id.divider);

      // id is reassigned before every checked lookup, so the unchecked lookups above cannot leave
      // a stale id in the error message.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_button_container;
      MovingBitmapShimmerFrame playButtonContainer = rootView.findViewById(id);
      if (playButtonContainer == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progress;
      // The found view is cast to FloatProgressBar on assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      FloatProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = rootView.findViewById(id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.reward_value;
      TextView rewardValue = rootView.findViewById(id);
      if (rewardValue == null) {
        break missingId;
      }

      id = R.id.time_is_over;
      TextView timeIsOver = rootView.findViewById(id);
      if (timeIsOver == null) {
        break missingId;
      }

      id = R.id.timer;
      // Requires a TimerTextView under this id; a plain TextView would fail the cast on
      // assignment.
      TimerTextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_ribbon_1;
      ImageView vipRibbon1 = rootView.findViewById(id);
      if (vipRibbon1 == null) {
        break missingId;
      }

      id = R.id.vip_ribbon_2;
      ImageView vipRibbon2 = rootView.findViewById(id);
      if (vipRibbon2 == null) {
        break missingId;
      }

      id = R.id.vip_ribbons_group;
      // This is the last required lookup; reaching the return below means all twenty-four required
      // views were found.
      Group vipRibbonsGroup = rootView.findViewById(id);
      if (vipRibbonsGroup == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. The two optional views are
      // passed through as found, possibly null.
      return new ItemMissionBinding((ConstraintLayout) rootView, bg, bgColor, buttonsContainer,
          claimButton, claimButtonContainer, completeMissionMedal, contentBottomGL, contentLeftGL,
          contentRightGL, contentTopGL, difficultyTxt, divider, icon, iconContainer, playButton,
          playButtonContainer, progress, rewardIcon, rewardValue, timeIsOver, timer, title,
          vipRibbon1, vipRibbon2, vipRibbonsGroup);
    }
    // The recorded id becomes its resource name, so the message names the first missing required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
