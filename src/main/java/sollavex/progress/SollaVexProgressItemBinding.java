/*
 * Binds a progress item layout made of three sub-layouts, completed, current and next, each
 * wrapped in its own binding class. bind finds each child by id in that order and immediately
 * binds it with the matching class. A child missing its own required views therefore makes that
 * nested bind throw before any later ids are checked. The root must be a ConstraintLayout.
 */
package sollavex.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sollavex.SollaVexIds;
import sollavex.SollaVexLayouts;

public final class SollaVexProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SollaVexProgressItemCompletedBinding completed;

  @NonNull
  public final SollaVexProgressItemCurrentBinding current;

  @NonNull
  public final SollaVexProgressItemNextBinding next;

  private SollaVexProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SollaVexProgressItemCompletedBinding completed,
      @NonNull SollaVexProgressItemCurrentBinding current,
      @NonNull SollaVexProgressItemNextBinding next) {
    this.rootView = rootView;
    this.completed = completed;
    this.current = current;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SollaVexProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollaVexProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attach is false. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(SollaVexLayouts.decor_event_room_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SollaVexProgressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If completed and current are found but next is not, id holds SollaVexIds.next at the break
    // and the message names it.
    missingId: {
      id = SollaVexIds.completed;
      View completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }
      // The nested bind does its own lookups. If this child lacks its bg view, that bind throws an
      // exception naming bg, not completed, and current and next are never looked up.
      SollaVexProgressItemCompletedBinding binding_completed = SollaVexProgressItemCompletedBinding.bind(completed);

      id = SollaVexIds.current;
      View current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }
      SollaVexProgressItemCurrentBinding binding_current = SollaVexProgressItemCurrentBinding.bind(current);

      id = SollaVexIds.next;
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      SollaVexProgressItemNextBinding binding_next = SollaVexProgressItemNextBinding.bind(next);

      // The outer root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SollaVexProgressItemBinding((ConstraintLayout) rootView, binding_completed,
          binding_current, binding_next);
    }
    // Only ids from this block reach this line; failures inside nested binds propagate from those
    // binds instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
