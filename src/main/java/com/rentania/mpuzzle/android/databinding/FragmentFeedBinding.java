/*
 * Gives typed access to the views of the fragment_feed layout. Both inflate methods build the view
 * tree and pass its root to bind, and bind can also wrap a tree that was inflated elsewhere. bind
 * looks up the tab list, the puzzle container and the divider by id. It returns an object only
 * when all three exist, and otherwise throws with the name of the first id it could not find. The
 * root has to be a ConstraintLayout, because bind casts it to that type.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedTabs;

  @NonNull
  public final FrameLayout fragmentPuzzleContainer;

  @NonNull
  public final View horDivider;

  private FragmentFeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView feedTabs,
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
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built. Attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.feed_tabs;
      RecyclerView feedTabs = rootView.findViewById(id);
      if (feedTabs == null) {
        break missingId;
      }

      id = R.id.fragment_puzzle_container;
      FrameLayout fragmentPuzzleContainer = rootView.findViewById(id);
      if (fragmentPuzzleContainer == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      View horDivider = rootView.findViewById(id);
      if (horDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new FragmentFeedBinding((ConstraintLayout) rootView, feedTabs,
          fragmentPuzzleContainer, horDivider);
    }
    // For example, if feed_tabs is absent, the block exits at its first check with id still
    // R.id.feed_tabs, and the message carries that full resource name in package:id/feed_tabs
    // form.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
