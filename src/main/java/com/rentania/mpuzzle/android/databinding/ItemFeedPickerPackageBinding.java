/*
 * Holds typed references to the views of the feed picker package item, which are an icon, a photo
 * count text and a title, all under a FeedItemRelativeLayout root. Both inflate overloads end in
 * bind, and so does passing an existing view to bind directly. bind looks up each child by id and
 * throws if any is absent, so every instance it returns holds three non-null views.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.evrito.mopub.R;

public final class ItemFeedPickerPackageBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView photosCount;

  @NonNull
  public final TextView title;

  private ItemFeedPickerPackageBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView photosCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.photosCount = photosCount;
    this.title = title;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPickerPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedPickerPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. This makes it return the layout root itself
    // rather than the parent, and bind needs that root. Attaching then happens through addView.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_feed_picker_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedPickerPackageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out with id still naming
    // the absent view, and only the first absent view in lookup order is reported.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.photos_count;
      TextView photosCount = rootView.findViewById(id);
      if (photosCount == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FeedItemRelativeLayout, or the cast throws ClassCastException.
      return new ItemFeedPickerPackageBinding((FeedItemRelativeLayout) rootView, iconView,
          photosCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
