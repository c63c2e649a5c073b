/*
 * Gives typed access to the views of the waiting mission card layout: an ad button and message, a
 * clock with a timer, and a wait message. The inflate overloads create the layout and pass its
 * root to bind. Bind checks nine children in order and throws for the first absent one, so a
 * returned binding has no null fields. The ad_btn view is exposed as adButton, and the _gl
 * guidelines as leftGuideline and rightGuideline.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.google.android.material.button.MaterialButton;

public final class GoalsMissionCardWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ad_btn view must be a MaterialButton, or the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton adButton;

  @NonNull
  public final TextView adMessage;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBg;

  @NonNull
  public final TextView waitMessage;

  private GoalsMissionCardWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton adButton, @NonNull TextView adMessage, @NonNull ImageView bg,
      @NonNull ClockView clock, @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TimerTextView timer, @NonNull ImageView timerBg, @NonNull TextView waitMessage) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adMessage = adMessage;
    this.bg = bg;
    this.clock = clock;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.timer = timer;
    this.timerBg = timerBg;
    this.waitMessage = waitMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsMissionCardWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsMissionCardWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the card root and not the parent; the optional
    // attach follows by hand.
    View root = inflater.inflate(Layout2.goals_missions_mission_card_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsMissionCardWaitBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so breaking out leaves the id of the first absent view. If
    // ad_message is absent, id is Id.ad_message even when later views are absent too.
    missingId: {
      id = Id.ad_btn;
      MaterialButton adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = Id.ad_message;
      TextView adMessage = ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }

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

      id = Id.left_gl;
      Guideline leftGl = ViewBindings.findChildViewById(rootView, id);
      if (leftGl == null) {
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

      id = Id.wait_message;
      TextView waitMessage = ViewBindings.findChildViewById(rootView, id);
      if (waitMessage == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all nine checks have passed.
      return new GoalsMissionCardWaitBinding((ConstraintLayout) rootView, adBtn, adMessage, bg,
          clock, leftGl, rightGl, timer, timerBg, waitMessage);
    }
    // Builds the exception text from the full resource name of the recorded id, for example one
    // ending in wait_message when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
