/*
 * Binds the item_feed_friend_empty layout, a ConstraintLayout root with one CircularImageView and
 * no text view. inflate creates the tree and delegates to bind, which finds the image, casts the
 * root, and throws NullPointerException naming the ID when the image is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;

public final class ItemFeedFriendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView image;

  private ItemFeedFriendEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFriendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app R is written out because the bare R here is com.appsflyer.R, which also supplies the
    // image ID below.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_feed_friend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFriendEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Found anywhere under the root; a view with this ID but of another type throws
      // ClassCastException rather than the missing-ID error.
      CircularImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // The root cast comes after the lookup, so a missing image is reported even when the root
      // has the wrong type.
      return new ItemFeedFriendEmptyBinding((ConstraintLayout) rootView, image);
    }
    // Reached only by break, with id set to the image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
