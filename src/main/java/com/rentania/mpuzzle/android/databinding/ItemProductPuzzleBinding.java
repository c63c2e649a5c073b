/*
 * Binds the item_product_puzzle layout, a RelativeLayout root holding a ProgressBar and a puzzle
 * ImageView. inflate builds the tree and hands it to bind, which finds both children by id in
 * order and throws, naming the first absent one. The imported R class is not the app's own, so the
 * layout id and the puzzle_image id are written with the app's fully qualified R, while
 * progress_bar uses the imported one.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

public final class ItemProductPuzzleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView puzzleImage;

  private ItemProductPuzzleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView puzzleImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.puzzleImage = puzzleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written with its full package name because the R imported in this file is
    // not the app's own R.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_product_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPuzzleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // This id comes from the imported R, so the layout's progress bar must carry that same id to
      // be found.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is taken from the app's R, unlike progress_bar above, so the two ids in this
      // method resolve from different R classes.
      id = com.rentania.mpuzzle.gp.R.id.puzzle_image;
      ImageView puzzleImage = rootView.findViewById(id);
      if (puzzleImage == null) {
        break missingId;
      }

      // Both views are non-null here, and a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ItemProductPuzzleBinding((RelativeLayout) rootView, progressBar, puzzleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
