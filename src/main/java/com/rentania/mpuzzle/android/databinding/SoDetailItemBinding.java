/*
 * Wraps the so detail item layout, whose root is a ConstraintLayout, and exposes its eighteen
 * child views as final public fields. These include buttons, cover and mask images, progress bars,
 * likes and comments counters, a status plate and user text. Both inflate overloads end in bind,
 * which finds every child by ID. It either returns a fully populated holder or throws, naming the
 * first missing view. The holder keeps no state beyond these references, so calling bind again on
 * the same root builds an equivalent holder.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SoDetailItemBinding implements ViewBinding {
  /**
   * The root is stored privately and exposed only through getRoot, typed as ConstraintLayout so
   * callers get that type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnComments;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final LinearLayout btnLikes;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView deletePlate;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final ImageView likesImage;

  @NonNull
  public final ProgressBar loadProgressbar;

  @NonNull
  public final ShapeableImageView maskImage;

  @NonNull
  public final ImageView medal;

  /**
   * The view declared under profile_image must be a ClickableImageView or a subclass of it.
   * Otherwise the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final ClickableImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final FrameLayout statusPlate;

  @NonNull
  public final TextView textComments;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final TextView titleImg;

  @NonNull
  public final TextView userText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private SoDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnComments, @NonNull Button btnDownload,
      @NonNull LinearLayout btnLikes, @NonNull Button btnPlay, @NonNull ImageView deletePlate,
      @NonNull ShapeableImageView imageCover, @NonNull ImageView likesImage,
      @NonNull ProgressBar loadProgressbar, @NonNull ShapeableImageView maskImage,
      @NonNull ImageView medal, @NonNull ClickableImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressGroup,
      @NonNull FrameLayout statusPlate, @NonNull TextView textComments, @NonNull TextView textLikes,
      @NonNull TextView titleImg, @NonNull TextView userText) {
    this.rootView = rootView;
    this.btnComments = btnComments;
    this.btnDownload = btnDownload;
    this.btnLikes = btnLikes;
    this.btnPlay = btnPlay;
    this.deletePlate = deletePlate;
    this.imageCover = imageCover;
    this.likesImage = likesImage;
    this.loadProgressbar = loadProgressbar;
    this.maskImage = maskImage;
    this.medal = medal;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.statusPlate = statusPlate;
    this.textComments = textComments;
    this.textLikes = textLikes;
    this.titleImg = titleImg;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout parameters from a container and stays unattached.
   */
  @NonNull
  public static SoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses the parent to build layout
    // parameters. The view is added by hand below, which dereferences parent, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.so_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static SoDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures a single exit: each lookup that returns null records
    // its ID and breaks out, skipping the constructor call. The local String named missingId below
    // lives in a separate namespace from this label, so the shared name does not clash.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first in this sequence
      // is reported, for example btn_comments before btn_download.
      LinearLayout btnComments = rootView.findViewById(R.id.btn_comments);
      if (btnComments == null) {
        id = R.id.btn_comments;
        break missingId;
      }
      Button btnDownload = rootView.findViewById(R.id.btn_download);
      if (btnDownload == null) {
        id = R.id.btn_download;
        break missingId;
      }
      LinearLayout btnLikes = rootView.findViewById(R.id.btn_likes);
      if (btnLikes == null) {
        id = R.id.btn_likes;
        break missingId;
      }
      Button btnPlay = rootView.findViewById(R.id.btn_play);
      if (btnPlay == null) {
        id = R.id.btn_play;
        break missingId;
      }
      ImageView deletePlate = rootView.findViewById(R.id.delete_plate);
      if (deletePlate == null) {
        id = R.id.delete_plate;
        break missingId;
      }
      ShapeableImageView imageCover = rootView.findViewById(R.id.image_cover);
      if (imageCover == null) {
        id = R.id.image_cover;
        break missingId;
      }
      ImageView likesImage = rootView.findViewById(R.id.likes_image);
      if (likesImage == null) {
        id = R.id.likes_image;
        break missingId;
      }
      ProgressBar loadProgressbar = rootView.findViewById(R.id.load_progressbar);
      if (loadProgressbar == null) {
        id = R.id.load_progressbar;
        break missingId;
      }
      ShapeableImageView maskImage = rootView.findViewById(R.id.mask_image);
      if (maskImage == null) {
        id = R.id.mask_image;
        break missingId;
      }
      ImageView medal = rootView.findViewById(R.id.medal);
      if (medal == null) {
        id = R.id.medal;
        break missingId;
      }
      ClickableImageView profileImage = rootView.findViewById(R.id.profile_image);
      if (profileImage == null) {
        id = R.id.profile_image;
        break missingId;
      }
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      LinearLayout progressGroup = rootView.findViewById(R.id.progress_group);
      if (progressGroup == null) {
        id = R.id.progress_group;
        break missingId;
      }
      FrameLayout statusPlate = rootView.findViewById(R.id.status_plate);
      if (statusPlate == null) {
        id = R.id.status_plate;
        break missingId;
      }
      TextView textComments = rootView.findViewById(R.id.text_comments);
      if (textComments == null) {
        id = R.id.text_comments;
        break missingId;
      }
      TextView textLikes = rootView.findViewById(R.id.text_likes);
      if (textLikes == null) {
        id = R.id.text_likes;
        break missingId;
      }
      TextView titleImg = rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        id = R.id.title_img;
        break missingId;
      }
      TextView userText = rootView.findViewById(R.id.user_text);
      if (userText == null) {
        id = R.id.user_text;
        break missingId;
      }
      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type, even when every child was found.
      return new SoDetailItemBinding((ConstraintLayout) rootView, btnComments, btnDownload, btnLikes,
          btnPlay, deletePlate, imageCover, likesImage, loadProgressbar, maskImage, medal,
          profileImage, progressBar, progressGroup, statusPlate, textComments, textLikes, titleImg,
          userText);
    }
    // getResourceName turns the recorded numeric ID into its package-qualified resource name, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing any required child fails at bind time
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
