/*
 * Holds the views of a daily card whose root is a DailyCardView, pairing it with bindings for its
 * back and its disabled front. Callers either inflate the layout, which then delegates to bind, or
 * call bind on a view that is already built. bind finds each child by id in order, hands it to
 * that child's own bind, and throws as soon as one is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.gp.R;

public final class DailyCardDisabledBinding implements ViewBinding {
  @NonNull
  private final DailyCardView rootView;

  @NonNull
  public final DailyCardBackBinding back;

  @NonNull
  public final DailyCardFrontDisabledBinding front;

  private DailyCardDisabledBinding(@NonNull DailyCardView rootView, @NonNull DailyCardBackBinding back,
      @NonNull DailyCardFrontDisabledBinding front) {
    this.rootView = rootView;
    this.back = back;
    this.front = front;
  }

  @Override
  @NonNull
  public DailyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. The root is added only
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_card_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }
      // Back is bound before front is looked up, so a missing view inside back fails first.
      DailyCardBackBinding binding_back = DailyCardBackBinding.bind(back);

      id = R.id.front;
      View front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }
      DailyCardFrontDisabledBinding binding_front = DailyCardFrontDisabledBinding.bind(front);

      return new DailyCardDisabledBinding((DailyCardView) rootView, binding_back, binding_front);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
