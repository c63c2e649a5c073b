/*
 * Binds a progress-item layout made of three included sub-layouts, labelled completed, current and
 * next, by wrapping each in its own binding. The inflate method inflates the layout and passes its
 * root to bind. Bind finds each included child in order and binds it before moving on to the next,
 * and builds the instance only once all three are present.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding2 implements RootViewHolder {
  @NonNull
  public final CompletedProgressBinding completedBinding;

  @NonNull
  public final CurrentProgressBinding currentBinding;

  @NonNull
  public final ClickableLayoutBinding nextBinding;

  @NonNull
  private final ConstraintLayout rootView;

  private ProgressItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CompletedProgressBinding completedBinding,
      @NonNull CurrentProgressBinding currentBinding,
      @NonNull ClickableLayoutBinding nextBinding) {
    this.rootView = rootView;
    this.completedBinding = completedBinding;
    this.currentBinding = currentBinding;
    this.nextBinding = nextBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached and then added by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds3.decor_event_room_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The nested checks fall through to the break whenever a child is missing, and id then names
    // that child. For example, if completed is found but current is not, id equals
    // ViewIds14.current when the exception is built.
    missingId: {
      id = ViewIds14.completed;
      View completed = ViewBindings.findChildViewById(rootView, id);
      if (completed != null) {
        // Each nested binding is created before the next child is looked up. If that nested bind
        // fails on one of its own views, its exception is thrown first, and the later children are
        // never checked.
        CompletedProgressBinding completedBinding = CompletedProgressBinding.bind(completed);
        id = ViewIds14.current;
        View current = ViewBindings.findChildViewById(rootView, id);
        if (current != null) {
          CurrentProgressBinding currentBinding = CurrentProgressBinding.bind(current);
          id = ViewIds14.next;
          View next = ViewBindings.findChildViewById(rootView, id);
          if (next != null) {
            ClickableLayoutBinding nextBinding = ClickableLayoutBinding.bind(next);
            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new ProgressItemBinding2((ConstraintLayout) rootView, completedBinding,
                currentBinding, nextBinding);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
