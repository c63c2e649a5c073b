/*
 * Binds the daily_card_back layout, a RelativeLayout root with ten descendant views: two ribbons,
 * a container, two download progress images, a frame, a glow mask, the image, a label and a mask.
 * The inflate overloads create the tree and delegate to bind. bind finds each view by id and
 * either builds the binding or throws, naming the first id it could not find. glowMask is the only
 * field typed as a plain View, so callers get no ImageView methods on it.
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
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DailyCardBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomRibbon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final ImageView downloadProgressEmpty;

  @NonNull
  public final ImageView frame;

  /**
   * Looked up as a plain View, so a view of any type under glow_mask satisfies bind.
   */
  @NonNull
  public final View glowMask;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView topRibbon;

  /**
   * The argument order matches the lookup order in bind. Swapping two of the ImageView arguments
   * would still compile but would bind the wrong views.
   */
  private DailyCardBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomRibbon,
      @NonNull RelativeLayout container, @NonNull ImageView downloadProgress,
      @NonNull ImageView downloadProgressEmpty, @NonNull ImageView frame, @NonNull View glowMask,
      @NonNull ImageView image, @NonNull TextView label, @NonNull ImageView mask,
      @NonNull ImageView topRibbon) {
    this.rootView = rootView;
    this.bottomRibbon = bottomRibbon;
    this.container = container;
    this.downloadProgress = downloadProgress;
    this.downloadProgressEmpty = downloadProgressEmpty;
    this.frame = frame;
    this.glowMask = glowMask;
    this.image = image;
    this.label = label;
    this.mask = mask;
    this.topRibbon = topRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root itself. With true it would return parent,
    // and bind would search and cast the wrong tree.
    View root = inflater.inflate(R.layout.daily_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardBackBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // All ten guarded lookups share one exit. The label sends any null straight to the throw
    // below, skipping the constructor, and id names the earliest failure in field order.
    missingId: {
      id = R.id.bottom_ribbon;
      ImageView bottomRibbon = rootView.findViewById(id);
      if (bottomRibbon == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_empty;
      ImageView downloadProgressEmpty = rootView.findViewById(id);
      if (downloadProgressEmpty == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.glow_mask;
      // findViewById returns the type inferred from the assignment, so View here needs no cast.
      View glowMask = rootView.findViewById(id);
      if (glowMask == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.top_ribbon;
      ImageView topRibbon = rootView.findViewById(id);
      if (topRibbon == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The RelativeLayout cast fails if bind
      // was given a root of another type.
      return new DailyCardBackBinding((RelativeLayout) rootView, bottomRibbon, container,
          downloadProgress, downloadProgressEmpty, frame, glowMask, image, label, mask, topRibbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
