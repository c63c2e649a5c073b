/*
 * Holds typed references to the views of the notification_item_best_week layout: a CardView root
 * with a close icon, a description, a title, a grid and three NotificationPuzzleView children.
 * inflate builds the view tree and hands it to bind, and bind can also be called on a view that
 * was inflated elsewhere. bind finds the seven children one at a time in a fixed order and stops
 * at the first absent one, throwing with that view's resource name. A returned binding therefore
 * has every field non-null, and the root must be a CardView.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationPuzzleView;
import com.evrito.mopub.R;

public final class NotificationItemBestWeekBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  /**
   * The three puzzle views are separate fields with their own ids rather than being read out of
   * puzzlesGrid, so each must exist on its own for bind to succeed.
   */
  @NonNull
  public final NotificationPuzzleView puzzle1;

  @NonNull
  public final NotificationPuzzleView puzzle2;

  @NonNull
  public final NotificationPuzzleView puzzle3;

  @NonNull
  public final GridLayout puzzlesGrid;

  @NonNull
  public final TextView title;

  private NotificationItemBestWeekBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView description, @NonNull NotificationPuzzleView puzzle1,
      @NonNull NotificationPuzzleView puzzle2, @NonNull NotificationPuzzleView puzzle3,
      @NonNull GridLayout puzzlesGrid, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.puzzle1 = puzzle1;
    this.puzzle2 = puzzle2;
    this.puzzle3 = puzzle3;
    this.puzzlesGrid = puzzlesGrid;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBestWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBestWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true the view is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.notification_item_best_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBestWeekBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each lookup, so after a break it holds the child that was not found; if
    // puzzle1 and puzzle2 exist but puzzle3 does not, the error reports puzzle3.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.description;
      TextView description = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.description);
      if (description == null) {
        break missingId;
      }

      // The puzzle views are looked up by their own ids anywhere under the root, not only inside
      // puzzlesGrid, and the grid is checked after all three.
      id = com.rentania.mpuzzle.gp.R.id.puzzle1;
      NotificationPuzzleView puzzle1 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.puzzle1);
      if (puzzle1 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.puzzle2;
      NotificationPuzzleView puzzle2 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.puzzle2);
      if (puzzle2 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.puzzle3;
      NotificationPuzzleView puzzle3 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.puzzle3);
      if (puzzle3 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.puzzles_grid;
      GridLayout puzzlesGrid = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.puzzles_grid);
      if (puzzlesGrid == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Every local passed here was checked against null above, and the root cast fails with a
      // ClassCastException if the bound view is not a CardView.
      return new NotificationItemBestWeekBinding((CardView) rootView, close, description, puzzle1,
          puzzle2, puzzle3, puzzlesGrid, title);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
