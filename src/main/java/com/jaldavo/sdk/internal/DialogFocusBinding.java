/*
 * Binds a focus dialog layout. bind looks up the arrow, the nested bubble and the focus view under
 * a given root and wraps them. inflate creates the layout and hands it to bind. The root itself is
 * cast to ConstraintLayout and exposed both as the root and as focusContainer.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.focus.FocusView;

public final class DialogFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout focusContainer;

  @NonNull
  public final ImageView focusArrow;

  @NonNull
  public final BubbleFocusBinding focusBubble;

  @NonNull
  public final FocusView focusView;

  private DialogFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout focusContainer, @NonNull ImageView focusArrow,
      @NonNull BubbleFocusBinding focusBubble, @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.focusContainer = focusContainer;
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
  public static DialogFocusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves the id of the first view that was not found.
    missingId: {
      ConstraintLayout focusContainer = (ConstraintLayout) rootView;

      id = FocusViewIds.focus_arrow;
      ImageView focusArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (focusArrow == null) {
        break missingId;
      }

      id = FocusViewIds.focusBubble;
      View focusBubble = ViewBindings.findChildViewById(rootView, id);
      if (focusBubble == null) {
        break missingId;
      }
      // The bubble is wrapped in its own nested binding, whose bind step looks up the bubble's
      // child views separately.
      BubbleFocusBinding binding_focusBubble = BubbleFocusBinding.bind(focusBubble);

      id = FocusViewIds.focusView;
      FocusView focusView = (FocusView) ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      return new DialogFocusBinding((ConstraintLayout) rootView, focusContainer, focusArrow,
          binding_focusBubble, focusView);
    }
    // Reached only through a break, so the method never returns null. The resource name makes the
    // error identify the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout parameters. The view is then
    // added only when requested, and bind runs on both paths.
    View root = inflater.inflate(FocusIds.dialog_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
