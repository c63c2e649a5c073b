package app.binding.adloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for dialog_ad_disable_offer_1.xml: the subscription option of the ad-disable offer.
 */
public final class DialogAdDisableOffer1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final ProgressBar priceProgressbar;

  @NonNull
  public final TextView pricePeriodText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView puzzleOfferIcon;

  @NonNull
  public final TextView puzzleOfferLabel;

  private DialogAdDisableOffer1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText,
      @NonNull Button moreButton,
      @NonNull ProgressBar priceProgressbar,
      @NonNull TextView pricePeriodText,
      @NonNull TextView priceText,
      @NonNull ImageView puzzleOfferIcon,
      @NonNull TextView puzzleOfferLabel) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.moreButton = moreButton;
    this.priceProgressbar = priceProgressbar;
    this.pricePeriodText = pricePeriodText;
    this.priceText = priceText;
    this.puzzleOfferIcon = puzzleOfferIcon;
    this.puzzleOfferLabel = puzzleOfferLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdDisableOffer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdDisableOffer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_disable_offer_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdDisableOffer1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.price_progressbar;
      ProgressBar priceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (priceProgressbar == null) {
        break missingId;
      }

      id = R.id.price_period_text;
      TextView pricePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (pricePeriodText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.puzzle_offer_icon;
      ImageView puzzleOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (puzzleOfferIcon == null) {
        break missingId;
      }

      id = R.id.puzzle_offer_label;
      TextView puzzleOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (puzzleOfferLabel == null) {
        break missingId;
      }

      return new DialogAdDisableOffer1Binding((ConstraintLayout) rootView, descriptionText, moreButton, priceProgressbar, pricePeriodText, priceText, puzzleOfferIcon, puzzleOfferLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
