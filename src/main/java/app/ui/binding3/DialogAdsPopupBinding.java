/*
 * Binds a dialog layout with a FrameLayout root to typed fields, mixing required views with
 * optional ones. The inflate overloads inflate the layout and pass the root to bind. bind walks
 * the ids in a fixed order: required views abort with a NullPointerException naming the missing
 * id, while the four guidelines and the content layout are stored as found, possibly null. One
 * required child is wrapped in a nested DialogAdsPopupDescriptionBinding rather than kept as a raw
 * view.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ChamomileIndicator;

public final class DialogAdsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group group;

  /**
   * May be null, since bind stores the lookup result for this guideline without a check; callers
   * must test it before use.
   */
  @Nullable
  public final Guideline bottomGuideline;

  @NonNull
  public final ChamomileIndicator chamomileIndicator;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Like the guidelines, this may be null when the inflated layout has no view with the content
   * id.
   */
  @Nullable
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout descriptionBackground;

  /**
   * Holds the nested binding built from the description container view, giving typed access to the
   * views inside it.
   */
  @NonNull
  public final DialogAdsPopupDescriptionBinding descriptionContainer;

  @NonNull
  public final RelativeLayout descriptionHolder;

  @NonNull
  public final ImageView dividerCenter;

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

  private DialogAdsPopupBinding(@NonNull FrameLayout rootView, @NonNull Group group,
      @Nullable Guideline bottomGuideline, @NonNull ChamomileIndicator chamomileIndicator,
      @NonNull ImageView closeIcon, @Nullable ConstraintLayout content,
      @NonNull FrameLayout descriptionBackground,
      @NonNull DialogAdsPopupDescriptionBinding descriptionContainer,
      @NonNull RelativeLayout descriptionHolder, @NonNull ImageView dividerCenter,
      @Nullable Guideline leftGuideline, @NonNull ImageView popupAdsImage,
      @NonNull ProgressBar progressBar, @Nullable Guideline rightGuideline,
      @Nullable Guideline topGuideline) {
    this.rootView = rootView;
    this.group = group;
    this.bottomGuideline = bottomGuideline;
    this.chamomileIndicator = chamomileIndicator;
    this.closeIcon = closeIcon;
    this.content = content;
    this.descriptionBackground = descriptionBackground;
    this.descriptionContainer = descriptionContainer;
    this.descriptionHolder = descriptionHolder;
    this.dividerCenter = dividerCenter;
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
    // Inflating with the parent but without attaching gives the root layout params fitting that
    // parent.
    View root = inflater.inflate(ViewIdResources.dialog_ads_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the guidelines and the content layout are optional.
    int id;
    missingId: {
      id = AppResourceIds.ads_popup_description_content;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // id is updated here even though the view is optional; any later required lookup sets id
      // again before it can break, so the error message always names a required view.
      id = AppResourceIds.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);

      // Required again: from here a null result aborts the bind through the labelled break.
      id = AppResourceIds.chamomile_indicator;
      ChamomileIndicator chamomileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chamomileIndicator == null) {
        break missingId;
      }

      id = AppResourceIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Optional, so no break follows; a null here is passed on to the constructor.
      id = AppResourceIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);

      id = AppResourceIds.description_background;
      FrameLayout descriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBackground == null) {
        break missingId;
      }

      id = AppResourceIds.description_container;
      View descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }
      // Delegates to the nested bind using only the container view; a failure in its own lookups
      // is thrown from that call, not from this method's message.
      DialogAdsPopupDescriptionBinding binding_descriptionContainer = DialogAdsPopupDescriptionBinding.bind(descriptionContainer);

      id = AppResourceIds.description_holder;
      RelativeLayout descriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = AppResourceIds.divider_center;
      ImageView dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = AppResourceIds.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);

      id = AppResourceIds.popup_ads_image;
      ImageView popupAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (popupAdsImage == null) {
        break missingId;
      }

      // The progress bar is the last required view; the two remaining guideline lookups cannot
      // abort.
      id = AppResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResourceIds.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);

      id = AppResourceIds.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);

      // Reached only after all nine required views have been found; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DialogAdsPopupBinding((FrameLayout) rootView, group, bottomGuideline,
          chamomileIndicator, closeIcon, content, descriptionBackground, binding_descriptionContainer,
          descriptionHolder, dividerCenter, leftGuideline, popupAdsImage, progressBar,
          rightGuideline, topGuideline);
    }
    // id holds the first required id whose lookup returned null, e.g. the chamomile indicator's id
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
