/*
 * Binds a ConstraintLayout screen with nine required children: a back button, an empty-list text,
 * a progress bar, a RecyclerView, a title text, a divider, a SwipeRefreshLayout, a title row and a
 * user picture. inflate creates the tree detached, adds it to parent on request and hands it to
 * bind. bind resolves the children by id in declaration order and stops at the first missing one,
 * throwing a NullPointerException that carries that id's resource name. Otherwise the private
 * constructor stores every reference in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPuzzlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only stores this reference and sets no listener on it.
   */
  @NonNull
  public final ClickableImageView backButton;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final ProgressBar feedProgressBar;

  @NonNull
  public final RecyclerView feedPuzzles;

  @NonNull
  public final TextView feedTitle;

  /**
   * This is a plain View found under hor_divider, so callers must cast for anything beyond View
   * methods.
   */
  @NonNull
  public final View horizontalDivider;

  /**
   * This field is found under swipeToRefreshHorizontal, the same id FeedPuzzlesFriendsBinding uses
   * for its refresh view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final CircularImageView titleUserPic;

  private UserPuzzlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView backButton, @NonNull TextView emptyListView,
      @NonNull ProgressBar feedProgressBar, @NonNull RecyclerView feedPuzzles,
      @NonNull TextView feedTitle, @NonNull View horizontalDivider,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout titleContainer,
      @NonNull CircularImageView titleUserPic) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyListView = emptyListView;
    this.feedProgressBar = feedProgressBar;
    this.feedPuzzles = feedPuzzles;
    this.feedTitle = feedTitle;
    this.horizontalDivider = horizontalDivider;
    this.swipeRefresh = swipeRefresh;
    this.titleContainer = titleContainer;
    this.titleUserPic = titleUserPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attachment to the check below. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(Xi.Layouts.fragment_user_puzzles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPuzzlesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Each break skips the constructor call, so control falls through to the throw with id naming
    // the failed lookup.
    missingId: {
      id = Xi.Ids.back_btn;
      ClickableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Xi.Ids.empty_list_view;
      TextView emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      // FeedPuzzlesFriendsBinding also uses this id and feed_puzzles. Each binding searches only
      // within its own root, so the two do not conflict.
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

      id = Xi.Ids.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = Xi.Ids.hor_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = Xi.Ids.swipeToRefreshHorizontal;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = Xi.Ids.title_cont;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = Xi.Ids.title_userpic;
      CircularImageView titleUserPic = ViewBindings.findChildViewById(rootView, id);
      if (titleUserPic == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here, even after every child
      // is found.
      return new UserPuzzlesBinding((ConstraintLayout) rootView, backButton, emptyListView,
          feedProgressBar, feedPuzzles, feedTitle, horizontalDivider, swipeRefresh, titleContainer,
          titleUserPic);
    }
    // Example: if back_btn and empty_list_view resolve but feed_progressbar does not, id is
    // Xi.Ids.feed_progressbar here and the remaining six lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
