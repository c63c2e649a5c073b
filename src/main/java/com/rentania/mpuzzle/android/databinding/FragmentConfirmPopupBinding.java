/*
 * Binds the confirm popup layout to typed fields: two titles, two descriptions and a container for
 * buttons. inflate loads R.layout.fragment_confirm_popup and hands the root to bind, which
 * requires all five views before building the binding. buttonsContainer is exposed as a plain
 * LinearLayout, so any buttons inside it are reached through that layout rather than through
 * fields here.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentConfirmPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private FragmentConfirmPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView description,
      @NonNull TextView description2, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.description2 = description2;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_popup, parent, false);
    // Attached by hand after inflating; parent must be non-null when attachToParent is true, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order is the buttons container, then the descriptions, then the titles. id keeps the
    // first absent one for the error message.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      // The title id is taken from butterknife's R class, while title2 uses the app's R.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      return new FragmentConfirmPopupBinding((ConstraintLayout) rootView, buttonsContainer,
          description, description2, title, title2);
    }
    // getResourceName turns the failed id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
