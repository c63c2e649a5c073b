/*
 * Holds typed references to the views of the dialog_next_puzzle layout, so callers can reach them
 * without doing their own lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind, which looks up each required child by id and constructs the binding. bind
 * can also wrap a tree inflated elsewhere. All fields are final and set once in the private
 * constructor, so a binding is returned only when every checked view was found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogBelviBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout titleContainer;

  private DialogBelviBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardsContainer, @NonNull ImageView close,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.close = close;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rootContainer = rootContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelviBexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelviBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only for layout parameters.
    // Attaching is done by hand below, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.dialog_next_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBelviBexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cards_container;
      ConstraintLayout cardsContainer = rootView.findViewById(id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so there is no lookup or null check. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.title_container;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new DialogBelviBexBinding((ConstraintLayout) rootView, cardsContainer, close,
          leftGuideline, rightGuideline, rootContainer, titleContainer);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // left_guideline is absent, the message names it even though cards_container and close were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
