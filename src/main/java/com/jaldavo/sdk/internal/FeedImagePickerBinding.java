/*
 * Wraps the fragment_feed_image_picker layout as typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up seven required children by id in a fixed order
 * and wraps the back_btn and center_buttons views in their own nested bindings. The first child it
 * cannot find stops the lookup and raises a NullPointerException naming that id, so a binding
 * object exists only when every view is present.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class FeedImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BackButtonBinding backButton;

  @NonNull
  public final ClickableImageView cameraButtonBottom;

  @NonNull
  public final CenterButtonsBinding centerButtons;

  @NonNull
  public final ImageView galleryButtonBottom;

  @NonNull
  public final RecyclerView imagesView;

  @NonNull
  public final ConstraintLayout listWithButtonsContainer;

  @NonNull
  public final RelativeLayout topPanel;

  private FeedImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonBinding backButton, @NonNull ClickableImageView cameraButtonBottom,
      @NonNull CenterButtonsBinding centerButtons, @NonNull ImageView galleryButtonBottom,
      @NonNull RecyclerView imagesView, @NonNull ConstraintLayout listWithButtonsContainer,
      @NonNull RelativeLayout topPanel) {
    this.root = rootView;
    this.backButton = backButton;
    this.cameraButtonBottom = cameraButtonBottom;
    this.centerButtons = centerButtons;
    this.galleryButtonBottom = galleryButtonBottom;
    this.imagesView = imagesView;
    this.listWithButtonsContainer = listWithButtonsContainer;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so bind receives the
    // layout's own root rather than the parent; passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_feed_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before the lookup, so breaking out of this labeled block
    // leaves id naming the first missing view, which the code after the block turns into the
    // error.
    missingId: {
      id = CommonViewIds.back_btn;
      View back_btn = ViewBindings.findChildViewById(rootView, id);
      if (back_btn == null) {
        break missingId;
      }
      // back_btn is exposed only through BackButtonBinding, which is built from the view found
      // here.
      BackButtonBinding backButton = BackButtonBinding.bind(back_btn);

      id = CommonViewIds.camera_btn_bottom;
      // The casts assume the layout declares each id with a compatible widget type; a mismatch
      // throws ClassCastException rather than the missing-view error.
      ClickableImageView cameraButtonBottom = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonBottom == null) {
        break missingId;
      }

      id = CommonViewIds.center_buttons;
      View center_buttons = ViewBindings.findChildViewById(rootView, id);
      if (center_buttons == null) {
        break missingId;
      }
      CenterButtonsBinding centerButtons = CenterButtonsBinding.bind(center_buttons);

      id = CommonViewIds.gallery_btn_bottom;
      ImageView galleryButtonBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryButtonBottom == null) {
        break missingId;
      }

      id = CommonViewIds.images_view;
      RecyclerView imagesView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = CommonViewIds.list_with_buttons_container;
      ConstraintLayout listWithButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listWithButtonsContainer == null) {
        break missingId;
      }

      id = CommonViewIds.top_panel;
      RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, since it is cast without a check.
      return new FeedImagePickerBinding((ConstraintLayout) rootView, backButton, cameraButtonBottom,
          centerButtons, galleryButtonBottom, imagesView, listWithButtonsContainer, topPanel);
    }
    // Turns the numeric id into its resource name, so the message shows the view's id name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
