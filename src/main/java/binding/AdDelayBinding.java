package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for dialog_ad_delay.xml: the dialog shown while an interstitial is delayed: watch the ad now, or disable ads.
 */
public final class AdDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button disableAdsButton;

  @NonNull
  public final Button watchAdsButton;

  private AdDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button disableAdsButton,
      @NonNull Button watchAdsButton) {
    this.rootView = rootView;
    this.disableAdsButton = disableAdsButton;
    this.watchAdsButton = watchAdsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDelayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disable_ads_button;
      Button disableAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsButton == null) {
        break missingId;
      }

      id = R.id.watch_ads_button;
      Button watchAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsButton == null) {
        break missingId;
      }

      return new AdDelayBinding((ConstraintLayout) rootView, disableAdsButton, watchAdsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
