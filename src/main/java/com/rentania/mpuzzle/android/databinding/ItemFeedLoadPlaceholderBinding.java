/*
 * Wraps the item_feed_load_placeholder layout, whose FeedItemRelativeLayout root is the only view
 * kept. Both inflate overloads build the tree and end in bind; the one-argument form uses no
 * parent and never attaches.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.rentania.mpuzzle.gp.R;

public final class ItemFeedLoadPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  private ItemFeedLoadPlaceholderBinding(@NonNull FeedItemRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedLoadPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedLoadPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added just below,
    // so it is never attached twice.
    View root = inflater.inflate(R.layout.item_feed_load_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedLoadPlaceholderBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without this check a null root would be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FeedItemRelativeLayout.
    return new ItemFeedLoadPlaceholderBinding((FeedItemRelativeLayout) rootView);
  }
}
