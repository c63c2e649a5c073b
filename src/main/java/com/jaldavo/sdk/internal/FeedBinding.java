/*
 * Binds the views of the fragment_feed layout. inflate() inflates the layout and may attach it,
 * then bind() looks up the tab list, puzzle container and divider by id and wraps them with the
 * ConstraintLayout root. If any of those views is absent, bind() throws a NullPointerException
 * that names its resource.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedTabs;

  @NonNull
  public final FrameLayout fragmentPuzzleContainer;

  @NonNull
  public final View horDivider;

  private FeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView feedTabs,
      @NonNull FrameLayout fragmentPuzzleContainer, @NonNull View horDivider) {
    this.rootView = rootView;
    this.feedTabs = feedTabs;
    this.fragmentPuzzleContainer = fragmentPuzzleContainer;
    this.horDivider = horDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The add happens on the next lines, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutResourceIds.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves the id of the
    // first missing view. For example, if feed_tabs exists but fragment_puzzle_container does not,
    // the divider is never looked up.
    missingId: {
      id = CommonViewIds.feed_tabs;
      RecyclerView feedTabs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feedTabs == null) {
        break missingId;
      }

      id = CommonViewIds.fragment_puzzle_container;
      FrameLayout fragmentPuzzleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPuzzleContainer == null) {
        break missingId;
      }

      id = CommonViewIds.hor_divider;
      View horDivider = ViewBindings.findChildViewById(rootView, id);
      if (horDivider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FeedBinding((ConstraintLayout) rootView, feedTabs, fragmentPuzzleContainer,
          horDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
