/*
 * Holds typed references to the puzzle selector layout: its root, a nested cloud section, three
 * decoration images and the puzzles list. An instance comes from inflate, which inflates the
 * layout and passes its root to bind, or from calling bind directly on a view that is already
 * inflated. bind finds each child once, so later access is a plain field read.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding3.CloudLayoutBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentPuzzleSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudLayoutBinding cloudLayout;

  @NonNull
  public final ImageView cornerDecorCenter;

  @NonNull
  public final ImageView leftDecoration;

  /**
   * Points to the same object as the root, because bind casts rootView for this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout puzzleSelectorPuzzleSelector;

  @NonNull
  public final RecyclerView puzzlesList;

  @NonNull
  public final ImageView rightDecoration;

  private FragmentPuzzleSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudLayoutBinding cloudLayout, @NonNull ImageView cornerDecorCenter,
      @NonNull ImageView leftDecoration, @NonNull ConstraintLayout puzzleSelectorPuzzleSelector,
      @NonNull RecyclerView puzzlesList, @NonNull ImageView rightDecoration) {
    this.rootView = rootView;
    this.cloudLayout = cloudLayout;
    this.cornerDecorCenter = cornerDecorCenter;
    this.leftDecoration = leftDecoration;
    this.puzzleSelectorPuzzleSelector = puzzleSelectorPuzzleSelector;
    this.puzzlesList = puzzlesList;
    this.rightDecoration = rightDecoration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build matching layout params. Attaching is done by the explicit
    // addView below, so bind always receives the layout's own top view whatever attachToParent is.
    View root = inflater.inflate(R.layout.fragment_puzzle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzleSelectorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves this value
    // set, so the exception names the first missing view in lookup order.
    int id;
    missingId: {
      View cloudLayout;
      id = R.id.cloud_layout;
      cloudLayout = rootView.findViewById(id);
      if (cloudLayout == null) {
        break missingId;
      }
      // The cloud section is a nested layout, so the view found here is wrapped in that layout's
      // own binding instead of being stored directly.
      CloudLayoutBinding binding_cloudLayout = CloudLayoutBinding.bind(cloudLayout);

      id = R.id.corner_decor_center;
      ImageView cornerDecorCenter = rootView.findViewById(id);
      if (cornerDecorCenter == null) {
        break missingId;
      }

      id = R.id.left_decoration;
      ImageView leftDecoration = rootView.findViewById(id);
      if (leftDecoration == null) {
        break missingId;
      }

      ConstraintLayout puzzleSelectorPuzzleSelector = (ConstraintLayout) rootView;

      id = R.id.puzzles_list;
      RecyclerView puzzlesList = rootView.findViewById(id);
      if (puzzlesList == null) {
        break missingId;
      }

      id = R.id.right_decoration;
      ImageView rightDecoration = rootView.findViewById(id);
      if (rightDecoration == null) {
        break missingId;
      }

      return new FragmentPuzzleSelectorBinding((ConstraintLayout) rootView, binding_cloudLayout,
          cornerDecorCenter, leftDecoration, puzzleSelectorPuzzleSelector, puzzlesList,
          rightDecoration);
    }
    // For example, if corner_decor_center is absent, id still holds R.id.corner_decor_center and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
