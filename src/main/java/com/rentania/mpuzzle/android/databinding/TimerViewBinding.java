/*
 * Collects the 21 child views of the timer_view layout, under a PercentRelativeLayout root, into
 * one holder of final fields. inflate creates the layout, adds it to a parent if asked, and passes
 * the root to bind. bind looks up each id in a fixed order: days, then hours, then minutes, then
 * seconds. It builds the holder only once every lookup succeeds. The days group has a count, a
 * label and a container. Hours, minutes and seconds each have two current digits, two next digits,
 * a label and a container. A missing id stops the lookups at that point and is reported by name.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class TimerViewBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView daysCount;

  @NonNull
  public final TextView daysLabel;

  /**
   * daysView is found by its own id, like the views it groups, so the holder gives direct access
   * to both the container and its parts.
   */
  @NonNull
  public final LinearLayout daysView;

  /**
   * This field pairs with hoursCurrentDigit2, hoursNextDigit1 and hoursNextDigit2. The minutes and
   * seconds groups repeat the same four digit fields, each with its own ids.
   */
  @NonNull
  public final TextView hoursCurrentDigit1;

  @NonNull
  public final TextView hoursCurrentDigit2;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView hoursNextDigit1;

  @NonNull
  public final TextView hoursNextDigit2;

  /**
   * Each time unit has its own LinearLayout container field: daysView, hoursView, minutesView and
   * secondsView.
   */
  @NonNull
  public final LinearLayout hoursView;

  @NonNull
  public final TextView minutesCurrentDigit1;

  @NonNull
  public final TextView minutesCurrentDigit2;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final TextView minutesNextDigit1;

  @NonNull
  public final TextView minutesNextDigit2;

  @NonNull
  public final LinearLayout minutesView;

  @NonNull
  public final TextView secondsCurrentDigit1;

  @NonNull
  public final TextView secondsCurrentDigit2;

  @NonNull
  public final TextView secondsLabel;

  @NonNull
  public final TextView secondsNextDigit1;

  @NonNull
  public final TextView secondsNextDigit2;

  @NonNull
  public final LinearLayout secondsView;

  /**
   * The parameters come in the same order bind finds the views. Many of them share the type
   * TextView or LinearLayout, so swapping two arguments of one type would still compile. Keep this
   * order in step with the call at the end of bind.
   */
  private TimerViewBinding(@NonNull PercentRelativeLayout rootView, @NonNull TextView daysCount,
      @NonNull TextView daysLabel, @NonNull LinearLayout daysView,
      @NonNull TextView hoursCurrentDigit1, @NonNull TextView hoursCurrentDigit2,
      @NonNull TextView hoursLabel, @NonNull TextView hoursNextDigit1,
      @NonNull TextView hoursNextDigit2, @NonNull LinearLayout hoursView,
      @NonNull TextView minutesCurrentDigit1, @NonNull TextView minutesCurrentDigit2,
      @NonNull TextView minutesLabel, @NonNull TextView minutesNextDigit1,
      @NonNull TextView minutesNextDigit2, @NonNull LinearLayout minutesView,
      @NonNull TextView secondsCurrentDigit1, @NonNull TextView secondsCurrentDigit2,
      @NonNull TextView secondsLabel, @NonNull TextView secondsNextDigit1,
      @NonNull TextView secondsNextDigit2, @NonNull LinearLayout secondsView) {
    this.rootView = rootView;
    this.daysCount = daysCount;
    this.daysLabel = daysLabel;
    this.daysView = daysView;
    this.hoursCurrentDigit1 = hoursCurrentDigit1;
    this.hoursCurrentDigit2 = hoursCurrentDigit2;
    this.hoursLabel = hoursLabel;
    this.hoursNextDigit1 = hoursNextDigit1;
    this.hoursNextDigit2 = hoursNextDigit2;
    this.hoursView = hoursView;
    this.minutesCurrentDigit1 = minutesCurrentDigit1;
    this.minutesCurrentDigit2 = minutesCurrentDigit2;
    this.minutesLabel = minutesLabel;
    this.minutesNextDigit1 = minutesNextDigit1;
    this.minutesNextDigit2 = minutesNextDigit2;
    this.minutesView = minutesView;
    this.secondsCurrentDigit1 = secondsCurrentDigit1;
    this.secondsCurrentDigit2 = secondsCurrentDigit2;
    this.secondsLabel = secondsLabel;
    this.secondsNextDigit1 = secondsNextDigit1;
    this.secondsNextDigit2 = secondsNextDigit2;
    this.secondsView = secondsView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated PercentRelativeLayout itself and
    // not the parent. bind needs that root to cast and search.
    View root = inflater.inflate(R.layout.timer_view, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The statement label missingId and the String missingId below do not clash, because Java
    // keeps labels in a namespace of their own.
    missingId: {
      id = R.id.days_count;
      // findViewById searches the root and all its descendants. A view nested inside daysView is
      // therefore found just like one placed directly under the root.
      TextView daysCount = rootView.findViewById(id);
      if (daysCount == null) {
        break missingId;
      }

      id = R.id.days_label;
      TextView daysLabel = rootView.findViewById(id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.days_view;
      LinearLayout daysView = rootView.findViewById(id);
      if (daysView == null) {
        break missingId;
      }

      // If hours_current_digit1 is absent, the three day lookups succeed and the break comes here
      // with id equal to R.id.hours_current_digit1. None of the later ids are checked, so only the
      // first missing one is ever reported.
      id = R.id.hours_current_digit1;
      TextView hoursCurrentDigit1 = rootView.findViewById(id);
      if (hoursCurrentDigit1 == null) {
        break missingId;
      }

      id = R.id.hours_current_digit2;
      TextView hoursCurrentDigit2 = rootView.findViewById(id);
      if (hoursCurrentDigit2 == null) {
        break missingId;
      }

      id = R.id.hours_label;
      TextView hoursLabel = rootView.findViewById(id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.hours_next_digit1;
      TextView hoursNextDigit1 = rootView.findViewById(id);
      if (hoursNextDigit1 == null) {
        break missingId;
      }

      id = R.id.hours_next_digit2;
      TextView hoursNextDigit2 = rootView.findViewById(id);
      if (hoursNextDigit2 == null) {
        break missingId;
      }

      id = R.id.hours_view;
      LinearLayout hoursView = rootView.findViewById(id);
      if (hoursView == null) {
        break missingId;
      }

      id = R.id.minutes_current_digit1;
      TextView minutesCurrentDigit1 = rootView.findViewById(id);
      if (minutesCurrentDigit1 == null) {
        break missingId;
      }

      id = R.id.minutes_current_digit2;
      TextView minutesCurrentDigit2 = rootView.findViewById(id);
      if (minutesCurrentDigit2 == null) {
        break missingId;
      }

      id = R.id.minutes_label;
      TextView minutesLabel = rootView.findViewById(id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.minutes_next_digit1;
      TextView minutesNextDigit1 = rootView.findViewById(id);
      if (minutesNextDigit1 == null) {
        break missingId;
      }

      id = R.id.minutes_next_digit2;
      TextView minutesNextDigit2 = rootView.findViewById(id);
      if (minutesNextDigit2 == null) {
        break missingId;
      }

      id = R.id.minutes_view;
      LinearLayout minutesView = rootView.findViewById(id);
      if (minutesView == null) {
        break missingId;
      }

      id = R.id.seconds_current_digit1;
      TextView secondsCurrentDigit1 = rootView.findViewById(id);
      if (secondsCurrentDigit1 == null) {
        break missingId;
      }

      id = R.id.seconds_current_digit2;
      TextView secondsCurrentDigit2 = rootView.findViewById(id);
      if (secondsCurrentDigit2 == null) {
        break missingId;
      }

      id = R.id.seconds_label;
      TextView secondsLabel = rootView.findViewById(id);
      if (secondsLabel == null) {
        break missingId;
      }

      id = R.id.seconds_next_digit1;
      TextView secondsNextDigit1 = rootView.findViewById(id);
      if (secondsNextDigit1 == null) {
        break missingId;
      }

      id = R.id.seconds_next_digit2;
      TextView secondsNextDigit2 = rootView.findViewById(id);
      if (secondsNextDigit2 == null) {
        break missingId;
      }

      id = R.id.seconds_view;
      LinearLayout secondsView = rootView.findViewById(id);
      if (secondsView == null) {
        break missingId;
      }

      // If the given view is not a PercentRelativeLayout, this cast throws ClassCastException,
      // even after all 21 lookups have succeeded.
      return new TimerViewBinding((PercentRelativeLayout) rootView, daysCount, daysLabel, daysView,
          hoursCurrentDigit1, hoursCurrentDigit2, hoursLabel, hoursNextDigit1, hoursNextDigit2,
          hoursView, minutesCurrentDigit1, minutesCurrentDigit2, minutesLabel, minutesNextDigit1,
          minutesNextDigit2, minutesView, secondsCurrentDigit1, secondsCurrentDigit2, secondsLabel,
          secondsNextDigit1, secondsNextDigit2, secondsView);
    }
    // getResourceName gives the full resource name, in the form package:id/entry. In the example
    // above, the message ends in id/hours_current_digit1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
