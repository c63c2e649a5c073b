/*
 * Binds the item_feed_btn_add layout, whose root is itself the add button. inflate builds the view
 * tree and hands it to bind, which wraps the root in this holder, so callers reach the same view
 * through getRoot or btnAdd.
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

public final class ItemFeedBtnAddBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  /**
   * Refers to the very same object as rootView, because bind passes the one root cast for both
   * fields.
   */
  @NonNull
  public final FeedItemRelativeLayout btnAdd;

  private ItemFeedBtnAddBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull FeedItemRelativeLayout btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBtnAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBtnAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the step below, so the view is not added twice.
    View root = inflater.inflate(R.layout.item_feed_btn_add, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBtnAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FeedItemRelativeLayout.
    FeedItemRelativeLayout btnAdd = (FeedItemRelativeLayout) rootView;

    return new ItemFeedBtnAddBinding((FeedItemRelativeLayout) rootView, btnAdd);
  }
}
