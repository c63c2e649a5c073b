/*
 * Binds the item_feed_friend layout: a ConstraintLayout root with a CircularImageView and a
 * TextView. inflate creates the tree and passes it to bind, which looks up both children in order
 * and throws NullPointerException naming the first one not found. The two child IDs are read from
 * different R classes, com.appsflyer.R and butterknife.R.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;

public final class ItemFeedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final TextView text;

  private ItemFeedFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The full class name is needed because the bare R here is com.appsflyer.R.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_feed_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are missing, only the image ID appears in the error.
      CircularImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      // The text ID is taken from butterknife.R, not from the imported R.
      TextView text = rootView.findViewById(butterknife.R.id.text);
      if (text == null) {
        id = butterknife.R.id.text;
        break missingId;
      }

      return new ItemFeedFriendBinding((ConstraintLayout) rootView, image, text);
    }
    // id holds the ID of whichever lookup failed, set just before its break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
