/*
 * Wraps only the ConstraintLayout root of dialog_collect_event_progress, since no child views are
 * looked up by id. The inflate methods end in bind, which rejects a null root and casts whatever
 * it is given.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCollectEventProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogCollectEventProgressBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_collect_event_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventProgressBinding bind(@NonNull View rootView) {
    // With no child lookups to trip over a null root, this explicit check is what produces the
    // NullPointerException, using the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of any type other than ConstraintLayout fails here with ClassCastException.
    return new DialogCollectEventProgressBinding((ConstraintLayout) rootView);
  }
}
