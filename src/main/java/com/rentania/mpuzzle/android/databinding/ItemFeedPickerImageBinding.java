/*
 * Binds the item_feed_picker_image layout, a FeedItemRelativeLayout root holding a
 * RoundedImageView. inflate builds the tree, attaches it only when asked, and passes it to bind,
 * which finds the image, casts the root and returns the holder, or throws NullPointerException
 * naming the missing ID. The layout and the view ID come from two different R classes.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evrito.mopub.R;

public final class ItemFeedPickerImageBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  /**
   * Set once in the constructor and never null once bind returns.
   */
  @NonNull
  public final RoundedImageView iconView;

  private ItemFeedPickerImageBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull RoundedImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedPickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app R class in full, because R in this file is
    // com.evrito.mopub.R.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_feed_picker_image, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedPickerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon_view is resolved from com.evrito.mopub.R. The view must exist and be a
      // RoundedImageView, or bind throws.
      RoundedImageView iconView = rootView.findViewById(R.id.icon_view);
      if (iconView == null) {
        // Stored only on this failure path, just before break jumps past the return to the throw.
        id = R.id.icon_view;
        break missingId;
      }

      // The root is cast only after the image is found, so a missing icon_view is reported before
      // a wrong root type.
      return new ItemFeedPickerImageBinding((FeedItemRelativeLayout) rootView, iconView);
    }
    // getResourceName gives the full name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
