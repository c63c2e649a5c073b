/*
 * Binds the item_puzzle_image layout to typed, final references for its thirteen child views, so
 * callers reach them as fields instead of repeating lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each id in a fixed order and constructs the
 * binding only once every view is present. Otherwise it throws, naming the first absent id. The
 * root must be a ConstraintLayout, and each binding holds the views of the one tree it was built
 * from.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class ItemPuzzleImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView badge;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final View glowMask;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView medalPieces;

  @NonNull
  public final ImageView medalRotation;

  @NonNull
  public final ImageView options;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ProgressBar puzzleProgress;

  @NonNull
  public final ClickableImageView subscribeLock;

  @NonNull
  public final ClickableImageView subscribeRibbonBottom;

  @NonNull
  public final ClickableImageView subscribeRibbonTop;

  @NonNull
  public final EditText text;

  /**
   * Private, so instances come only from bind, which passes only non-null views found in the same
   * tree.
   */
  private ItemPuzzleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badge, @NonNull ClickableImageView border,
      @NonNull View glowMask, @NonNull ImageView medal, @NonNull TextView medalPieces,
      @NonNull ImageView medalRotation, @NonNull ImageView options,
      @NonNull ClickableImageView puzzleImage, @NonNull ProgressBar puzzleProgress,
      @NonNull ClickableImageView subscribeLock,
      @NonNull ClickableImageView subscribeRibbonBottom,
      @NonNull ClickableImageView subscribeRibbonTop, @NonNull EditText text) {
    this.rootView = rootView;
    this.badge = badge;
    this.border = border;
    this.glowMask = glowMask;
    this.medal = medal;
    this.medalPieces = medalPieces;
    this.medalRotation = medalRotation;
    this.options = options;
    this.puzzleImage = puzzleImage;
    this.puzzleProgress = puzzleProgress;
    this.subscribeLock = subscribeLock;
    this.subscribeRibbonBottom = subscribeRibbonBottom;
    this.subscribeRibbonTop = subscribeRibbonTop;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // a non-null parent is still passed so that it supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_puzzle_image, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.badge;
      ClickableImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's. findViewById matches
      // by integer value, so the layout's border view must carry that same value.
      id = com.evrito.mopub.R.id.border;
      ClickableImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.glow_mask;
      View glowMask = rootView.findViewById(id);
      if (glowMask == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = rootView.findViewById(id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.medal_pieces;
      TextView medalPieces = rootView.findViewById(id);
      if (medalPieces == null) {
        break missingId;
      }

      id = R.id.medal_rotation;
      ImageView medalRotation = rootView.findViewById(id);
      if (medalRotation == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.puzzle_image;
      ClickableImageView puzzleImage = rootView.findViewById(id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = R.id.puzzle_progress;
      ProgressBar puzzleProgress = rootView.findViewById(id);
      if (puzzleProgress == null) {
        break missingId;
      }

      id = R.id.subscribe_lock;
      ClickableImageView subscribeLock = rootView.findViewById(id);
      if (subscribeLock == null) {
        break missingId;
      }

      id = R.id.subscribe_ribbon_bottom;
      ClickableImageView subscribeRibbonBottom = rootView.findViewById(id);
      if (subscribeRibbonBottom == null) {
        break missingId;
      }

      id = R.id.subscribe_ribbon_top;
      ClickableImageView subscribeRibbonTop = rootView.findViewById(id);
      if (subscribeRibbonTop == null) {
        break missingId;
      }

      // Like border, the text id is taken from another package's R class and is matched only by
      // its integer value.
      id = butterknife.R.id.text;
      EditText text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; any other root class
      // throws ClassCastException even after all thirteen lookups passed.
      return new ItemPuzzleImageBinding((ConstraintLayout) rootView, badge, border, glowMask,
          medal, medalPieces, medalRotation, options, puzzleImage, puzzleProgress, subscribeLock,
          subscribeRibbonBottom, subscribeRibbonTop, text);
    }
    // id still holds the last value assigned before the break. For example, if medal is absent it
    // is R.id.medal, and the message ends with that resource's qualified name. getResourceName
    // itself throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
