/*
 * Wraps the timer_view_real layout, whose root view is itself a TimerView, so bind does no child
 * lookup. bind casts the root and stores it twice, as the root and as saleTimer, and both fields
 * refer to the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.rentania.mpuzzle.gp.R;

public final class TimerViewRealBinding implements ViewBinding {
  @NonNull
  private final TimerView rootView;

  @NonNull
  public final TimerView saleTimer;

  private TimerViewRealBinding(@NonNull TimerView rootView, @NonNull TimerView saleTimer) {
    this.rootView = rootView;
    this.saleTimer = saleTimer;
  }

  @Override
  @NonNull
  public TimerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerViewRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerViewRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timer_view_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerViewRealBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is marked NonNull, because the annotation does not
    // stop a caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is of any other type, this cast throws ClassCastException.
    TimerView saleTimer = (TimerView) rootView;

    return new TimerViewRealBinding((TimerView) rootView, saleTimer);
  }
}
