/*
 * Wraps an inflated puzzle footer layout, whose root must be a ConstraintLayout, and gives typed,
 * non-null access to its cloud button, its cloud download progress bar and its delete button. Both
 * inflate overloads create the hierarchy and hand its root to bind. bind looks up each child by id
 * in a fixed order and builds the instance through the private constructor. Only a fully resolved
 * hierarchy produces an instance.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PuzzleFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView cloudButton;

  @NonNull
  public final CircleProgressBar cloudDownloadProgressBar;

  @NonNull
  public final ClickableImageView deleteButton;

  private PuzzleFooterBinding(@NonNull ConstraintLayout root,
      @NonNull ClickableImageView cloudButton, @NonNull CircleProgressBar cloudDownloadProgressBar,
      @NonNull ClickableImageView deleteButton) {
    this.root = root;
    this.cloudButton = cloudButton;
    this.cloudDownloadProgressBar = cloudDownloadProgressBar;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PuzzleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent, and
    // the parent here only supplies layout params. Attaching is left to addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(ViewIdResources.item_puzzle_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleFooterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that view, so only the first missing view
    // in this order is reported. For example, if cloud_btn resolves but
    // cloud_download_progress_bar does not, the message names the progress bar and delete_btn is
    // never searched.
    missingId: {
      id = AppResourceIds.cloud_btn;
      ClickableImageView cloudButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudButton == null) {
        break missingId;
      }

      id = AppResourceIds.cloud_download_progress_bar;
      CircleProgressBar cloudDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudDownloadProgressBar == null) {
        break missingId;
      }

      id = AppResourceIds.delete_btn;
      ClickableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a root of another class
      // surfaces as ClassCastException rather than as the missing-view message.
      return new PuzzleFooterBinding((ConstraintLayout) rootView, cloudButton,
          cloudDownloadProgressBar, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
