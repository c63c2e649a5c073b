/*
 * Holds typed references to the views of the showcase puzzle-item layout. Both inflate overloads
 * build the tree from Layouts.showcase_puzzle_item and hand its root to bind. bind finds each
 * required child by id, wraps the label_corner child in its own nested binding, and only then
 * calls the private constructor. Since that is the only path to an instance, every public field of
 * a returned binding is non-null. The first child that cannot be found ends the lookups with a
 * NullPointerException naming its resource.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;
import app.ui.binding3.PuzzleItemLabelCornerBinding;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PuzzleItemShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedBgColoredTextLabel badgeCoins;

  @NonNull
  public final RoundedBgColoredTextLabel badgeFree;

  @NonNull
  public final ClickableImageView badgeVip;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView btnDelete;

  @NonNull
  public final ClickableImageView frameSolved;

  @NonNull
  public final View glowMask;

  /**
   * A nested binding built from the label_corner view, not the view itself; that section's
   * children are reached through its fields.
   */
  @NonNull
  public final PuzzleItemLabelCornerBinding labelCorner;

  @NonNull
  public final LinearLayout labelsContainer;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ProgressBar puzzleProgress;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private PuzzleItemShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedBgColoredTextLabel badgeCoins, @NonNull RoundedBgColoredTextLabel badgeFree,
      @NonNull ClickableImageView badgeVip, @NonNull ClickableImageView border,
      @NonNull ClickableImageView btnDelete, @NonNull ClickableImageView frameSolved,
      @NonNull View glowMask, @NonNull PuzzleItemLabelCornerBinding labelCorner,
      @NonNull LinearLayout labelsContainer, @NonNull ClickableImageView puzzleImage,
      @NonNull ProgressBar puzzleProgress) {
    this.rootView = rootView;
    this.badgeCoins = badgeCoins;
    this.badgeFree = badgeFree;
    this.badgeVip = badgeVip;
    this.border = border;
    this.btnDelete = btnDelete;
    this.frameSolved = frameSolved;
    this.glowMask = glowMask;
    this.labelCorner = labelCorner;
    this.labelsContainer = labelsContainer;
    this.puzzleImage = puzzleImage;
    this.puzzleProgress = puzzleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PuzzleItemShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies the LayoutParams for the
    // root. Attaching afterwards keeps bind working on the same root in both cases.
    View root = inflater.inflate(Layouts.showcase_puzzle_item, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleItemShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that was
    // searched; the return inside is the only normal exit. Lookups run in a fixed order, so only
    // the first absent view is reported: with badge_free and border both missing, the message
    // names badge_free.
    missingId: {
      id = Ids.badge_coins;
      RoundedBgColoredTextLabel badgeCoins = ViewBindings.findChildViewById(rootView, id);
      if (badgeCoins == null) {
        break missingId;
      }

      id = Ids.badge_free;
      RoundedBgColoredTextLabel badgeFree = ViewBindings.findChildViewById(rootView, id);
      if (badgeFree == null) {
        break missingId;
      }

      id = Ids.badge_vip;
      ClickableImageView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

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

      id = Ids.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = Ids.label_corner;
      View labelCorner = ViewBindings.findChildViewById(rootView, id);
      if (labelCorner == null) {
        break missingId;
      }
      // The nested binding is built at once, so an exception from
      // PuzzleItemLabelCornerBinding.bind is thrown before labels_container is looked up.
      PuzzleItemLabelCornerBinding binding_labelCorner = PuzzleItemLabelCornerBinding.bind(labelCorner);

      id = Ids.labels_container;
      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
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

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PuzzleItemShowcaseBinding((ConstraintLayout) rootView, badgeCoins, badgeFree,
          badgeVip, border, btnDelete, frameSolved, glowMask, binding_labelCorner, labelsContainer,
          puzzleImage, puzzleProgress);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // resource exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
