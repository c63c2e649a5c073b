/*
 * Wraps the popup_btn_orange layout, whose root is a single Button with nothing beneath it to
 * resolve. The inflate overloads load it and call bind, which null-checks and casts the root, so
 * getRoot returns the button typed as Button.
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

public final class PopupBtnOrangeBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PopupBtnOrangeBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBtnOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBtnOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_btn_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBtnOrangeBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a message naming rootView, while a view that is not a
    // Button gets past this check and fails on the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupBtnOrangeBinding((Button) rootView);
  }
}
