/*
 * Gives typed access to the random box dialog layout, whose only bound view is its root
 * FrameLayout, exposed both through getRoot and as sceneRoot.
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

public final class DialogRandomboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sceneRoot;

  private DialogRandomboxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sceneRoot) {
    this.rootView = rootView;
    this.sceneRoot = sceneRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_randombox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomboxBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is checked directly instead of failing later in a
    // lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sceneRoot and rootView are the same object, and a root that is not a FrameLayout fails here
    // with ClassCastException.
    FrameLayout sceneRoot = (FrameLayout) rootView;

    return new DialogRandomboxBinding((FrameLayout) rootView, sceneRoot);
  }
}
