/*
 * Binds a notification card layout with a CardView root, holding three puzzle views and the grid
 * that contains them. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds seven required descendants in a fixed order, stopping at the first missing one with a
 * NullPointerException that names it. Fields are final and set only in the private constructor, so
 * the binding keeps the views found at bind time.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationPuzzleView;

public final class NotificationItemBestWeekBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  /**
   * Fields puzzle1 to puzzle3 are three distinct required views; bind fails if any one of them is
   * absent, so all three are non-null in a built binding.
   */
  @NonNull
  public final NotificationPuzzleView puzzle1;

  @NonNull
  public final NotificationPuzzleView puzzle2;

  @NonNull
  public final NotificationPuzzleView puzzle3;

  /**
   * The grid is bound as its own field as well as through the puzzle views it contains.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBestWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done afterwards when requested.
    View root = inflater.inflate(ViewIdResources.notification_item_best_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBestWeekBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The puzzle views are checked in order 1, 2, 3, so when several are missing the error names
      // the lowest-numbered one.
      id = AppResourceIds.puzzle1;
      NotificationPuzzleView puzzle1 = ViewBindings.findChildViewById(rootView, id);
      if (puzzle1 == null) {
        break missingId;
      }

      id = AppResourceIds.puzzle2;
      NotificationPuzzleView puzzle2 = ViewBindings.findChildViewById(rootView, id);
      if (puzzle2 == null) {
        break missingId;
      }

      id = AppResourceIds.puzzle3;
      NotificationPuzzleView puzzle3 = ViewBindings.findChildViewById(rootView, id);
      if (puzzle3 == null) {
        break missingId;
      }

      // The grid is looked up by its own id after the puzzles, so a missing grid is reported only
      // when all three puzzles were found.
      id = AppResourceIds.puzzles_grid;
      GridLayout puzzlesGrid = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesGrid == null) {
        break missingId;
      }

      id = AppResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new NotificationItemBestWeekBinding((CardView) rootView, close, description, puzzle1,
          puzzle2, puzzle3, puzzlesGrid, title);
    }
    // id is the first of the seven ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
