/*
 * Gives typed access to the package_selector_topbar_title layout, where a collection name label
 * sits between left and right decoration images inside a ConstraintLayout. Inflation goes through
 * bind, which resolves the three children in a fixed order and throws on the first one missing.
 * The root is then stored twice, once as the root and once as topbarCollectionName.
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

import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorTopbarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ImageView decorLeft;

  @NonNull
  public final ImageView decorRight;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields, so a
   * change through either one affects the same view.
   */
  @NonNull
  public final ConstraintLayout topbarCollectionName;

  private PackageSelectorTopbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectionName, @NonNull ImageView decorLeft,
      @NonNull ImageView decorRight, @NonNull ConstraintLayout topbarCollectionName) {
    this.rootView = rootView;
    this.collectionName = collectionName;
    this.decorLeft = decorLeft;
    this.decorRight = decorRight;
    this.topbarCollectionName = topbarCollectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is only consulted for layout params; adding the view to it is done separately
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.package_selector_topbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported.
    int id;
    // The lookups go collection_name, decor_left, decor_right. If decor_left is absent, for
    // instance, id still holds its value when the block exits, and that id is the one named in the
    // exception.
    missingId: {
      id = R.id.collection_name;
      TextView collectionName = rootView.findViewById(id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.decor_left;
      ImageView decorLeft = rootView.findViewById(id);
      if (decorLeft == null) {
        break missingId;
      }

      id = R.id.decor_right;
      ImageView decorRight = rootView.findViewById(id);
      if (decorRight == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is reused, so this field can never be reported
      // missing. A root that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout topbarCollectionName = (ConstraintLayout) rootView;

      return new PackageSelectorTopbarTitleBinding((ConstraintLayout) rootView, collectionName,
          decorLeft, decorRight, topbarCollectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
