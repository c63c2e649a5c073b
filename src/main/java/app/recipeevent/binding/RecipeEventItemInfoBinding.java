/*
 * Holds typed references to the six child views of the info item layout, including custom clock
 * and timer views. inflate builds the view tree, using the parent only for layout params, and
 * attaches it on request before passing the root to bind. bind checks all six ids in a fixed order
 * and only then constructs the object. A missing id ends binding with a NullPointerException that
 * names it, so a partly filled instance is never returned.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.recipeevent3.Ids;
import app.recipeevent3.Layouts;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;

public final class RecipeEventItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Declared as ClockView, so the view found at Ids.clock must be that class or a subclass; a view
   * of another class fails with ClassCastException at the assignment in bind, not with the
   * missing-view message.
   */
  @NonNull
  public final ClockView clock;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Same typing rule as clock: the view at Ids.timer must be a TimerTextView.
   */
  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBg;

  private RecipeEventItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ClockView clock, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull TimerTextView timer, @NonNull ImageView timerBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.clock = clock;
    this.icon = icon;
    this.message = message;
    this.timer = timer;
    this.timerBg = timerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind needs. Attaching
    // then happens only through addView when the caller asks for it.
    View root = inflater.inflate(Layouts.recipe_event_main_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventItemInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Order is bg, clock, icon, message, timer, timer_bg. If both clock and timer are missing,
    // only clock is reported, because the block exits at the first null.
    missingId: {
      id = Ids.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Ids.clock;
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = Ids.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = Ids.timer_bg;
      ImageView timerBg = ViewBindings.findChildViewById(rootView, id);
      if (timerBg == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is what lets getRoot return that narrower type
      // instead of View.
      return new RecipeEventItemInfoBinding((ConstraintLayout) rootView, bg, clock, icon, message,
          timer, timerBg);
    }
    // Reached only through a break, so id is the one whose lookup just returned null; for a
    // missing timer_bg the message names the timer_bg resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
