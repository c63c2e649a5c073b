/*
 * Binds the ad popup dialog layout, a FrameLayout root with an image, a progress bar, a close icon
 * and a nested description panel, to typed fields. bind requires most child ids and throws a
 * NullPointerException naming the first missing one. The four guidelines and the content layout
 * are looked up without a check, so they stay null when the layout has no such view. The
 * description_container view is handed to DialogAdsPopupDescriptionBinding.bind, so its own
 * required children are checked as part of this bind as well.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogAdsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group adsPopupDescriptionContent;

  /**
   * Nullable because bind stores whatever findViewById returns for this id without a check. The
   * same holds for content and the other guidelines.
   */
  @Nullable
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView closeIcon;

  @Nullable
  public final ConstraintLayout content;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final FrameLayout descriptionBackground;

  /**
   * This is a nested binding, not a view. Its getRoot is the description_container view found
   * under this root.
   */
  @NonNull
  public final DialogAdsPopupDescriptionBinding descriptionContainer;

  @NonNull
  public final RelativeLayout descriptionHolder;

  @NonNull
  public final ImageView dividerCenter;

  @NonNull
  public final ImageView label;

  @Nullable
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView popupAdsImage;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final Guideline rightGuideline;

  @Nullable
  public final Guideline topGuideline;

  private DialogAdsPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Group adsPopupDescriptionContent, @Nullable Guideline bottomGuideline,
      @NonNull ImageView closeIcon, @Nullable ConstraintLayout content, @NonNull ImageView copyright,
      @NonNull FrameLayout descriptionBackground,
      @NonNull DialogAdsPopupDescriptionBinding descriptionContainer,
      @NonNull RelativeLayout descriptionHolder, @NonNull ImageView dividerCenter,
      @NonNull ImageView label, @Nullable Guideline leftGuideline, @NonNull ImageView popupAdsImage,
      @NonNull ProgressBar progressBar, @Nullable Guideline rightGuideline,
      @Nullable Guideline topGuideline) {
    this.rootView = rootView;
    this.adsPopupDescriptionContent = adsPopupDescriptionContent;
    this.bottomGuideline = bottomGuideline;
    this.closeIcon = closeIcon;
    this.content = content;
    this.copyright = copyright;
    this.descriptionBackground = descriptionBackground;
    this.descriptionContainer = descriptionContainer;
    this.descriptionHolder = descriptionHolder;
    this.dividerCenter = dividerCenter;
    this.label = label;
    this.leftGuideline = leftGuideline;
    this.popupAdsImage = popupAdsImage;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from parent and added afterwards only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ads_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required lookups run in a fixed order. The first one that is missing decides which id the
   * exception names.
   */
  @NonNull
  public static DialogAdsPopupBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup. The optional lookups do not change it, so a
    // failure still names the required view.
    int id;
    missingId: {
      id = R.id.ads_popup_description_content;
      Group adsPopupDescriptionContent = rootView.findViewById(R.id.ads_popup_description_content);
      if (adsPopupDescriptionContent == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      Guideline bottomGuideline = rootView.findViewById(R.id.bottom_guideline);

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(R.id.closeIcon);
      if (closeIcon == null) {
        break missingId;
      }

      // This lookup uses an id from a different R class than most of the others, and a null result
      // is accepted.
      ConstraintLayout content = rootView.findViewById(com.appsflyer.R.id.content);

      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(R.id.copyright);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.description_background;
      FrameLayout descriptionBackground = rootView.findViewById(R.id.description_background);
      if (descriptionBackground == null) {
        break missingId;
      }

      id = R.id.description_container;
      View descriptionContainer = rootView.findViewById(R.id.description_container);
      if (descriptionContainer == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming the inner id, if the container
      // lacks any of its required views. It also needs the container to be a ConstraintLayout.
      DialogAdsPopupDescriptionBinding binddescriptionContainer = DialogAdsPopupDescriptionBinding.bind(descriptionContainer);

      id = R.id.description_holder;
      RelativeLayout descriptionHolder = rootView.findViewById(R.id.description_holder);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = R.id.divider_center;
      ImageView dividerCenter = rootView.findViewById(R.id.divider_center);
      if (dividerCenter == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.label;
      ImageView label = rootView.findViewById(com.evrito.mopub.R.id.label);
      if (label == null) {
        break missingId;
      }

      Guideline leftGuideline = rootView.findViewById(R.id.left_guideline);

      id = R.id.popup_ads_image;
      ImageView popupAdsImage = rootView.findViewById(R.id.popup_ads_image);
      if (popupAdsImage == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(com.evrito.mopub.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      Guideline rightGuideline = rootView.findViewById(R.id.right_guideline);

      Guideline topGuideline = rootView.findViewById(R.id.top_guideline);

      // The cast means this bind accepts only a root that is a FrameLayout.
      return new DialogAdsPopupBinding((FrameLayout) rootView, adsPopupDescriptionContent,
          bottomGuideline, closeIcon, content, copyright, descriptionBackground,
          binddescriptionContainer, descriptionHolder, dividerCenter, label, leftGuideline,
          popupAdsImage, progressBar, rightGuideline, topGuideline);
    }
    // The failed id is turned into its resource name for the message. An id that is not a known
    // resource makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
