/*
 * Holds typed references to the eleven child views of the feed puzzle item, with a
 * FeedItemRelativeLayout root. These cover the image with its container, masks and load spinner,
 * the delete icon and its background, the medal, the progress plate with its indicator, and the
 * user avatar. Each inflate overload produces the layout and hands it to bind. bind finds every
 * child by id in a fixed order and throws on the first one that is absent, so an instance exists
 * only when all eleven are present.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.rentania.mpuzzle.gp.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedPuzzleBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RoundedImageView deleteIconBg;

  /**
   * Typed as a plain View, so any widget type under this id satisfies the binding.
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
  public final ImageView medal;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout progressPlate;

  @NonNull
  public final CircularImageView user;

  private ItemFeedPuzzleBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull RoundedImageView deleteIconBg, @NonNull View glowMask,
      @NonNull ShapeableImageView hiddenMask, @NonNull ShapeableImageView image,
      @NonNull FrameLayout imageContainer, @NonNull ProgressBar imageLoadProgress,
      @NonNull ImageView medal, @NonNull ProgressBar progressIndicator,
      @NonNull LinearLayout progressPlate, @NonNull CircularImageView user) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.deleteIconBg = deleteIconBg;
    this.glowMask = glowMask;
    this.hiddenMask = hiddenMask;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageLoadProgress = imageLoadProgress;
    this.medal = medal;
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
  public static ItemFeedPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root even when a parent is given. The parent
    // still supplies layout params, and attaching is done by addView only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_feed_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first and breaks out on null, which leaves id holding the absent
    // view's id. For example, if both medal and user are missing, medal is looked up first, so the
    // error names medal.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon_bg;
      RoundedImageView deleteIconBg = rootView.findViewById(id);
      if (deleteIconBg == null) {
        break missingId;
      }

      id = R.id.glow_mask;
      // findViewById here accepts any view class, so this check only fails when no view has the
      // id.
      View glowMask = rootView.findViewById(id);
      if (glowMask == null) {
        break missingId;
      }

      id = R.id.hidden_mask;
      // Assigning to a ShapeableImageView variable casts the found view, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      ShapeableImageView hiddenMask = rootView.findViewById(id);
      if (hiddenMask == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_load_progress;
      ProgressBar imageLoadProgress = rootView.findViewById(id);
      if (imageLoadProgress == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = rootView.findViewById(id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_plate;
      LinearLayout progressPlate = rootView.findViewById(id);
      if (progressPlate == null) {
        break missingId;
      }

      id = R.id.user;
      CircularImageView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // The root itself must be a FeedItemRelativeLayout for this cast to succeed.
      return new ItemFeedPuzzleBinding((FeedItemRelativeLayout) rootView, deleteIcon, deleteIconBg,
          glowMask, hiddenMask, image, imageContainer, imageLoadProgress, medal, progressIndicator,
          progressPlate, user);
    }
    // The id is turned into its resource name so the message identifies the layout child by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
