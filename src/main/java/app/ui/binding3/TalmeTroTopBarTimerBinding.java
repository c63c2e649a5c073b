/*
 * Binds the top-bar timer layout inflated from the reward multiplier resource: a ConstraintLayout
 * root holding a clock view, a multiplier label, a timer text and its background image. bind finds
 * the four children in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.MultiplierLabel;
import com.rentania.mpuzzle.android.widget.TimerTextView;

public final class TalmeTroTopBarTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final MultiplierLabel label;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBg;

  private TalmeTroTopBarTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClockView clock, @NonNull MultiplierLabel label, @NonNull TimerTextView timer,
      @NonNull ImageView timerBg) {
    this.rootView = rootView;
    this.clock = clock;
    this.label = label;
    this.timer = timer;
    this.timerBg = timerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalmeTroTopBarTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeTroTopBarTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is chosen only by this constant, and bind then expects exactly its four children.
    View root = inflater.inflate(ViewIdResources.reward_multiplier_top_bar_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeTroTopBarTimerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // With clock present and label absent, id holds AppResourceIds.label at the break and the
    // timer views are never searched.
    missingId: {
      id = AppResourceIds.clock;
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = AppResourceIds.label;
      MultiplierLabel label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The timer constant is shared with bindings that expect other view classes; here the found
      // view must be a TimerTextView or the assignment throws ClassCastException.
      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = AppResourceIds.timer_bg;
      ImageView timerBg = ViewBindings.findChildViewById(rootView, id);
      if (timerBg == null) {
        break missingId;
      }

      // All four children are non-null here, matching the NonNull fields; the root cast to
      // ConstraintLayout is the last check.
      return new TalmeTroTopBarTimerBinding((ConstraintLayout) rootView, clock, label,
          timer, timerBg);
    }
    // The message is built only after a failed lookup, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
