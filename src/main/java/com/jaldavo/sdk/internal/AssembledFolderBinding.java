/*
 * Holds typed references to the views of the assembled-folder layout, so callers need no repeated
 * id lookups. inflate builds the layout from LayoutResOptions and hands its root to bind. bind
 * finds each required child by id and builds the binding, or throws an error naming the first id
 * it could not find. getRoot returns the ConstraintLayout under which those children were found.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AssembledFolderBinding implements ViewBinding {
  @NonNull
  public final TextView counter;

  @NonNull
  public final Guideline horizontalCenterGuide;

  @NonNull
  public final ClickableImageView folderImage;

  @NonNull
  public final ClickableImageView ribbon;

  @NonNull
  public final View ribbonShadow;

  @NonNull
  private final ConstraintLayout rootView;

  private AssembledFolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counter,
      @NonNull Guideline horizontalCenterGuide, @NonNull ClickableImageView folderImage,
      @NonNull ClickableImageView ribbon, @NonNull View ribbonShadow) {
    this.rootView = rootView;
    this.counter = counter;
    this.horizontalCenterGuide = horizontalCenterGuide;
    this.folderImage = folderImage;
    this.ribbon = ribbon;
    this.ribbonShadow = ribbonShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssembledFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then adds the
    // view by hand only when asked; passing true needs a non-null parent.
    View root = inflater.inflate(LayoutResOptions.package_selector_assembled_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssembledFolderBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the missing view.
    int id;
    // Each lookup breaks out of this labeled block at the first missing child, so the order below
    // decides which id is reported; a layout lacking both ribbon and ribbon_shadow reports ribbon.
    missingId: {
      id = R.id.counter;
      TextView counter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_horizontal_center;
      Guideline horizontalCenterGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterGuide == null) {
        break missingId;
      }

      id = R.id.folderImage;
      ClickableImageView folderImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ClickableImageView ribbon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_shadow;
      View ribbonShadow = ViewBindings.findChildViewById(rootView, id);
      if (ribbonShadow == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AssembledFolderBinding((ConstraintLayout) rootView, counter,
          horizontalCenterGuide, folderImage, ribbon, ribbonShadow);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
