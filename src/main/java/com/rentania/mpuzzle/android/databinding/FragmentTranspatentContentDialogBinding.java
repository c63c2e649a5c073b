/*
 * Binds a layout whose FrameLayout root has no referenced child views, so the binding carries only
 * the root. bind performs no id lookups. It fails only on a null root or one that is not a
 * FrameLayout.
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

public final class FragmentTranspatentContentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTranspatentContentDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranspatentContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranspatentContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the layout's own FrameLayout, which bind casts.
    View root = inflater.inflate(R.layout.fragment_transpatent_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranspatentContentDialogBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard. A null root gives a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a FrameLayout.
    return new FragmentTranspatentContentDialogBinding((FrameLayout) rootView);
  }
}
