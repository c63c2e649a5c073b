/*
 * Wraps the popup_btn_blue layout, whose root is itself a Button with no children to look up. Both
 * inflate paths end in bind, which only checks and casts the root, so the binding is a typed
 * handle to that single button.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class PopupBtnBlueBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PopupBtnBlueBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBtnBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBtnBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_btn_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBtnBlueBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException naming rootView; a
    // non-null view that is not a Button fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupBtnBlueBinding((Button) rootView);
  }
}
