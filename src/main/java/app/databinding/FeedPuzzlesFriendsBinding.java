/*
 * Binds a ConstraintLayout-rooted layout with four required children: a FrameLayout, a
 * ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes it to
 * bind. bind resolves each child by id in declaration order and throws a NullPointerException
 * naming the first id it does not find.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBindings;

public final class FeedPuzzlesFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedFriendsContainer;

  @NonNull
  public final ProgressBar feedProgressBar;

  @NonNull
  public final RecyclerView feedPuzzles;

  /**
   * This field is resolved from the id swipeToRefreshHorizontal, not from an id matching its own
   * name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FeedPuzzlesFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedFriendsContainer, @NonNull ProgressBar feedProgressBar,
      @NonNull RecyclerView feedPuzzles, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.feedFriendsContainer = feedFriendsContainer;
    this.feedProgressBar = feedProgressBar;
    this.feedPuzzles = feedPuzzles;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPuzzlesFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPuzzlesFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only providing layout params. Calling this with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(Xi.Layouts.fragment_feed_puzzles_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPuzzlesFriendsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the id whose lookup returned null, so the code
    // after the block reports exactly that view.
    missingId: {
      id = Xi.Ids.feed_friends_container;
      FrameLayout feedFriendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedFriendsContainer == null) {
        break missingId;
      }

      id = Xi.Ids.feed_progressbar;
      ProgressBar feedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedProgressBar == null) {
        break missingId;
      }

      id = Xi.Ids.feed_puzzles;
      RecyclerView feedPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (feedPuzzles == null) {
        break missingId;
      }

      id = Xi.Ids.swipeToRefreshHorizontal;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The root must also be a
      // ConstraintLayout or the cast throws.
      return new FeedPuzzlesFriendsBinding((ConstraintLayout) rootView, feedFriendsContainer,
          feedProgressBar, feedPuzzles, swipeRefresh);
    }
    // For instance, if the RecyclerView id is absent, id is Xi.Ids.feed_puzzles here and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
