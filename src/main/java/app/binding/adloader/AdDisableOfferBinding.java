package app.binding.adloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for dialog_ad_disable_offer.xml: the ad-disable offer: a subscription option and a no-ads purchase side by side.
 */
public final class AdDisableOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final DialogAdDisableOffer1Binding subscriptionOffer;

  @NonNull
  public final DialogAdDisableOffer2Binding velnoNix;

  private AdDisableOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull DialogAdDisableOffer1Binding subscriptionOffer,
      @NonNull DialogAdDisableOffer2Binding velnoNix) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.subscriptionOffer = subscriptionOffer;
    this.velnoNix = velnoNix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDisableOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDisableOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_disable_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDisableOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.subscription_offer;
      View subscriptionOffer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOffer == null) {
        break missingId;
      }
      DialogAdDisableOffer1Binding binding_subscriptionOffer = DialogAdDisableOffer1Binding.bind(subscriptionOffer);

      id = R.id.velno_nix;
      View velnoNix = ViewBindings.findChildViewById(rootView, id);
      if (velnoNix == null) {
        break missingId;
      }
      DialogAdDisableOffer2Binding binding_velnoNix = DialogAdDisableOffer2Binding.bind(velnoNix);

      return new AdDisableOfferBinding((ConstraintLayout) rootView, closeButton, binding_subscriptionOffer, binding_velnoNix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
