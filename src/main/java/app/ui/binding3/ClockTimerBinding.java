/*
 * Binds the clock_timer layout: a clickable background image, a ClockView, a TimerTextView and six
 * ConstraintLayout Guidelines are located by id and stored in public final fields. Either inflate
 * overload creates the view tree and hands it to bind, which either returns a fully populated
 * binding or throws, naming the first child it could not find. Lookups run in field order, bg
 * first and timer_gl_right last, so that order decides which id is reported when several are
 * absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

/** A view binding for the clock_timer layout. */
public final class ClockTimerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ClickableImageView bg;

  @NonNull public final ClockView clock;

  /**
   * Guidelines are exposed as views even though ConstraintLayout never draws them; they serve only
   * as anchors that other children constrain against.
   */
  @NonNull public final Guideline clockGlLeft;

  @NonNull public final Guideline clockGlRight;

  @NonNull public final Guideline glBottom;

  @NonNull public final Guideline glTop;

  @NonNull public final TimerTextView timer;

  @NonNull public final Guideline timerGlLeft;

  @NonNull public final Guideline timerGlRight;

  private ClockTimerBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView bg,
      @NonNull ClockView clock, @NonNull Guideline clockGlLeft, @NonNull Guideline clockGlRight,
      @NonNull Guideline glBottom, @NonNull Guideline glTop, @NonNull TimerTextView timer,
      @NonNull Guideline timerGlLeft, @NonNull Guideline timerGlRight) {
    this.rootView = rootView;
    this.bg = bg;
    this.clock = clock;
    this.clockGlLeft = clockGlLeft;
    this.clockGlRight = clockGlRight;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.timer = timer;
    this.timerGlLeft = timerGlLeft;
    this.timerGlRight = timerGlRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the labelled block names the view that failed;
    // if clock is missing, the message carries the resource name of AppResourceIds.clock and the
    // guidelines are never searched.
    int id;
    missingId: {
      id = AppResourceIds.bg;
      ClickableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = AppResourceIds.clock;
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = AppResourceIds.clock_gl_left;
      Guideline clockGlLeft = ViewBindings.findChildViewById(rootView, id);
      if (clockGlLeft == null) {
        break missingId;
      }

      id = AppResourceIds.clock_gl_right;
      Guideline clockGlRight = ViewBindings.findChildViewById(rootView, id);
      if (clockGlRight == null) {
        break missingId;
      }

      id = AppResourceIds.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = AppResourceIds.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = AppResourceIds.timer_gl_left;
      Guideline timerGlLeft = ViewBindings.findChildViewById(rootView, id);
      if (timerGlLeft == null) {
        break missingId;
      }

      id = AppResourceIds.timer_gl_right;
      Guideline timerGlRight = ViewBindings.findChildViewById(rootView, id);
      if (timerGlRight == null) {
        break missingId;
      }

      // The cast happens only after all nine children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ClockTimerBinding((ConstraintLayout) rootView, bg, clock, clockGlLeft,
          clockGlRight, glBottom, glTop, timer, timerGlLeft, timerGlRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClockTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the inflated root as the value handed to
    // bind even when attaching, since LayoutInflater.inflate with attach true would return parent
    // instead.
    View root = inflater.inflate(ViewIdResources.clock_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
