/*
 * Gives typed access to the fragment_feed_puzzles layout: a progress bar, a puzzle list and two
 * optional refresh layouts. inflate builds the tree and passes it to bind. bind requires the
 * progress bar and the list, and stops at the first of them that is missing with a
 * NullPointerException naming its id. Either refresh layout may be absent, in which case its field
 * stays null. Callers must therefore check both refresh fields before use.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentFeedPuzzlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar feedProgressbar;

  @NonNull
  public final RecyclerView feedPuzzles;

  /**
   * Null when the tree has no swipeToRefresh view. bind does not require it.
   */
  @Nullable
  public final SwipeRefreshLayout swipeToRefresh;

  @Nullable
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal;

  private FragmentFeedPuzzlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar feedProgressbar, @NonNull RecyclerView feedPuzzles,
      @Nullable SwipeRefreshLayout swipeToRefresh,
      @Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal) {
    this.rootView = rootView;
    this.feedProgressbar = feedProgressbar;
    this.feedPuzzles = feedPuzzles;
    this.swipeToRefresh = swipeToRefresh;
    this.swipeToRefreshHorizontal = swipeToRefreshHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedPuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedPuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_puzzles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedPuzzlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.feed_progressbar;
      ProgressBar feedProgressbar = rootView.findViewById(id);
      if (feedProgressbar == null) {
        break missingId;
      }

      id = R.id.feed_puzzles;
      RecyclerView feedPuzzles = rootView.findViewById(id);
      if (feedPuzzles == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      // This lookup and the next have no check, so a missing refresh layout is stored as null and
      // binding continues.
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);

      id = R.id.swipeToRefreshHorizontal;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal = rootView.findViewById(id);

      // The cast to ConstraintLayout happens only after the required views are found, so a root of
      // the wrong type throws ClassCastException here.
      return new FragmentFeedPuzzlesBinding((ConstraintLayout) rootView, feedProgressbar,
          feedPuzzles, swipeToRefresh, swipeToRefreshHorizontal);
    }
    // For example, a tree lacking feed_puzzles passes the progress bar check, then exits with id
    // set to R.id.feed_puzzles, and that resource name goes into the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
