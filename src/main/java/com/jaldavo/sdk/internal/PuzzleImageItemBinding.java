/*
 * Binds the puzzle image list item. It looks up each required child of a CardView root by id and
 * keeps it in a public field, so callers can reach the children without repeated lookups. inflate
 * creates the layout and delegates to bind. bind checks the children one at a time and throws when
 * one is missing, naming the first id it could not find. The label corner child is wrapped in its
 * own ClipBindingView binding instead of being kept as a plain View.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding implementation for item_puzzle_image.xml
 */
public final class PuzzleImageItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to CardView, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedBgColoredTextLabel coinsLabel;

  @NonNull
  public final ClickableImageView descriptionView;

  @NonNull
  public final RoundedBgColoredTextLabel freeLabel;

  @NonNull
  public final ClickableImageView vipBadge;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView deleteButton;

  @NonNull
  public final ClickableImageView frameSolvedView;

  /**
   * Kept as a plain View, since no particular widget class is required for it.
   */
  @NonNull
  public final View glowMask;

  /**
   * Nested binding for the label corner sub-layout, created by ClipBindingView.bind from the view
   * with that id.
   */
  @NonNull
  public final ClipBindingView labelCorner;

  @NonNull
  public final LinearLayout labelsContainer;

  @NonNull
  public final ClickableImageView lockView;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ClickableImageView hiddenMask;

  @NonNull
  public final ProgressBar puzzleProgress;

  @NonNull
  public final ClickableImageView sourceIcon;

  /**
   * Private; bind calls it only after every lookup has succeeded, so none of the fields is null.
   */
  private PuzzleImageItemBinding(@NonNull CardView rootView,
      @NonNull RoundedBgColoredTextLabel coinsLabel,
      @NonNull ClickableImageView descriptionView,
      @NonNull RoundedBgColoredTextLabel freeLabel, @NonNull ClickableImageView vipBadge,
      @NonNull ClickableImageView border, @NonNull ClickableImageView deleteButton,
      @NonNull ClickableImageView frameSolvedView, @NonNull View glowMask,
      @NonNull ClipBindingView labelCorner, @NonNull LinearLayout labelsContainer,
      @NonNull ClickableImageView lockView, @NonNull ClickableImageView puzzleImage,
      @NonNull ClickableImageView hiddenMask, @NonNull ProgressBar puzzleProgress,
      @NonNull ClickableImageView sourceIcon) {
    this.rootView = rootView;
    this.coinsLabel = coinsLabel;
    this.descriptionView = descriptionView;
    this.freeLabel = freeLabel;
    this.vipBadge = vipBadge;
    this.border = border;
    this.deleteButton = deleteButton;
    this.frameSolvedView = frameSolvedView;
    this.glowMask = glowMask;
    this.labelCorner = labelCorner;
    this.labelsContainer = labelsContainer;
    this.lockView = lockView;
    this.puzzleImage = puzzleImage;
    this.hiddenMask = hiddenMask;
    this.puzzleProgress = puzzleProgress;
    this.sourceIcon = sourceIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PuzzleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand when
    // requested, so the root still gets layout params from parent; asking to attach with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutResOptions.item_puzzle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleImageItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches, so when a search returns null, the labelled break
    // leaves the block with id still holding the missing view's id, and the code after the block
    // builds the error from it.
    int id;
    missingId: {
      id = AdsIds.badge_coins;
      // A child that has the right id but a different widget class fails with ClassCastException
      // at the assignment, not with the missing-view error.
      RoundedBgColoredTextLabel coinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel == null) {
        break missingId;
      }

      id = AdsIds.badge_description;
      ClickableImageView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = AdsIds.badge_free;
      RoundedBgColoredTextLabel freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = AdsIds.badge_vip;
      ClickableImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = AdsIds.border;
      ClickableImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = AdsIds.btn_delete;
      ClickableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = AdsIds.frameSolved;
      ClickableImageView frameSolvedView = ViewBindings.findChildViewById(rootView, id);
      if (frameSolvedView == null) {
        break missingId;
      }

      id = AdsIds.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = AdsIds.label_corner;
      View labelCorner = ViewBindings.findChildViewById(rootView, id);
      if (labelCorner == null) {
        break missingId;
      }
      // The corner view is wrapped in its nested binding before the remaining lookups run.
      ClipBindingView binding_labelCorner = ClipBindingView.bind(labelCorner);

      id = AdsIds.labels_container;
      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = AdsIds.lock;
      ClickableImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = AdsIds.puzzle_image;
      ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = AdsIds.melriTecHiddenMask;
      ClickableImageView hiddenMask = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMask == null) {
        break missingId;
      }

      id = AdsIds.puzzle_progress;
      ProgressBar puzzleProgress = ViewBindings.findChildViewById(rootView, id);
      if (puzzleProgress == null) {
        break missingId;
      }

      id = AdsIds.source_icon;
      ClickableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      // All fifteen children were found; only at this point is the root cast to CardView.
      return new PuzzleImageItemBinding((CardView) rootView, coinsLabel, descriptionView, freeLabel,
          vipBadge, border, deleteButton, frameSolvedView, glowMask, binding_labelCorner,
          labelsContainer, lockView, puzzleImage, hiddenMask, puzzleProgress, sourceIcon);
    }
    // Reached only through a break; the message ends with the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
