/*
 * Wraps the views of the portrait_level_selection_item layout. The inflate overloads build the
 * view tree and pass its root to bind, which looks up an image, a text view and a FloatProgressBar
 * by id and stores them in final fields next to the LinearLayout root. bind stops at the first id
 * that finds nothing and throws a NullPointerException naming that resource, so a binding that is
 * returned has every field set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.gp.R;

public final class PortraitLevelSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final FloatProgressBar progress;

  private PortraitLevelSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView levelImage, @NonNull TextView levelText,
      @NonNull FloatProgressBar progress) {
    this.rootView = rootView;
    this.levelImage = levelImage;
    this.levelText = levelText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitLevelSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitLevelSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters here and attaching is
    // done by hand below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.portrait_level_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitLevelSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if level_text is absent, the message below carries that resource's name.
    missingId: {
      id = R.id.level_image;
      ImageView levelImage = rootView.findViewById(id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      // The progress id comes from the ads library's resource class.
      id = com.evrito.mopub.R.id.progress;
      FloatProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PortraitLevelSelectionItemBinding((LinearLayout) rootView, levelImage, levelText,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
