/*
 * Gives typed access to three views of layout LayoutIds.qa_referral: a checkbox, a plain divider
 * view and a button. inflate attaches the layout to a caller's parent and hands that parent to
 * bind. bind looks up each id in order and stops at the first null.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox ignoreStartConditionsReferral;

  /**
   * Typed as plain View, so any view class under referral_divider passes bind.
   */
  @NonNull
  public final View referralDivider;

  @NonNull
  public final Button showPopupReferralReward;

  private ReferralBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox ignoreStartConditionsReferral, @NonNull View referralDivider,
      @NonNull Button showPopupReferralReward) {
    this.rootView = rootView;
    this.ignoreStartConditionsReferral = ignoreStartConditionsReferral;
    this.referralDivider = referralDivider;
    this.showPopupReferralReward = showPopupReferralReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated views are attached to it, so getRoot returns
    // parent.
    inflater.inflate(LayoutIds.qa_referral, parent);
    return bind(parent);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      id = ViewIds.ignore_start_conditions_referral;
      AppCompatCheckBox ignoreStartConditionsReferral = ViewBindings.findChildViewById(rootView, id);
      if (ignoreStartConditionsReferral == null) {
        break missingId;
      }

      // If both the divider and the button are missing, only referral_divider is named, since the
      // lookup stops at the first null.
      id = ViewIds.referral_divider;
      View referralDivider = ViewBindings.findChildViewById(rootView, id);
      if (referralDivider == null) {
        break missingId;
      }

      id = ViewIds.show_popup_referral_reward;
      Button showPopupReferralReward = ViewBindings.findChildViewById(rootView, id);
      if (showPopupReferralReward == null) {
        break missingId;
      }

      return new ReferralBinding(rootView, ignoreStartConditionsReferral, referralDivider,
          showPopupReferralReward);
    }
    // Turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
