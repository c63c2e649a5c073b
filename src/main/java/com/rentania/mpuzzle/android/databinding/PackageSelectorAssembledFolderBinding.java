/*
 * Holds the views of package_selector_assembled_folder: a ConstraintLayout root with a counter
 * text, a clickable folder image, a folder name, a clickable ribbon image and a plain View for the
 * ribbon shadow. inflate creates the layout detached, optionally adds it to parent, then calls
 * bind. bind resolves the five ids in order and throws naming the first missing one.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorAssembledFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ClickableImageView folderImage;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ClickableImageView ribbon;

  /**
   * Kept as a plain View, so any view type carrying the ribbon_shadow id satisfies the lookup.
   */
  @NonNull
  public final View ribbonShadow;

  private PackageSelectorAssembledFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counter, @NonNull ClickableImageView folderImage,
      @NonNull TextView folderName, @NonNull ClickableImageView ribbon,
      @NonNull View ribbonShadow) {
    this.rootView = rootView;
    this.counter = counter;
    this.folderImage = folderImage;
    this.folderName = folderName;
    this.ribbon = ribbon;
    this.ribbonShadow = ribbonShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorAssembledFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorAssembledFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.package_selector_assembled_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorAssembledFolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.folderImage;
      // The generic findViewById result is cast to ClickableImageView on assignment. A view with
      // this id but of another type throws ClassCastException here instead of the missing-view
      // exception.
      ClickableImageView folderImage = rootView.findViewById(id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ClickableImageView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_shadow;
      View ribbonShadow = rootView.findViewById(id);
      if (ribbonShadow == null) {
        break missingId;
      }

      // All five lookups succeeded by this point. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new PackageSelectorAssembledFolderBinding((ConstraintLayout) rootView, counter,
          folderImage, folderName, ribbon, ribbonShadow);
    }
    // For example, if counter is present but folderImage is missing, the message names the
    // folderImage id and the remaining three are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
