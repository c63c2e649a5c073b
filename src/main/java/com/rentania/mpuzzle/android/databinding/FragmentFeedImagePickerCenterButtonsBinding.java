/*
 * Gives typed access to the fragment_feed_image_picker_center_buttons layout. The layout has a
 * camera button and a gallery button split by a vertical guideline, inside a container that is the
 * root itself. inflate creates the tree and passes it to bind. bind finds the two buttons and the
 * guideline by id and treats the root as the container. Any missing one of those three views stops
 * binding with a NullPointerException naming its id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentFeedImagePickerCenterButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView cameraBtn;

  /**
   * Points to the same object as rootView, since bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout centerButtonsContainer;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final Guideline vertGuideline;

  private FragmentFeedImagePickerCenterButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView cameraBtn, @NonNull ConstraintLayout centerButtonsContainer,
      @NonNull ImageView galleryBtn, @NonNull Guideline vertGuideline) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.centerButtonsContainer = centerButtonsContainer;
    this.galleryBtn = galleryBtn;
    this.vertGuideline = vertGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedImagePickerCenterButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedImagePickerCenterButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_image_picker_center_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedImagePickerCenterButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.camera_btn;
      ClickableImageView cameraBtn = rootView.findViewById(id);
      if (cameraBtn == null) {
        break missingId;
      }

      // There is no lookup or check here. id keeps R.id.camera_btn until the next assignment, and
      // a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout centerButtonsContainer = (ConstraintLayout) rootView;

      id = R.id.gallery_btn;
      ImageView galleryBtn = rootView.findViewById(id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.vert_guideline;
      // The guideline is required too, so a tree without vert_guideline throws even when both
      // buttons are present.
      Guideline vertGuideline = rootView.findViewById(id);
      if (vertGuideline == null) {
        break missingId;
      }

      return new FragmentFeedImagePickerCenterButtonsBinding((ConstraintLayout) rootView, cameraBtn,
          centerButtonsContainer, galleryBtn, vertGuideline);
    }
    // For example, if only gallery_btn is missing, the camera check passes, the cast succeeds, and
    // the message names gallery_btn.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
