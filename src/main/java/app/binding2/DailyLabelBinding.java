/*
 * Wraps an inflated view whose root must be a LinearLayout and exposes only that root, with no
 * child views bound. Both inflate overloads end in bind, which rejects a null view and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.daily.resources.DailyLayouts;

public final class DailyLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private DailyLabelBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DailyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a non-null parent only supplies layout params; attaching
    // is done by addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(DailyLayouts.daily_label_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new DailyLabelBinding((LinearLayout) rootView);
  }
}
