/*
 * Binds the puzzle count layout's views to typed fields. The static bind casts the given view to
 * ConstraintLayout and looks up two guidelines, a background image and two text views by id. It
 * stops at the first missing one and throws NullPointerException naming that resource. There is no
 * inflate method here, so callers must inflate the layout themselves and pass its root.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PuzzleCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind sets this to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView packBackground;

  @NonNull
  public final TextView puzzleString;

  @NonNull
  public final TextView puzzlesCount;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private PuzzleCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline bottomGuideline,
      @NonNull Guideline topGuideline, @NonNull ImageView packBackground,
      @NonNull TextView puzzleString, @NonNull TextView puzzlesCount) {
    this.rootView = rootView;
    this.container = container;
    this.bottomGuideline = bottomGuideline;
    this.topGuideline = topGuideline;
    this.packBackground = packBackground;
    this.puzzleString = puzzleString;
    this.puzzlesCount = puzzlesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root ConstraintLayout of the layout passed to bind.
    return rootView;
  }

  @NonNull
  public static PuzzleCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this fixed order; if several views are missing, the earliest one is
      // reported.
      id = ResourceIds2.horizontal_guideline_bottom;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds2.horizontal_guideline_top;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds2.pack_bg;
      ImageView packBackground = ViewBindings.findChildViewById(rootView, id);
      if (packBackground == null) {
        break missingId;
      }

      id = ResourceIds2.puzzle_string;
      TextView puzzleString = ViewBindings.findChildViewById(rootView, id);
      if (puzzleString == null) {
        break missingId;
      }

      id = ResourceIds2.puzzles_count;
      TextView puzzlesCount = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesCount == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, which matches container.
      return new PuzzleCountBinding((ConstraintLayout) rootView, container, bottomGuideline,
          topGuideline, packBackground, puzzleString, puzzlesCount);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
