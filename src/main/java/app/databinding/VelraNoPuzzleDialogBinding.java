/*
 * Binds the dialog_feed_share_puzzle layout: a border, a close button, a content child, and a
 * progress container and progress bar under a ConstraintLayout root. bind resolves the outer views
 * in order. When it reaches the content child, it delegates to VelraNoPuzzleContentBinding.bind,
 * so the inner views are exposed as one nested binding. Code reaches those inner views through
 * contentBinding rather than through fields of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import Xi.Ids;
import Xi.Layouts;

/**
 * ViewBinding class for the layout `dialog_feed_share_puzzle`.
 */
public final class VelraNoPuzzleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView closeButton;

  /**
   * A binding built on the content child view, not on this root. Its getRoot() returns that child.
   */
  @NonNull
  public final VelraNoPuzzleContentBinding contentBinding;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressView;

  private VelraNoPuzzleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ImageView closeButton, @NonNull VelraNoPuzzleContentBinding contentBinding,
      @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.border = border;
    this.closeButton = closeButton;
    this.contentBinding = contentBinding;
    this.progressContainer = progressContainer;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelraNoPuzzleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelraNoPuzzleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.dialog_feed_share_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelraNoPuzzleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = Ids.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Ids.content;
      // Fetched as a plain View because only the id's presence is checked here. The nested bind's
      // cast is what enforces the child's concrete type.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The nested bind runs before the progress views are checked. A missing inner view therefore
      // throws from inside that call with the inner view's name, even if progress views are
      // missing too. Such a failure never passes through this method's missingId block.
      VelraNoPuzzleContentBinding binding_contentBinding = VelraNoPuzzleContentBinding.bind(contentBinding);

      id = Ids.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = Ids.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new VelraNoPuzzleDialogBinding((ConstraintLayout) rootView, border, closeButton,
          binding_contentBinding, progressContainer, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
