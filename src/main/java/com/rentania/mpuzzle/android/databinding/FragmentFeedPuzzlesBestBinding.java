/*
 * Gives typed access to the fragment_feed_puzzles_best layout: a progress bar, a puzzle list, an
 * optional filter button and two optional refresh layouts. inflate builds the tree and passes it
 * to bind. bind requires only the progress bar and the list, and stores null for any optional view
 * it cannot find. The filter button is wrapped in its own ItemFeedBtnFilterBinding. So callers get
 * that nested binding, not a raw view, and must handle null for it and for both refresh layouts.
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

public final class FragmentFeedPuzzlesBestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included filter button. It is null when the tree has no
   * feed_btn_filter view.
   */
  @Nullable
  public final ItemFeedBtnFilterBinding feedBtnFilter;

  @NonNull
  public final ProgressBar feedProgressbar;

  @NonNull
  public final RecyclerView feedPuzzles;

  @Nullable
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Same class as swipeToRefresh, written with its full name. Both are optional and may each be
   * null.
   */
  @Nullable
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal;

  private FragmentFeedPuzzlesBestBinding(@NonNull ConstraintLayout rootView,
      @Nullable ItemFeedBtnFilterBinding feedBtnFilter, @NonNull ProgressBar feedProgressbar,
      @NonNull RecyclerView feedPuzzles, @Nullable SwipeRefreshLayout swipeToRefresh,
      @Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal) {
    this.rootView = rootView;
    this.feedBtnFilter = feedBtnFilter;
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
  public static FragmentFeedPuzzlesBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedPuzzlesBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached during inflation. It is added to the parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_puzzles_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedPuzzlesBestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.feed_btn_filter;
      View feedBtnFilter = rootView.findViewById(id);
      // The included view is found by its own id and passed to ItemFeedBtnFilterBinding.bind. When
      // it is absent, no nested binding is made and no error is raised.
      ItemFeedBtnFilterBinding feedBtnFilterBinding = feedBtnFilter != null ? ItemFeedBtnFilterBinding.bind(feedBtnFilter) : null;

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
      // Neither refresh layout is checked, so a tree with one of them, both or neither still
      // binds.
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);

      id = R.id.swipeToRefreshHorizontal;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal = rootView.findViewById(id);

      // All required views were found by this point. The cast requires the top-level view to be a
      // ConstraintLayout.
      return new FragmentFeedPuzzlesBestBinding((ConstraintLayout) rootView, feedBtnFilterBinding,
          feedProgressbar, feedPuzzles, swipeToRefresh, swipeToRefreshHorizontal);
    }
    // Only feed_progressbar or feed_puzzles can lead here, and feed_progressbar is reported first
    // when both are missing.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
