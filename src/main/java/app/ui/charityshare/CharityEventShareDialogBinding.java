/*
 * Binds the charity_event_share_dialog layout to typed fields. It exposes an achievement image, a
 * banner, a background, a description, a title, and four clickable image buttons for close,
 * Facebook, Instagram and share. inflate builds the tree from the CharityEventLayouts entry and
 * hands the root to bind. bind looks the views up by ViewIds constants in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.ui.charityshare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.CharityEventLayouts;
import app.resource.ViewIds;

/**
 * Instances only hold references. All checking happens once in bind, the only caller of the
 * private constructor, so every field is non-null once an instance exists.
 */
public final class CharityEventShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementView;

  /**
   * Typed as a Material ShapeableImageView rather than a plain ImageView, so code can use that
   * class's shape-appearance methods on the banner.
   */
  @NonNull
  public final ShapeableImageView bannerView;

  @NonNull
  public final ImageView bgView;

  /**
   * The close button and the three social buttons share the app's ClickableImageView type. If the
   * layout holds a different view type under one of these ids, the assignment in bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ClickableImageView facebookButton;

  @NonNull
  public final ClickableImageView instagramButton;

  @NonNull
  public final ClickableImageView shareButton;

  @NonNull
  public final TextView titleView;

  private CharityEventShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementView, @NonNull ShapeableImageView bannerView,
      @NonNull ImageView bgView, @NonNull ClickableImageView closeButton,
      @NonNull TextView descriptionView, @NonNull ClickableImageView facebookButton,
      @NonNull ClickableImageView instagramButton, @NonNull ClickableImageView shareButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.achievementView = achievementView;
    this.bannerView = bannerView;
    this.bgView = bgView;
    this.closeButton = closeButton;
    this.descriptionView = descriptionView;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.shareButton = shareButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharityEventShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharityEventShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the databinding classes, the layout comes from CharityEventLayouts and the ids from
    // ViewIds. Attachment happens only through the explicit addView when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(CharityEventLayouts.charity_event_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharityEventShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order. Each null jumps out with id set to the missing view, and
    // the remaining lookups are skipped.
    missingId: {
      id = ViewIds.achievement;
      ImageView achievementView = ViewBindings.findChildViewById(rootView, id);
      if (achievementView == null) {
        break missingId;
      }

      id = ViewIds.banner;
      ShapeableImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = ViewIds.bg;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = ViewIds.closeBtn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.facebookBtn;
      ClickableImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = ViewIds.instagramBtn;
      ClickableImageView instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = ViewIds.shareBtn;
      ClickableImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All nine views were found. The root cast still requires the layout's root to be a
      // ConstraintLayout.
      return new CharityEventShareDialogBinding((ConstraintLayout) rootView, achievementView,
          bannerView, bgView, closeButton, descriptionView, facebookButton, instagramButton,
          shareButton, titleView);
    }
    // This runs only on failure. getResourceName converts the saved id into its readable resource
    // name, so the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
