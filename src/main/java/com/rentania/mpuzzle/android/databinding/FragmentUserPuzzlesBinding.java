/*
 * Binds the views of the user puzzles screen layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up each
 * view by id and throws a NullPointerException naming the first required view that is missing. The
 * three nullable views are left null when the layout has no such id. Every field is set once in
 * the private constructor and never changed, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.rentania.mpuzzle.android.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentUserPuzzlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView backBtn;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final ProgressBar feedProgressbar;

  @NonNull
  public final RecyclerView feedPuzzles;

  @NonNull
  public final TextView feedTitle;

  /**
   * Nullable views are looked up without a check, so they are null whenever the inflated layout
   * lacks their id, and callers must test them before use.
   */
  @Nullable
  public final View horDivider;

  @Nullable
  public final SwipeRefreshLayout swipeToRefresh;

  @Nullable
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final CircularImageView titleUserpic;

  @Nullable
  public final View verticalDivider;

  private FragmentUserPuzzlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView backBtn, @NonNull TextView emptyListView,
      @NonNull ProgressBar feedProgressbar, @NonNull RecyclerView feedPuzzles,
      @NonNull TextView feedTitle, @Nullable View horDivider,
      @Nullable SwipeRefreshLayout swipeToRefresh,
      @Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal,
      @NonNull LinearLayout titleCont,
      @NonNull CircularImageView titleUserpic, @Nullable View verticalDivider) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.emptyListView = emptyListView;
    this.feedProgressbar = feedProgressbar;
    this.feedPuzzles = feedPuzzles;
    this.feedTitle = feedTitle;
    this.horDivider = horDivider;
    this.swipeToRefresh = swipeToRefresh;
    this.swipeToRefreshHorizontal = swipeToRefreshHorizontal;
    this.titleCont = titleCont;
    this.titleUserpic = titleUserpic;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no container layout params for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so inflate returns the layout root rather than the parent. When attachToParent
    // is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_user_puzzles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPuzzlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.back_btn;
      ClickableImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.empty_list_view;
      TextView emptyListView = rootView.findViewById(id);
      if (emptyListView == null) {
        break missingId;
      }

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

      id = R.id.feed_title;
      TextView feedTitle = rootView.findViewById(id);
      if (feedTitle == null) {
        break missingId;
      }

      // No break follows these lookups, so a missing divider or refresh layout never aborts the
      // bind.
      View horDivider = rootView.findViewById(R.id.hor_divider);

      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshHorizontal = rootView.findViewById(R.id.swipeToRefreshHorizontal);

      id = R.id.title_cont;
      LinearLayout titleCont = rootView.findViewById(id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.title_userpic;
      CircularImageView titleUserpic = rootView.findViewById(id);
      if (titleUserpic == null) {
        break missingId;
      }

      View verticalDivider = rootView.findViewById(R.id.vertical_divider);

      return new FragmentUserPuzzlesBinding((ConstraintLayout) rootView, backBtn, emptyListView,
          feedProgressbar, feedPuzzles, feedTitle, horDivider, swipeToRefresh,
          swipeToRefreshHorizontal, titleCont, titleUserpic, verticalDivider);
    }
    // Reached only through a break, when id holds the last required id assigned. For example, if
    // title_cont is missing, the message names title_cont, even though the optional lookups ran
    // before it without touching id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
