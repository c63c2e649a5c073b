/*
 * Binds a label background layout whose root is a LinearLayout and which exposes no child views.
 * bind only rejects null and casts, so it succeeds for any LinearLayout, whatever its id or
 * children.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DailyLabelBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DailyLabelBgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLabelBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLabelBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_label_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLabelBgBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this explicit check is the only missing-view error. A view
    // that is not a LinearLayout fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DailyLabelBgBinding((LinearLayout) rootView);
  }
}
