/*
 * Keeps the ConstraintLayout root of package_selector_item_title together with its image and name
 * children, found once so callers can set them directly. The inflate overloads load the layout and
 * delegate to bind. bind checks both children in order and either builds the holder or throws,
 * naming the first id it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

public final class PackageSelectorItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private PackageSelectorItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.package_selector_item_title,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemTitleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported.
    int id;
    missingId: {
      // This id comes through the imported R class, while name below is read through the app's
      // fully qualified R class.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a ConstraintLayout fails with ClassCastException
      // even after both children were found.
      return new PackageSelectorItemTitleBinding((ConstraintLayout) rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
