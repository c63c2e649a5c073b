/*
 * Gives typed access to the views of the active mission card layout. The inflate overloads create
 * the layout and pass its root to bind. Bind looks up all twelve children in a fixed order and
 * throws for the first one that is absent, so a returned binding never holds a null view. Some
 * field names differ from their ids: left_gl and right_gl fill leftGuideline and rightGuideline,
 * and play_btn fills playButton.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.goals.res.Id;
import app.goals.res.Layout2;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;

public final class GoalsMissionCardActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView keyValue;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button playButton;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBg;

  /**
   * Reached only from bind, with each argument already checked for null, which is what the NonNull
   * annotations on the fields rely on.
   */
  private GoalsMissionCardActiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ClockView clock, @NonNull TextView description, @NonNull TextView keyValue,
      @NonNull Guideline leftGuideline, @NonNull Button playButton,
      @NonNull FloatProgressBar progress, @NonNull TextView rewardTitle,
      @NonNull TextView rewardValue, @NonNull Guideline rightGuideline,
      @NonNull TimerTextView timer, @NonNull ImageView timerBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.clock = clock;
    this.description = description;
    this.keyValue = keyValue;
    this.leftGuideline = leftGuideline;
    this.playButton = playButton;
    this.progress = progress;
    this.rewardTitle = rewardTitle;
    this.rewardValue = rewardValue;
    this.rightGuideline = rightGuideline;
    this.timer = timer;
    this.timerBg = timerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsMissionCardActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached anywhere; use the three-argument
    // form to get a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsMissionCardActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the card's own root rather than
    // the parent; when attachToParent is true, the root is added to the parent by hand afterwards.
    View root = inflater.inflate(Layout2.goals_missions_mission_card_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsMissionCardActiveBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id holding the first absent
    // view's id. If clock and timer are both absent, id is Id.clock, because clock is checked
    // first.
    missingId: {
      id = Id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Id.clock;
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = Id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Id.key_value;
      TextView keyValue = ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      id = Id.left_gl;
      Guideline leftGl = ViewBindings.findChildViewById(rootView, id);
      if (leftGl == null) {
        break missingId;
      }

      id = Id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = Id.progress;
      FloatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = Id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = Id.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = Id.right_gl;
      Guideline rightGl = ViewBindings.findChildViewById(rootView, id);
      if (rightGl == null) {
        break missingId;
      }

      id = Id.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = Id.timer_bg;
      ImageView timerBg = ViewBindings.findChildViewById(rootView, id);
      if (timerBg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown after all twelve lookups have passed.
      return new GoalsMissionCardActiveBinding((ConstraintLayout) rootView, bg, clock, description,
          keyValue, leftGl, playBtn, progress, rewardTitle, rewardValue, rightGl, timer, timerBg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // shows a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
