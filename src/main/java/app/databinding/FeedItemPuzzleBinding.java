/*
 * Holds typed references to the eleven child views of a puzzle feed item whose root is a
 * FeedItemRelativeLayout. inflate creates the view tree without attaching it, adds it to the
 * parent if asked, then calls bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws on the first view it cannot find. Every field is final and set once
 * in the private constructor, so a binding reflects the views present when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedItemPuzzleBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  @NonNull
  public final RoundedImageView completedIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RoundedImageView deleteIconBackground;

  /**
   * This field is typed only as View, so callers must cast before using any widget-specific
   * method.
   */
  @NonNull
  public final View glowMask;

  @NonNull
  public final ShapeableImageView hiddenMask;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar imageLoadProgress;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout progressPlate;

  @NonNull
  public final CircularImageView user;

  /**
   * The only caller is bind, which passes references it has already checked are non-null.
   */
  private FeedItemPuzzleBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull RoundedImageView completedIcon, @NonNull ImageView deleteIcon,
      @NonNull RoundedImageView deleteIconBackground, @NonNull View glowMask,
      @NonNull ShapeableImageView hiddenMask, @NonNull ShapeableImageView image,
      @NonNull FrameLayout imageContainer, @NonNull ProgressBar imageLoadProgress,
      @NonNull ProgressBar progressIndicator, @NonNull LinearLayout progressPlate,
      @NonNull CircularImageView user) {
    this.rootView = rootView;
    this.completedIcon = completedIcon;
    this.deleteIcon = deleteIcon;
    this.deleteIconBackground = deleteIconBackground;
    this.glowMask = glowMask;
    this.hiddenMask = hiddenMask;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageLoadProgress = imageLoadProgress;
    this.progressIndicator = progressIndicator;
    this.progressPlate = progressPlate;
    this.user = user;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still supplies layout params.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(Xi.Layouts.item_feed_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemPuzzleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return, so control reaches the throw only when a view
    // is missing, and id still holds the id that failed.
    missingId: {
      id = Xi.Ids.completedIcon;
      // ViewBindings.findChildViewById searches the root's descendants. Its result is cast to the
      // declared type, so a view of another class under this id raises ClassCastException here.
      RoundedImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = Xi.Ids.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = Xi.Ids.delete_icon_bg;
      RoundedImageView deleteIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconBackground == null) {
        break missingId;
      }

      id = Xi.Ids.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = Xi.Ids.hidden_mask;
      ShapeableImageView hiddenMask = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMask == null) {
        break missingId;
      }

      id = Xi.Ids.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Xi.Ids.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = Xi.Ids.image_load_progress;
      ProgressBar imageLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadProgress == null) {
        break missingId;
      }

      id = Xi.Ids.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = Xi.Ids.progress_plate;
      LinearLayout progressPlate = ViewBindings.findChildViewById(rootView, id);
      if (progressPlate == null) {
        break missingId;
      }

      id = Xi.Ids.user;
      CircularImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FeedItemRelativeLayout. Any other root
      // type throws ClassCastException even after every child was found.
      return new FeedItemPuzzleBinding((FeedItemRelativeLayout) rootView, completedIcon, deleteIcon,
          deleteIconBackground, glowMask, hiddenMask, image, imageContainer, imageLoadProgress,
          progressIndicator, progressPlate, user);
    }
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // image and user were both absent, id would hold Xi.Ids.image when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
