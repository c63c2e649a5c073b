/*
 * Gives typed access to the fragment_feed_image_picker layout: the back button, camera and gallery
 * buttons, image list, container and top panel. inflate builds the tree and passes the root to
 * bind. bind requires six of the views and treats two as optional. A missing optional view is
 * stored as null. A missing required view ends the lookup and throws with that view's resource
 * name. The lookup order sets which missing id gets reported first.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentFeedImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButton backBtn;

  @NonNull
  public final ClickableImageView cameraBtnBottom;

  /**
   * Nullable because bind accepts its absence, so it is null whenever the inflated tree has no
   * camera_btn_bottom_text.
   */
  @Nullable
  public final TextView cameraBtnBottomText;

  @NonNull
  public final ImageView galleryBtnBottom;

  /**
   * Null when the tree has no hor_divider, because bind does not check it.
   */
  @Nullable
  public final View horDivider;

  @NonNull
  public final RecyclerView imagesView;

  @NonNull
  public final ConstraintLayout listWithButtonsContainer;

  @NonNull
  public final RelativeLayout topPanel;

  private FragmentFeedImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButton backBtn, @NonNull ClickableImageView cameraBtnBottom,
      @Nullable TextView cameraBtnBottomText, @NonNull ImageView galleryBtnBottom,
      @Nullable View horDivider, @NonNull RecyclerView imagesView,
      @NonNull ConstraintLayout listWithButtonsContainer, @NonNull RelativeLayout topPanel) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cameraBtnBottom = cameraBtnBottom;
    this.cameraBtnBottomText = cameraBtnBottomText;
    this.galleryBtnBottom = galleryBtnBottom;
    this.horDivider = horDivider;
    this.imagesView = imagesView;
    this.listWithButtonsContainer = listWithButtonsContainer;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedImagePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.back_btn;
      BackButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.camera_btn_bottom;
      ClickableImageView cameraBtnBottom = rootView.findViewById(id);
      if (cameraBtnBottom == null) {
        break missingId;
      }

      id = R.id.camera_btn_bottom_text;
      // This lookup is optional: no check follows, so a missing text view just leaves null.
      // Reassigning id is harmless because every later required lookup sets id again before it can
      // break out.
      TextView cameraBtnBottomText = rootView.findViewById(id);

      id = R.id.gallery_btn_bottom;
      ImageView galleryBtnBottom = rootView.findViewById(id);
      if (galleryBtnBottom == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      // Also optional. An absent divider does not stop binding.
      View horDivider = rootView.findViewById(id);

      id = R.id.images_view;
      RecyclerView imagesView = rootView.findViewById(id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.list_with_buttons_container;
      ConstraintLayout listWithButtonsContainer = rootView.findViewById(id);
      if (listWithButtonsContainer == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // All required views are non-null at this point. The root cast still needs the top-level
      // view to be a ConstraintLayout.
      return new FragmentFeedImagePickerBinding((ConstraintLayout) rootView, backBtn,
          cameraBtnBottom, cameraBtnBottomText, galleryBtnBottom, horDivider, imagesView,
          listWithButtonsContainer, topPanel);
    }
    // Reached only from a required check. For example, a missing images_view exits with id set to
    // R.id.images_view, even if the optional hor_divider before it was also absent.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
