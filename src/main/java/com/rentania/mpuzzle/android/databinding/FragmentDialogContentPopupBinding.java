/*
 * Wraps the fragment_dialog_content_popup layout and exposes only its FrameLayout root; no
 * children are found by id. The inflate overloads inflate the layout and call bind, which throws
 * NullPointerException on null and casts the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogContentPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDialogContentPopupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the addView below is the only attachment, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dialog_content_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentPopupBinding bind(@NonNull View rootView) {
    // Guards null explicitly, since the cast below would accept null and the binding would then
    // hold no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException at this cast.
    return new FragmentDialogContentPopupBinding((FrameLayout) rootView);
  }
}
