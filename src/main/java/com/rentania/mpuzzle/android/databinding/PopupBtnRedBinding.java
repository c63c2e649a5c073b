/*
 * Wraps the popup_btn_red layout, a lone Button root with no child views. Both inflate paths end
 * in bind, which checks the root for null and casts it, so the binding only gives typed access to
 * that button.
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

public final class PopupBtnRedBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PopupBtnRedBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBtnRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBtnRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_btn_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBtnRedBinding bind(@NonNull View rootView) {
    // Passing null stops here with a NullPointerException naming rootView; any other non-Button
    // view reaches the cast below and throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupBtnRedBinding((Button) rootView);
  }
}
