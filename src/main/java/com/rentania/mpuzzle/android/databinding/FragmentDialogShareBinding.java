/*
 * Holds typed references to the views of the fragment_dialog_share layout: an image, a player view
 * and a progress bar, four clickable icons, a close icon, a switch with its label, a border image,
 * and layout helpers. Each inflate overload inflates the layout detached, optionally adds it to
 * the parent, and then calls bind. bind resolves fourteen children in a fixed order plus the root,
 * failing fast with the resource name of the first one missing. The root ConstraintLayout is
 * reachable both through getRoot and the dialogContent field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space and Barrier draw nothing on screen; they are still required, so bind fails if either id
   * is absent from the layout.
   */
  @NonNull
  public final Space bottomPadding;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ClickableImageView commonShareIcon;

  @NonNull
  public final Barrier contentBottomSide;

  /**
   * Not found by id: bind casts the root into this field, so dialogContent and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ClickableImageView facebookIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ClickableImageView instagramIcon;

  @NonNull
  public final SwitchCompat photoVideoSwitch;

  @NonNull
  public final TextView photoVideoSwitchText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ClickableImageView saveIcon;

  @NonNull
  public final Space socialNetworkIconTopMargin;

  @NonNull
  public final ImageView whiteBorder;

  /**
   * Stores what bind passes in; since it is private, no instance can exist with an unchecked
   * field.
   */
  private FragmentDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomPadding, @NonNull ImageView closeIcon,
      @NonNull ClickableImageView commonShareIcon, @NonNull Barrier contentBottomSide,
      @NonNull ConstraintLayout dialogContent, @NonNull ClickableImageView facebookIcon,
      @NonNull ImageView image, @NonNull ClickableImageView instagramIcon,
      @NonNull SwitchCompat photoVideoSwitch, @NonNull TextView photoVideoSwitchText,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull ClickableImageView saveIcon, @NonNull Space socialNetworkIconTopMargin,
      @NonNull ImageView whiteBorder) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.closeIcon = closeIcon;
    this.commonShareIcon = commonShareIcon;
    this.contentBottomSide = contentBottomSide;
    this.dialogContent = dialogContent;
    this.facebookIcon = facebookIcon;
    this.image = image;
    this.instagramIcon = instagramIcon;
    this.photoVideoSwitch = photoVideoSwitch;
    this.photoVideoSwitchText = photoVideoSwitchText;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.saveIcon = saveIcon;
    this.socialNetworkIconTopMargin = socialNetworkIconTopMargin;
    this.whiteBorder = whiteBorder;
  }

  /**
   * Returns the root as a ConstraintLayout, which is what callers attach or show; it is the same
   * view as dialogContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a container because there is no parent; use the
    // three-argument overload to have them generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated root, not the parent, so bind
    // searches the layout's own tree.
    View root = inflater.inflate(R.layout.fragment_dialog_share, parent, false);
    // A true flag with a null parent makes addView run on null and throw NullPointerException, so
    // a parent must come with the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the given view and all its descendants, so bind also works on a tree
   * inflated elsewhere if it has all these ids.
   */
  @NonNull
  public static FragmentDialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id holding that view's id; the later lookups never run
    // and the constructor is skipped.
    missingId: {
      id = R.id.bottomPadding;
      Space bottomPadding = rootView.findViewById(R.id.bottomPadding);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(R.id.closeIcon);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.commonShareIcon;
      ClickableImageView commonShareIcon = rootView.findViewById(R.id.commonShareIcon);
      if (commonShareIcon == null) {
        break missingId;
      }

      id = R.id.contentBottomSide;
      Barrier contentBottomSide = rootView.findViewById(R.id.contentBottomSide);
      if (contentBottomSide == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-ConstraintLayout root throws
      // ClassCastException here, before the missing-view check can report anything.
      ConstraintLayout dialogContent = (ConstraintLayout) rootView;

      id = R.id.facebookIcon;
      ClickableImageView facebookIcon = rootView.findViewById(R.id.facebookIcon);
      if (facebookIcon == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = rootView.findViewById(com.appsflyer.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ClickableImageView instagramIcon = rootView.findViewById(R.id.instagramIcon);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.photoVideoSwitch;
      SwitchCompat photoVideoSwitch = rootView.findViewById(R.id.photoVideoSwitch);
      if (photoVideoSwitch == null) {
        break missingId;
      }

      id = R.id.photoVideoSwitchText;
      TextView photoVideoSwitchText = rootView.findViewById(R.id.photoVideoSwitchText);
      if (photoVideoSwitchText == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(com.evrito.mopub.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveIcon;
      ClickableImageView saveIcon = rootView.findViewById(R.id.saveIcon);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.socialNetworkIconTopMargin;
      Space socialNetworkIconTopMargin = rootView.findViewById(R.id.socialNetworkIconTopMargin);
      if (socialNetworkIconTopMargin == null) {
        break missingId;
      }

      id = R.id.white_border;
      ImageView whiteBorder = rootView.findViewById(R.id.white_border);
      if (whiteBorder == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root is passed twice, as rootView
      // and as dialogContent.
      return new FragmentDialogShareBinding((ConstraintLayout) rootView, bottomPadding, closeIcon,
          commonShareIcon, contentBottomSide, dialogContent, facebookIcon, image, instagramIcon,
          photoVideoSwitch, photoVideoSwitchText, playerView, progressBar, saveIcon,
          socialNetworkIconTopMargin, whiteBorder);
    }
    // getResourceName yields package:type/entry, so a missing save icon gives a message ending in
    // ":id/saveIcon"; an id with no resource name would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw stops bind, so callers never receive a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
