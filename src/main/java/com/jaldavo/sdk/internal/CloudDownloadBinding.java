/*
 * View binding for a FrameLayout that holds a cloud button and a circular download progress bar.
 * bind looks up each child by ID in turn and wraps the children together with the root. If any
 * child is absent, it throws with the resource name of the first ID not found.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class CloudDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ClickableImageView cloudButton;

  @NonNull
  public final CircleProgressBar cloudDownloadProgressBar;

  private CloudDownloadBinding(@NonNull FrameLayout root,
      @NonNull ClickableImageView cloudButton,
      @NonNull CircleProgressBar cloudDownloadProgressBar) {
    this.root = root;
    this.cloudButton = cloudButton;
    this.cloudDownloadProgressBar = cloudDownloadProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloudDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // view that was not found.
    missingId: {
      id = MainIds.cloud_btn;
      ClickableImageView cloudButton = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cloudButton == null) {
        break missingId;
      }

      id = MainIds.cloud_download_progress_bar;
      CircleProgressBar cloudDownloadProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (cloudDownloadProgressBar == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new CloudDownloadBinding((FrameLayout) rootView, cloudButton,
          cloudDownloadProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
