/*
 * Wraps the popup_btn_green layout, whose root is a lone Button, so no child lookups happen. Both
 * inflate overloads go through bind, which checks the root for null, casts it and returns a holder
 * for that one view.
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

public final class PopupBtnGreenBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PopupBtnGreenBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBtnGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBtnGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_btn_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBtnGreenBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView; a non-null root of another View type
    // passes this check and then throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupBtnGreenBinding((Button) rootView);
  }
}
