/*
 * Binds the current-state sub-layout: an action icon, a background image, an index text and a
 * SollaVexProgressBar under a ConstraintLayout root. bind looks these up in that order. It throws,
 * naming the first id not found, or else returns a binding whose final fields hold all four views.
 * Both inflate overloads end in bind, so the same checks apply to freshly inflated and to existing
 * views.
 */
package sollavex.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrito.feature.sollavex.presentation.room.progress.SollaVexProgressBar;
import sollavex.SollaVexIds;
import sollavex.SollaVexLayouts;

public final class SollaVexProgressItemCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other field. bind fails if the action_icon id is absent.
   */
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView index;

  @NonNull
  public final SollaVexProgressBar progress;

  private SollaVexProgressItemCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull ImageView bg, @NonNull TextView index,
      @NonNull SollaVexProgressBar progress) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.bg = bg;
    this.index = index;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SollaVexProgressItemCurrentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollaVexProgressItemCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the sub-layout root because attach is false. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(SollaVexLayouts.decor_event_room_progress_item_current, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SollaVexProgressItemCurrentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is action_icon, bg, index, progress. If only index is missing, id equals
    // SollaVexIds.index at the break, and progress is never looked up.
    missingId: {
      id = SollaVexIds.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = SollaVexIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = SollaVexIds.index;
      // The lookup assigns to TextView, so a view of another type under index throws
      // ClassCastException here.
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = SollaVexIds.progress;
      // A view with this id that is not a SollaVexProgressBar fails with ClassCastException on
      // assignment, not through the missing-view path.
      SollaVexProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SollaVexProgressItemCurrentBinding((ConstraintLayout) rootView, actionIcon, bg,
          index, progress);
    }
    // id is the first child id that was not found, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
