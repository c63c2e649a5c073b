/*
 * Binds item_puzzle_progress, a ConstraintLayout holding a ProgressBar and a TextView. inflate
 * creates the tree, and bind finds both ids in order, returning the binding or throwing with the
 * name of the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

/**
 * Holds the views of item_puzzle_progress. R here is com.evrito.mopub.R, so the layout constant is
 * written fully qualified. Ids match by integer value, whichever R class declares them.
 */
public final class ItemPuzzleProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  private ItemPuzzleProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent, if any, only provides
    // layout params, and attaching happens below.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_puzzle_progress, parent,
        false);
    // parent must be non-null when attachToParent is true because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This text id comes from yet another package's R class, so the TextView is found only if
      // the layout assigns that same integer id.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view passed in is not a ConstraintLayout,
      // even though both children were found.
      return new ItemPuzzleProgressBinding((ConstraintLayout) rootView, progressBar, text);
    }
    // For example, if progress_bar is absent the break happens before id is reassigned, so the
    // message names progress_bar and not text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
