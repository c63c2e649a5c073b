/*
 * Binds the showcase started-puzzle layout, whose five required children are the border, delete
 * button, solved frame, puzzle image and progress bar. Either inflate overload builds the tree
 * from Layouts.showcase_started_puzzle and hands it to bind. bind searches for each child by id
 * and constructs the holder only when all are present. A missing child aborts with a
 * NullPointerException naming its resource, so a returned binding never holds a null view.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class StartedPuzzleShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView btnDelete;

  @NonNull
  public final ClickableImageView frameSolved;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ProgressBar puzzleProgress;

  /**
   * Private so that instances only come from bind, with every view already checked.
   */
  private StartedPuzzleShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView border, @NonNull ClickableImageView btnDelete,
      @NonNull ClickableImageView frameSolved, @NonNull ClickableImageView puzzleImage,
      @NonNull ProgressBar puzzleProgress) {
    this.rootView = rootView;
    this.border = border;
    this.btnDelete = btnDelete;
    this.frameSolved = frameSolved;
    this.puzzleImage = puzzleImage;
    this.puzzleProgress = puzzleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartedPuzzleShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are created for the root until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartedPuzzleShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams; attaching happens below, so bind
    // receives the same root either way.
    View root = inflater.inflate(Layouts.showcase_started_puzzle, parent, false);
    // Requires a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartedPuzzleShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the error code, with id naming the missing view. For
    // example, an absent frameSolved stops binding before puzzle_image is searched.
    missingId: {
      id = Ids.border;
      ClickableImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = Ids.btn_delete;
      ClickableImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = Ids.frameSolved;
      ClickableImageView frameSolved = ViewBindings.findChildViewById(rootView, id);
      if (frameSolved == null) {
        break missingId;
      }

      id = Ids.puzzle_image;
      ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = Ids.puzzle_progress;
      ProgressBar puzzleProgress = ViewBindings.findChildViewById(rootView, id);
      if (puzzleProgress == null) {
        break missingId;
      }

      return new StartedPuzzleShowcaseBinding((ConstraintLayout) rootView, border, btnDelete,
          frameSolved, puzzleImage, puzzleProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
