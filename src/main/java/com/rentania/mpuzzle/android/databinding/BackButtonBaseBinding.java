/*
 * Gives typed access to the single text view of the back button layout, which has a LinearLayout
 * root. Inflate creates the view, optionally adds it to a parent, then calls bind. Bind looks up
 * back_text_view and throws a NullPointerException naming it if it is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BackButtonBaseBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTextView;

  private BackButtonBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView backTextView) {
    this.rootView = rootView;
    this.backTextView = backTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackButtonBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attaching is done afterwards by hand, so bind always
    // sees the layout root.
    View root = inflater.inflate(R.layout.back_button_base, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackButtonBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_text_view;
      // This is the only required child, so it is the only id the error message can name.
      TextView backTextView = rootView.findViewById(R.id.back_text_view);
      if (backTextView == null) {
        break missingId;
      }

      // The cast throws if the layout root is not a LinearLayout.
      return new BackButtonBaseBinding((LinearLayout) rootView, backTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
