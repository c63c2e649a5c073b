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
 * Binding for dialog_ad_disable_offer_2.xml: the no-ads purchase option of the ad-disable offer.
 */
public final class DialogAdDisableOffer2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ProgressBar priceProgressbar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView puzzleOfferIcon;

  @NonNull
  public final TextView puzzleOfferLabel;

  private DialogAdDisableOffer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyButton,
      @NonNull TextView coinsText,
      @NonNull TextView descriptionText,
      @NonNull ProgressBar priceProgressbar,
      @NonNull TextView priceText,
      @NonNull ImageView puzzleOfferIcon,
      @NonNull TextView puzzleOfferLabel) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.coinsText = coinsText;
    this.descriptionText = descriptionText;
    this.priceProgressbar = priceProgressbar;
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
  public static DialogAdDisableOffer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdDisableOffer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_disable_offer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdDisableOffer2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.price_progressbar;
      ProgressBar priceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (priceProgressbar == null) {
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

      return new DialogAdDisableOffer2Binding((ConstraintLayout) rootView, buyButton, coinsText, descriptionText, priceProgressbar, priceText, puzzleOfferIcon, puzzleOfferLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
