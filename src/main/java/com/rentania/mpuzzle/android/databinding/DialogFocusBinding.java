/*
 * Wraps the dialog_focus layout as a ViewBinding with typed references to an arrow image, a focus
 * view and a nested binding for the bubble. Both inflate methods send the inflated root to bind,
 * and callers may also call bind on a root they already hold. bind looks up each required child by
 * id and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the missing id's resource.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.focus.FocusView;
import com.rentania.mpuzzle.gp.R;

public final class DialogFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind sets it by casting the root view, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView focusArrow;

  /**
   * Nested binding for the bubble section, built from the view found under the focusBubble id, so
   * its children are reached through this field.
   */
  @NonNull
  public final BubbleFocusBinding focusBubble;

  @NonNull
  public final FocusView focusView;

  private DialogFocusBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView focusArrow, @NonNull BubbleFocusBinding focusBubble,
      @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.content = content;
    this.focusArrow = focusArrow;
    this.focusBubble = focusBubble;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout's own root; an
    // attaching inflate would return the parent instead. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // child is looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.focus_arrow;
      ImageView focusArrow = rootView.findViewById(id);
      if (focusArrow == null) {
        break missingId;
      }

      id = R.id.focusBubble;
      View focusBubble = rootView.findViewById(id);
      if (focusBubble == null) {
        break missingId;
      }
      BubbleFocusBinding binding_focusBubble = BubbleFocusBinding.bind(focusBubble);

      id = R.id.focusView;
      FocusView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      return new DialogFocusBinding((ConstraintLayout) rootView, content, focusArrow,
          binding_focusBubble, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
