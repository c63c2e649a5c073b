/*
 * Binds a daily card layout whose root is a DailyCardView and whose only required child is the
 * back, bound through DailyCardBackBinding. Both inflate overloads end in bind, which throws with
 * the resource name of the back id when that child is absent.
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

public final class DailyCardEnabledBinding implements ViewBinding {
  @NonNull
  private final DailyCardView rootView;

  @NonNull
  public final DailyCardBackBinding back;

  private DailyCardEnabledBinding(@NonNull DailyCardView rootView,
      @NonNull DailyCardBackBinding back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public DailyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_card_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardEnabledBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one throw, with id still holding the id
    // that was not found. For example, a missing back yields a message ending in a full resource
    // name of the form package:id/back.
    missingId: {
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }
      DailyCardBackBinding binding_back = DailyCardBackBinding.bind(back);

      return new DailyCardEnabledBinding((DailyCardView) rootView, binding_back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
