/*
 * Wraps the item_feed_btn_empty layout, which exposes no child views, so the holder carries only
 * its root. Both inflate overloads end in bind, and the one-argument form inflates without a
 * parent and attaches nothing.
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

public final class ItemFeedBtnEmptyBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  private ItemFeedBtnEmptyBinding(@NonNull FeedItemRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBtnEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBtnEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for it, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_feed_btn_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBtnEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ItemFeedBtnEmptyBinding((FeedItemRelativeLayout) rootView);
  }
}
