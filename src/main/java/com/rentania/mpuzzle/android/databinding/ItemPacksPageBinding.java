/*
 * Binds the item_packs_page layout, a FrameLayout root that holds one required RecyclerView for
 * the packs grid. inflate builds the tree and hands its root to bind, which finds the RecyclerView
 * by id and throws, naming that id, if it is missing, so any constructed binding has both fields
 * non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemPacksPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This view is found by the id packs_grid_recycle_view. bind sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView packsGridRecycleView;

  private ItemPacksPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView packsGridRecycleView) {
    this.rootView = rootView;
    this.packsGridRecycleView = packsGridRecycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPacksPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPacksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the inflater uses parent only for layout params. The
    // explicit addView below does the attaching, exactly once.
    View root = inflater.inflate(R.layout.item_packs_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPacksPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.packs_grid_recycle_view;
      RecyclerView packsGridRecycleView = rootView.findViewById(id);
      if (packsGridRecycleView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a FrameLayout throws
      // ClassCastException only once the RecyclerView has been found.
      return new ItemPacksPageBinding((FrameLayout) rootView, packsGridRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
