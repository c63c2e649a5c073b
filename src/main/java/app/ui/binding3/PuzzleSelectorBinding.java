/*
 * Binds the fragment_puzzle_selector layout to typed references: inflate builds the tree, and bind
 * looks up two bitmap backgrounds, a gradient view, a guideline, a corner image and the puzzles
 * RecyclerView by id, in a fixed order. The first id that resolves to nothing aborts bind with a
 * NullPointerException naming that id. contentLayout is not searched for but is the root view
 * itself. Every reference is fixed when bind returns, so a view later swapped in under the root is
 * not reachable through the fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;

public final class PuzzleSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * background and patternBackground share the ScrollableBitmapView type and are told apart only
   * by the bg and bgPattern ids.
   */
  @NonNull
  public final ScrollableBitmapView background;

  @NonNull
  public final LinearGradientView gradientBackground;

  @NonNull
  public final ScrollableBitmapView patternBackground;

  @NonNull
  public final Guideline buttonsTopEdge;

  @NonNull
  public final ImageView cornerDecor;

  /**
   * The same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView puzzlesList;

  private PuzzleSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollableBitmapView background, @NonNull LinearGradientView gradientBackground,
      @NonNull ScrollableBitmapView patternBackground, @NonNull Guideline buttonsTopEdge,
      @NonNull ImageView cornerDecor, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView puzzlesList) {
    this.rootView = rootView;
    this.background = background;
    this.gradientBackground = gradientBackground;
    this.patternBackground = patternBackground;
    this.buttonsTopEdge = buttonsTopEdge;
    this.cornerDecor = cornerDecor;
    this.contentLayout = contentLayout;
    this.puzzlesList = puzzlesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(ViewIdResources.fragment_puzzle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides the error: with bg present and both bgGradient and puzzles_list missing, the
      // break happens at bgGradient while id still holds it, so only that name is reported.
      id = AppResourceIds.bg;
      ScrollableBitmapView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.bgGradient;
      LinearGradientView gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = AppResourceIds.bgPattern;
      ScrollableBitmapView patternBackground = ViewBindings.findChildViewById(rootView, id);
      if (patternBackground == null) {
        break missingId;
      }

      id = AppResourceIds.buttons_top_edge;
      Guideline buttonsTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTopEdge == null) {
        break missingId;
      }

      id = AppResourceIds.corner_decor_center;
      ImageView cornerDecor = ViewBindings.findChildViewById(rootView, id);
      if (cornerDecor == null) {
        break missingId;
      }

      // Assigned between lookups but leaves id untouched, so a later puzzles_list failure still
      // reports puzzles_list.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResourceIds.puzzles_list;
      // No adapter or layout manager is set on the list here; that is left to whoever holds the
      // binding.
      RecyclerView puzzlesList = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesList == null) {
        break missingId;
      }

      return new PuzzleSelectorBinding((ConstraintLayout) rootView, background, gradientBackground,
          patternBackground, buttonsTopEdge, cornerDecor, contentLayout, puzzlesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
