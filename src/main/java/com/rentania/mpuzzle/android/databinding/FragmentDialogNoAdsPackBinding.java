/*
 * Binds the no-ads pack offer dialog, fragment_dialog_no_ads_pack, whose root is a
 * ConstraintLayout. bind sorts the views into two groups. Eight must exist: the buy button, its
 * shimmer frame, the close icon, the no-ads button, three card images and the price progress bar.
 * Seven description, guideline and ribbon views are stored even when absent, so their fields are
 * nullable. Code using the binding must null-check those fields, because bind succeeds whether or
 * not the layout contains them.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class FragmentDialogNoAdsPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyButton;

  /**
   * The view at this id must be this shimmer frame class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MovingBitmapShimmerFrame buyShimmer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * May be null: bind stores whatever findViewById returns without checking.
   */
  @Nullable
  public final FrameLayout descriptionBackground;

  @Nullable
  public final FrameLayout descriptionListContainer;

  @NonNull
  public final ImageView noAdsButton;

  @Nullable
  public final RelativeLayout noAdsDescription;

  /**
   * Typed as plain View, so any view class at this id is accepted; may be null, as may the two
   * guideline fields below.
   */
  @Nullable
  public final View noAdsDescriptionBottomGuideline;

  @Nullable
  public final View noAdsDescriptionGuideline;

  @Nullable
  public final View noAdsDescriptionGuidelineBottom;

  @NonNull
  public final ImageView noAdsPackCardCoins;

  @NonNull
  public final ImageView noAdsPackCardPhotos;

  @NonNull
  public final ImageView noAdsPackCardTray;

  /**
   * Nullable like the description views; a missing ribbon image does not make bind fail.
   */
  @Nullable
  public final ImageView noAdsPackPurpleRibbon;

  /**
   * Required; bind fails if the layout has no view with the price progress id.
   */
  @NonNull
  public final ProgressBar priceProgress;

  /**
   * Accepts null only for the parameters marked Nullable; bind guarantees the rest are non-null.
   */
  private FragmentDialogNoAdsPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyButton, @NonNull MovingBitmapShimmerFrame buyShimmer,
      @NonNull ImageView closeIcon, @Nullable FrameLayout descriptionBackground,
      @Nullable FrameLayout descriptionListContainer, @NonNull ImageView noAdsButton,
      @Nullable RelativeLayout noAdsDescription, @Nullable View noAdsDescriptionBottomGuideline,
      @Nullable View noAdsDescriptionGuideline, @Nullable View noAdsDescriptionGuidelineBottom,
      @NonNull ImageView noAdsPackCardCoins, @NonNull ImageView noAdsPackCardPhotos,
      @NonNull ImageView noAdsPackCardTray, @Nullable ImageView noAdsPackPurpleRibbon,
      @NonNull ProgressBar priceProgress) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyShimmer = buyShimmer;
    this.closeIcon = closeIcon;
    this.descriptionBackground = descriptionBackground;
    this.descriptionListContainer = descriptionListContainer;
    this.noAdsButton = noAdsButton;
    this.noAdsDescription = noAdsDescription;
    this.noAdsDescriptionBottomGuideline = noAdsDescriptionBottomGuideline;
    this.noAdsDescriptionGuideline = noAdsDescriptionGuideline;
    this.noAdsDescriptionGuidelineBottom = noAdsDescriptionGuidelineBottom;
    this.noAdsPackCardCoins = noAdsPackCardCoins;
    this.noAdsPackCardPhotos = noAdsPackCardPhotos;
    this.noAdsPackCardTray = noAdsPackCardTray;
    this.noAdsPackPurpleRibbon = noAdsPackPurpleRibbon;
    this.priceProgress = priceProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogNoAdsPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogNoAdsPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the ConstraintLayout root that bind
    // casts. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_no_ads_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogNoAdsPackBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; optional ones may be null in some layout variants.
    int id;
    missingId: {
      id = R.id.buy_button;
      Button buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_shimmer;
      MovingBitmapShimmerFrame buyShimmer = rootView.findViewById(id);
      if (buyShimmer == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_background;
      // Optional lookup with no null check, so the block goes on and the field may end up null.
      FrameLayout descriptionBackground = rootView.findViewById(id);

      id = R.id.description_list_container;
      FrameLayout descriptionListContainer = rootView.findViewById(id);

      // id is reassigned just before each required check, so optional lookups in between never
      // leave a stale id in the error message.
      id = R.id.no_ads_button;
      ImageView noAdsButton = rootView.findViewById(id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.no_ads_description;
      RelativeLayout noAdsDescription = rootView.findViewById(id);

      id = R.id.no_ads_description_bottom_guideline;
      View noAdsDescriptionBottomGuideline = rootView.findViewById(id);

      id = R.id.no_ads_description_guideline;
      View noAdsDescriptionGuideline = rootView.findViewById(id);

      id = R.id.no_ads_description_guideline_bottom;
      View noAdsDescriptionGuidelineBottom = rootView.findViewById(id);

      id = R.id.no_ads_pack_card_coins;
      ImageView noAdsPackCardCoins = rootView.findViewById(id);
      if (noAdsPackCardCoins == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_card_photos;
      ImageView noAdsPackCardPhotos = rootView.findViewById(id);
      if (noAdsPackCardPhotos == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_card_tray;
      ImageView noAdsPackCardTray = rootView.findViewById(id);
      if (noAdsPackCardTray == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_purple_ribbon;
      // Another optional lookup; a missing ribbon leaves the field null.
      ImageView noAdsPackPurpleRibbon = rootView.findViewById(id);

      id = R.id.price_progress;
      ProgressBar priceProgress = rootView.findViewById(id);
      if (priceProgress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentDialogNoAdsPackBinding((ConstraintLayout) rootView, buyButton, buyShimmer,
          closeIcon, descriptionBackground, descriptionListContainer, noAdsButton, noAdsDescription,
          noAdsDescriptionBottomGuideline, noAdsDescriptionGuideline, noAdsDescriptionGuidelineBottom,
          noAdsPackCardCoins, noAdsPackCardPhotos, noAdsPackCardTray, noAdsPackPurpleRibbon,
          priceProgress);
    }
    // For example, a missing price progress bar reaches here with id set to R.id.price_progress,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
