/*
 * Binds the cloud_layout layout, whose FrameLayout root holds a clickable cloud button and a
 * CircleProgressBar. bind finds both children by id, cloud_btn before cloud_download_progress_bar,
 * and throws with the missing id's resource name if either is absent; both inflate overloads end
 * in bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

/** A view binding for the cloud_layout layout. */
public final class CloudLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ClickableImageView cloudBtn;

  @NonNull public final CircleProgressBar cloudDownloadProgressBar;

  private CloudLayoutBinding(@NonNull FrameLayout rootView, @NonNull ClickableImageView cloudBtn,
      @NonNull CircleProgressBar cloudDownloadProgressBar) {
    this.rootView = rootView;
    this.cloudBtn = cloudBtn;
    this.cloudDownloadProgressBar = cloudDownloadProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; a break leaves it pointing at the absent child, so with
    // cloud_btn present and the progress bar missing, the message names
    // cloud_download_progress_bar.
    int id;
    missingId: {
      id = AppResourceIds.cloud_btn;
      ClickableImageView cloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudBtn == null) {
        break missingId;
      }

      id = AppResourceIds.cloud_download_progress_bar;
      CircleProgressBar cloudDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudDownloadProgressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups pass.
      return new CloudLayoutBinding((FrameLayout) rootView, cloudBtn, cloudDownloadProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually so the returned binding always wraps the inflated root; a true flag needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(ViewIdResources.cloud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
