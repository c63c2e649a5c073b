/*
 * Gives typed field access to the views of the difficulty chooser layout, so callers don't look
 * them up by id. Either inflate the layout into a parent with inflate, or wrap an existing
 * hierarchy with bind. inflate ends by calling bind on that parent. bind resolves each child view
 * once, in a fixed order, and the private constructor only stores the results, so a built instance
 * never holds a null view. If any view is absent, no instance is made and a NullPointerException
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyCircleChooser;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DifficultySelectionChooserBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. After inflate it is the parent passed in, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chooserDecor;

  @NonNull
  public final TextView difficultyPieces;

  @NonNull
  public final ImageView levelActiveFrame;

  @NonNull
  public final ClickableImageView levelArrowLeft;

  @NonNull
  public final ClickableImageView levelArrowRight;

  @NonNull
  public final DifficultyCircleChooser levelChooser;

  @NonNull
  public final ImageView levelChooserBg;

  @NonNull
  public final ClickableImageView patternArrowLeft;

  @NonNull
  public final ClickableImageView patternArrowRight;

  @NonNull
  public final ImageView patternChooserBg;

  @NonNull
  public final ImageView patternTypeActiveFrame;

  @NonNull
  public final DifficultyCircleChooser patternTypeChooser;

  /**
   * Assigns each argument to its field unchanged. Only bind calls it, and only after all lookups
   * returned non-null.
   */
  private DifficultySelectionChooserBinding(@NonNull View rootView, @NonNull ImageView chooserDecor,
      @NonNull TextView difficultyPieces, @NonNull ImageView levelActiveFrame,
      @NonNull ClickableImageView levelArrowLeft, @NonNull ClickableImageView levelArrowRight,
      @NonNull DifficultyCircleChooser levelChooser, @NonNull ImageView levelChooserBg,
      @NonNull ClickableImageView patternArrowLeft, @NonNull ClickableImageView patternArrowRight,
      @NonNull ImageView patternChooserBg, @NonNull ImageView patternTypeActiveFrame,
      @NonNull DifficultyCircleChooser patternTypeChooser) {
    this.rootView = rootView;
    this.chooserDecor = chooserDecor;
    this.difficultyPieces = difficultyPieces;
    this.levelActiveFrame = levelActiveFrame;
    this.levelArrowLeft = levelArrowLeft;
    this.levelArrowRight = levelArrowRight;
    this.levelChooser = levelChooser;
    this.levelChooserBg = levelChooserBg;
    this.patternArrowLeft = patternArrowLeft;
    this.patternArrowRight = patternArrowRight;
    this.patternChooserBg = patternChooserBg;
    this.patternTypeActiveFrame = patternTypeActiveFrame;
    this.patternTypeChooser = patternTypeChooser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the layout's views straight into parent, so parent is what bind searches and what getRoot
   * returns. The explicit check makes a null parent fail with the message "parent" before any
   * inflation, whatever the annotation says.
   */
  @NonNull
  public static DifficultySelectionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent and returns
    // parent. The return value is therefore not needed, and parent is bound instead.
    inflater.inflate(LayoutIds.dialog_difficulty_selection_chooser, parent);
    return bind(parent);
  }

  /**
   * A failed check breaks out of the labeled block, skipping the constructor, and reaches the
   * throw with id still set to the failing lookup. Example: if chooser_decor is found but
   * difficulty_pieces is not, id equals ViewIds.difficulty_pieces and the message names that
   * resource.
   */
  @NonNull
  public static DifficultySelectionChooserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The block ends normally only through its final return, so control falls past it only after a
    // break, meaning a view was missing.
    missingId: {
      id = ViewIds.chooser_decor;
      ImageView chooserDecor = ViewBindings.findChildViewById(rootView, id);
      if (chooserDecor == null) {
        break missingId;
      }

      id = ViewIds.difficulty_pieces;
      TextView difficultyPieces = ViewBindings.findChildViewById(rootView, id);
      if (difficultyPieces == null) {
        break missingId;
      }

      id = ViewIds.level_active_frame;
      ImageView levelActiveFrame = ViewBindings.findChildViewById(rootView, id);
      if (levelActiveFrame == null) {
        break missingId;
      }

      id = ViewIds.level_arrow_left;
      ClickableImageView levelArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelArrowLeft == null) {
        break missingId;
      }

      id = ViewIds.level_arrow_right;
      ClickableImageView levelArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (levelArrowRight == null) {
        break missingId;
      }

      id = ViewIds.level_chooser;
      DifficultyCircleChooser levelChooser = ViewBindings.findChildViewById(rootView, id);
      if (levelChooser == null) {
        break missingId;
      }

      id = ViewIds.level_chooser_bg;
      ImageView levelChooserBg = ViewBindings.findChildViewById(rootView, id);
      if (levelChooserBg == null) {
        break missingId;
      }

      id = ViewIds.pattern_arrow_left;
      ClickableImageView patternArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (patternArrowLeft == null) {
        break missingId;
      }

      id = ViewIds.pattern_arrow_right;
      ClickableImageView patternArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (patternArrowRight == null) {
        break missingId;
      }

      id = ViewIds.pattern_chooser_bg;
      ImageView patternChooserBg = ViewBindings.findChildViewById(rootView, id);
      if (patternChooserBg == null) {
        break missingId;
      }

      id = ViewIds.pattern_type_active_frame;
      ImageView patternTypeActiveFrame = ViewBindings.findChildViewById(rootView, id);
      if (patternTypeActiveFrame == null) {
        break missingId;
      }

      id = ViewIds.pattern_type_chooser;
      DifficultyCircleChooser patternTypeChooser = ViewBindings.findChildViewById(rootView, id);
      if (patternTypeChooser == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every constructor argument is non-null.
      return new DifficultySelectionChooserBinding(rootView, chooserDecor, difficultyPieces,
          levelActiveFrame, levelArrowLeft, levelArrowRight, levelChooser, levelChooserBg,
          patternArrowLeft, patternArrowRight, patternChooserBg, patternTypeActiveFrame,
          patternTypeChooser);
    }
    // Converts the integer id into its full resource name to make the message readable. The lookup
    // order decides which id is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
