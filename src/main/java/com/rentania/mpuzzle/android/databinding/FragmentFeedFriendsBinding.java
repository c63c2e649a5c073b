/*
 * Wraps fragment_feed_friends, whose root view is itself the RecyclerView. bind therefore searches
 * for nothing and stores that one object as both the root and feedFriends.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentFeedFriendsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView feedFriends;

  private FragmentFeedFriendsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView feedFriends) {
    this.rootView = rootView;
    this.feedFriends = feedFriends;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedFriendsBinding bind(@NonNull View rootView) {
    // This check fails fast with the message rootView, even though the parameter is marked
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws ClassCastException here, instead of the
    // missing-view message the other layouts use.
    RecyclerView feedFriends = (RecyclerView) rootView;

    return new FragmentFeedFriendsBinding((RecyclerView) rootView, feedFriends);
  }
}
