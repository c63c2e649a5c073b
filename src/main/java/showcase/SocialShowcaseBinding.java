/*
 * Binds the showcase social puzzle layout. inflate builds it from Layouts.showcase_puzzle_social
 * and passes the root to bind. bind finds the new-badge label, border, completed image and puzzle
 * image by id, then constructs the holder through the private constructor. An instance exists only
 * when all four were found, so its fields are never null; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class SocialShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedBgColoredTextLabel badgeNew;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView completedImg;

  @NonNull
  public final ClickableImageView puzzleImage;

  /**
   * Only bind calls this, after null-checking every view it passes.
   */
  private SocialShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedBgColoredTextLabel badgeNew, @NonNull ClickableImageView border,
      @NonNull ClickableImageView completedImg, @NonNull ClickableImageView puzzleImage) {
    this.rootView = rootView;
    this.badgeNew = badgeNew;
    this.border = border;
    this.completedImg = completedImg;
    this.puzzleImage = puzzleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, if any, only sets the root's LayoutParams, and
    // attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(Layouts.showcase_puzzle_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so the break leaves the searched id behind. If
    // completed_img is missing after badge_new and border were found, the message names
    // completed_img and puzzle_image is never searched.
    missingId: {
      id = Ids.badge_new;
      RoundedBgColoredTextLabel badgeNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      id = Ids.border;
      ClickableImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = Ids.completed_img;
      ClickableImageView completedImg = ViewBindings.findChildViewById(rootView, id);
      if (completedImg == null) {
        break missingId;
      }

      id = Ids.puzzle_image;
      ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new SocialShowcaseBinding((ConstraintLayout) rootView, badgeNew, border, completedImg,
          puzzleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
