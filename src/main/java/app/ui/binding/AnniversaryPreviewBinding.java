/*
 * Binds the views of the animated preview layout, which is inflated straight into a
 * caller-supplied parent rather than built as a standalone root. inflate adds the layout's content
 * to parent and then binds from parent itself, so getRoot returns the container the caller passed
 * in. bind requires five child ids and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.rentania.utils.TransformableBitmapShimmerFrame;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AnniversaryPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView smallLabel;

  @NonNull
  public final ImageView paperClip;

  @NonNull
  public final RoundedImageView previewImage;

  @NonNull
  public final TransformableBitmapShimmerFrame previewImageContainer;

  @NonNull
  public final RoundedImageView hiddenMask;

  private AnniversaryPreviewBinding(@NonNull View rootView, @NonNull ImageView smallLabel,
      @NonNull ImageView paperClip, @NonNull RoundedImageView previewImage,
      @NonNull TransformableBitmapShimmerFrame previewImageContainer,
      @NonNull RoundedImageView hiddenMask) {
    this.rootView = rootView;
    this.smallLabel = smallLabel;
    this.paperClip = paperClip;
    this.previewImage = previewImage;
    this.previewImageContainer = previewImageContainer;
    this.hiddenMask = hiddenMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnniversaryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because Java does not enforce @NonNull; without a parent the inflated views
    // would have no container to be bound from.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This LayoutInflater overload attaches the inflated content to parent, which is why bind is
    // handed parent rather than a separate root.
    inflater.inflate(LayoutIds.dialog_difficulty_selection_animated_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static AnniversaryPreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.anniversary_preview_small_label;
      ImageView smallLabel = ViewBindings.findChildViewById(rootView, id);
      if (smallLabel == null) {
        break missingId;
      }

      id = ViewIds.paperClip;
      ImageView paperClip = ViewBindings.findChildViewById(rootView, id);
      if (paperClip == null) {
        break missingId;
      }

      id = ViewIds.previewImage;
      RoundedImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ViewIds.previewImageContainer;
      TransformableBitmapShimmerFrame previewImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewImageContainer == null) {
        break missingId;
      }

      id = ViewIds.previewMelriTecHiddenMask;
      RoundedImageView hiddenMask = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMask == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing the message names only the
      // first: with paperClip and hiddenMask both absent, paperClip is the one reported.
      return new AnniversaryPreviewBinding(rootView, smallLabel, paperClip, previewImage,
          previewImageContainer, hiddenMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
