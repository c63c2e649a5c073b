/*
 * Binds a locked daily card: a DailyCardView root with a back face and a locked front face, each
 * bound through its own binding class. bind finds back and binds it, then finds front and binds
 * it. The first missing view, including one inside a child binding, stops the process with an
 * exception.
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

public final class DailyCardLockedBinding implements ViewBinding {
  @NonNull
  private final DailyCardView rootView;

  @NonNull
  public final DailyCardBackBinding back;

  @NonNull
  public final DailyCardFrontLockedBinding front;

  private DailyCardLockedBinding(@NonNull DailyCardView rootView, @NonNull DailyCardBackBinding back,
      @NonNull DailyCardFrontLockedBinding front) {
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
  public static DailyCardLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.daily_card_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }
      DailyCardBackBinding binding_back = DailyCardBackBinding.bind(back);

      id = R.id.front;
      View front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }
      DailyCardFrontLockedBinding binding_front = DailyCardFrontLockedBinding.bind(front);

      return new DailyCardLockedBinding((DailyCardView) rootView, binding_back, binding_front);
    }
    // getResourceName turns the stored id into package:type/entry form for the message. For
    // example, it ends in id/front when the front child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
