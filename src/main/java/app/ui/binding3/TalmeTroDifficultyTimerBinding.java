/*
 * Binds the reward_multiplier_difficulty_timer layout, whose root must be a ConstraintLayout, to a
 * clock, an info image, a multiplier label, a ribbon image and a timer text. inflate creates the
 * hierarchy and passes its root to bind. bind resolves the five children by id in that order and
 * builds the instance only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class TalmeTroDifficultyTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final ImageView info;

  @NonNull
  public final MultiplierLabel label;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final TimerTextView timer;

  private TalmeTroDifficultyTimerBinding(@NonNull ConstraintLayout root,
      @NonNull ClockView clock, @NonNull ImageView info, @NonNull MultiplierLabel label,
      @NonNull ImageView ribbon, @NonNull TimerTextView timer) {
    this.root = root;
    this.clock = clock;
    this.info = info;
    this.label = label;
    this.ribbon = ribbon;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalmeTroDifficultyTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeTroDifficultyTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, is returned and bound. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ViewIdResources.reward_multiplier_difficulty_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeTroDifficultyTimerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // For example, if clock, info and label resolve but ribbon does not, id is left at ribbon and
    // timer is never looked up.
    missingId: {
      id = AppResourceIds.clock;
      // Each typed local makes the view class part of the contract. A view of another class under
      // clock, label or timer makes bind throw ClassCastException at the assignment instead of
      // reporting a missing id.
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = AppResourceIds.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = AppResourceIds.label;
      MultiplierLabel label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = AppResourceIds.ribbon;
      ImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root class, after all
      // five children have been found.
      return new TalmeTroDifficultyTimerBinding((ConstraintLayout) rootView, clock, info,
          label, ribbon, timer);
    }
    // Reached only via break, so id here is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
