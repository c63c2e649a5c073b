/*
 * Binds the puzzle image card layout, whose root must be a CardView, to fifteen typed fields, one
 * of which is itself a nested binding for the corner label. inflate creates the hierarchy from
 * item_puzzle_image and passes its root to bind. bind resolves every child by id in the same order
 * as the fields and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. Only a fully resolved hierarchy yields an instance, so every public field is
 * non-null for the life of the object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PuzzleImageItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Both badge labels are RoundedBgColoredTextLabel. If the layout puts another view class under
   * badge_coins or badge_free, bind fails with ClassCastException at the assignment rather than
   * with the missing-view error.
   */
  @NonNull
  public final RoundedBgColoredTextLabel badgeCoinsLabel;

  @NonNull
  public final ClickableImageView badgeDescription;

  @NonNull
  public final RoundedBgColoredTextLabel badgeFreeLabel;

  @NonNull
  public final ClickableImageView badgeVip;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView btnDelete;

  @NonNull
  public final ClickableImageView frameSolved;

  /**
   * Held as a plain View, so bind accepts any view class under glow_mask and callers get only View
   * methods.
   */
  @NonNull
  public final View glowMask;

  /**
   * Holds the binding built from the label_corner child rather than the child view itself.
   */
  @NonNull
  public final PuzzleItemLabelCornerBinding labelCorner;

  @NonNull
  public final LinearLayout labelsContainer;

  @NonNull
  public final ClickableImageView lock;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ClickableImageView melriTecHiddenMask;

  @NonNull
  public final ProgressBar puzzleProgress;

  @NonNull
  public final ClickableImageView sourceIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, and the arguments follow field order.
   */
  private PuzzleImageItemBinding(@NonNull CardView root,
      @NonNull RoundedBgColoredTextLabel badgeCoinsLabel,
      @NonNull ClickableImageView badgeDescription,
      @NonNull RoundedBgColoredTextLabel badgeFreeLabel, @NonNull ClickableImageView badgeVip,
      @NonNull ClickableImageView border, @NonNull ClickableImageView btnDelete,
      @NonNull ClickableImageView frameSolved, @NonNull View glowMask,
      @NonNull PuzzleItemLabelCornerBinding labelCorner, @NonNull LinearLayout labelsContainer,
      @NonNull ClickableImageView lock, @NonNull ClickableImageView puzzleImage,
      @NonNull ClickableImageView melriTecHiddenMask, @NonNull ProgressBar puzzleProgress,
      @NonNull ClickableImageView sourceIcon) {
    this.root = root;
    this.badgeCoinsLabel = badgeCoinsLabel;
    this.badgeDescription = badgeDescription;
    this.badgeFreeLabel = badgeFreeLabel;
    this.badgeVip = badgeVip;
    this.border = border;
    this.btnDelete = btnDelete;
    this.frameSolved = frameSolved;
    this.glowMask = glowMask;
    this.labelCorner = labelCorner;
    this.labelsContainer = labelsContainer;
    this.lock = lock;
    this.puzzleImage = puzzleImage;
    this.melriTecHiddenMask = melriTecHiddenMask;
    this.puzzleProgress = puzzleProgress;
    this.sourceIcon = sourceIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PuzzleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching, leaving the
    // caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card root, and parent only supplies
    // layout params here. The addView below attaches when asked. A null parent with attachToParent
    // true fails at addView with NullPointerException.
    View root = inflater.inflate(ViewIdResources.item_puzzle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleImageItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The labelled block is left by break with id still set to the failing lookup. For example, if
    // badge_coins and badge_description resolve but badge_free does not, the error names
    // badge_free and the remaining twelve ids are never searched.
    missingId: {
      id = AppResourceIds.badge_coins;
      RoundedBgColoredTextLabel badgeCoinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeCoinsLabel == null) {
        break missingId;
      }

      id = AppResourceIds.badge_description;
      ClickableImageView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = AppResourceIds.badge_free;
      RoundedBgColoredTextLabel badgeFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeFreeLabel == null) {
        break missingId;
      }

      id = AppResourceIds.badge_vip;
      ClickableImageView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      id = AppResourceIds.border;
      ClickableImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = AppResourceIds.btn_delete;
      ClickableImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResourceIds.frameSolved;
      ClickableImageView frameSolved = ViewBindings.findChildViewById(rootView, id);
      if (frameSolved == null) {
        break missingId;
      }

      id = AppResourceIds.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = AppResourceIds.label_corner;
      // Looked up as a plain View and only null-checked here; its inner views are resolved by
      // PuzzleItemLabelCornerBinding.bind on the next line.
      View labelCorner = ViewBindings.findChildViewById(rootView, id);
      if (labelCorner == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything it throws surfaces before
      // labels_container and the later ids are checked.
      PuzzleItemLabelCornerBinding labelCornerBinding = PuzzleItemLabelCornerBinding.bind(labelCorner);

      id = AppResourceIds.labels_container;
      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.lock;
      ClickableImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = AppResourceIds.puzzle_image;
      ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = AppResourceIds.melriTecHiddenMask;
      ClickableImageView melriTecHiddenMask = ViewBindings.findChildViewById(rootView, id);
      if (melriTecHiddenMask == null) {
        break missingId;
      }

      id = AppResourceIds.puzzle_progress;
      ProgressBar puzzleProgress = ViewBindings.findChildViewById(rootView, id);
      if (puzzleProgress == null) {
        break missingId;
      }

      id = AppResourceIds.source_icon;
      ClickableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the layout root is another class, and it
      // runs only after every child lookup has passed.
      return new PuzzleImageItemBinding((CardView) rootView, badgeCoinsLabel, badgeDescription,
          badgeFreeLabel, badgeVip, border, btnDelete, frameSolved, glowMask, labelCornerBinding,
          labelsContainer, lock, puzzleImage, melriTecHiddenMask, puzzleProgress, sourceIcon);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
