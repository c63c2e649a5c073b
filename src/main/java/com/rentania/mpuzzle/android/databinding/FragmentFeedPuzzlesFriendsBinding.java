/*
 * Holds direct references to the views of the fragment_feed_puzzles_friends layout so callers skip
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which resolves
 * every child by id once; bind can also wrap a tree inflated elsewhere. The progress bar and
 * recycler view are required, and bind throws when either is absent. The two frame containers and
 * the two refresh layouts are stored as found and may be null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentFeedPuzzlesFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores the lookup result without a check, so test it before use; the
   * same holds for the other nullable fields.
   */
  @Nullable
  public final FrameLayout feedFriendsContainer;

  @Nullable
  public final FrameLayout feedFriendsContainer1;

  @NonNull
  public final ProgressBar feedProgressbar;

  @NonNull
  public final RecyclerView feedPuzzles;

  @Nullable
  public final SwipeRefreshLayout swipeToRefresh;

  @Nullable
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal;

  private FragmentFeedPuzzlesFriendsBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout feedFriendsContainer, @Nullable FrameLayout feedFriendsContainer1,
      @NonNull ProgressBar feedProgressbar, @NonNull RecyclerView feedPuzzles,
      @Nullable SwipeRefreshLayout swipeToRefresh,
      @Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal) {
    this.rootView = rootView;
    this.feedFriendsContainer = feedFriendsContainer;
    this.feedFriendsContainer1 = feedFriendsContainer1;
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
  public static FragmentFeedPuzzlesFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedPuzzlesFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent; the requested attach is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_feed_puzzles_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedPuzzlesFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup, so when a null breaks out of this block it names the
    // view that failed: a tree lacking feed_puzzles leaves id at R.id.feed_puzzles.
    missingId: {
      FrameLayout feedFriendsContainer = rootView.findViewById(R.id.feed_friends_container);
      FrameLayout feedFriendsContainer1 = rootView.findViewById(R.id.feed_friends_container);
      id = R.id.feed_progressbar;
      ProgressBar feedProgressbar = rootView.findViewById(R.id.feed_progressbar);
      if (feedProgressbar == null) {
        break missingId;
      }

      id = R.id.feed_puzzles;
      RecyclerView feedPuzzles = rootView.findViewById(R.id.feed_puzzles);
      if (feedPuzzles == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal = rootView.findViewById(R.id.swipeToRefreshHorizontal);

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentFeedPuzzlesFriendsBinding((ConstraintLayout) rootView, feedFriendsContainer,
          feedFriendsContainer1, feedProgressbar, feedPuzzles, swipeToRefresh,
          swipeToRefreshHorizontal);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
