/*
 * Holds typed references to the views of the fragment_user_puzzles layout. inflate creates the
 * view tree and passes its root to bind. bind finds nine required children by id one after
 * another, casts each to its declared widget type, and builds the binding only if all nine are
 * found. The back button is taken directly as a ClickableImageView, with no nested binding. A
 * missing child ends the lookup with a NullPointerException that names its id.
 */
package com.jaldavo.sdk.internal;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class UserPuzzlesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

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

  @NonNull
  public final View horDivider;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshHorizontal;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final CircularImageView titleUserpic;

  private UserPuzzlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView backButton, @NonNull TextView emptyListView,
      @NonNull ProgressBar feedProgressBar, @NonNull RecyclerView feedPuzzles,
      @NonNull TextView feedTitle, @NonNull View horDivider,
      @NonNull SwipeRefreshLayout swipeToRefreshHorizontal, @NonNull LinearLayout titleContainer,
      @NonNull CircularImageView titleUserpic) {
    this.root = rootView;
    this.backButton = backButton;
    this.emptyListView = emptyListView;
    this.feedProgressBar = feedProgressBar;
    this.feedPuzzles = feedPuzzles;
    this.feedTitle = feedTitle;
    this.horDivider = horDivider;
    this.swipeToRefreshHorizontal = swipeToRefreshHorizontal;
    this.titleContainer = titleContainer;
    this.titleUserpic = titleUserpic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserPuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the binding wraps the layout root; true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_user_puzzles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPuzzlesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup saves its id before searching, so a break leaves id pointing at the view that
    // was not found; if feed_title is absent, id equals CommonViewIds.feed_title and the message
    // names that resource.
    missingId: {
      id = CommonViewIds.back_btn;
      ClickableImageView backButton = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = CommonViewIds.empty_list_view;
      TextView emptyListView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = CommonViewIds.feed_progressbar;
      ProgressBar feedProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (feedProgressBar == null) {
        break missingId;
      }

      id = CommonViewIds.feed_puzzles;
      RecyclerView feedPuzzles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feedPuzzles == null) {
        break missingId;
      }

      id = CommonViewIds.feed_title;
      TextView feedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = CommonViewIds.hor_divider;
      // Kept as a plain View, so any widget type with this id is accepted.
      View horDivider = ViewBindings.findChildViewById(rootView, id);
      if (horDivider == null) {
        break missingId;
      }

      id = CommonViewIds.swipeToRefreshHorizontal;
      // Cast without a type check; if the layout uses another widget type for this id, a
      // ClassCastException is thrown instead of the missing-view error.
      SwipeRefreshLayout swipeToRefreshHorizontal = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshHorizontal == null) {
        break missingId;
      }

      id = CommonViewIds.title_cont;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = CommonViewIds.title_userpic;
      CircularImageView titleUserpic = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleUserpic == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new UserPuzzlesBinding((ConstraintLayout) rootView, backButton, emptyListView,
          feedProgressBar, feedPuzzles, feedTitle, horDivider, swipeToRefreshHorizontal,
          titleContainer, titleUserpic);
    }
    // getResourceName turns the numeric id into its name for the message; if the id is not a known
    // resource, it throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
