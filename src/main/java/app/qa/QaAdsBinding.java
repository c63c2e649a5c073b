/*
 * Holds typed references to the five views of the qa_ads layout: four buttons and a divider.
 * inflate adds that layout's views into a caller's parent and then hands the parent to bind, which
 * looks each view up by id beneath the root. bind builds the instance only when all five are
 * found; otherwise it stops at the first missing view and throws a NullPointerException naming its
 * resource. getRoot returns whatever view bind was given, which after inflate is the parent
 * itself.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaAdsBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a new view, so it can also hold children that
   * belong to other layouts.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAdsMediation;

  @NonNull
  public final Button btnAppLovinDebugger;

  @NonNull
  public final Button btnInterstitial;

  @NonNull
  public final Button btnRewardVideo;

  @NonNull
  public final View dividerAds;

  private QaAdsBinding(@NonNull View rootView, @NonNull Button btnAdsMediation,
      @NonNull Button btnAppLovinDebugger, @NonNull Button btnInterstitial,
      @NonNull Button btnRewardVideo, @NonNull View dividerAds) {
    this.rootView = rootView;
    this.btnAdsMediation = btnAdsMediation;
    this.btnAppLovinDebugger = btnAppLovinDebugger;
    this.btnInterstitial = btnInterstitial;
    this.btnRewardVideo = btnRewardVideo;
    this.dividerAds = dividerAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaAdsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's views are attached to this parent and then found through it, so a null parent
    // can't work; it is rejected here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_ads, parent);
    return bind(parent);
  }

  @NonNull
  public static QaAdsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_ads_mediation;
      Button btnAdsMediation = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsMediation == null) {
        break missingId;
      }

      id = ViewIds.btn_applovin_debugger;
      Button btnAppLovinDebugger = ViewBindings.findChildViewById(rootView, id);
      if (btnAppLovinDebugger == null) {
        break missingId;
      }

      id = ViewIds.btn_interstitial;
      Button btnInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (btnInterstitial == null) {
        break missingId;
      }

      id = ViewIds.btn_reward_video;
      Button btnRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardVideo == null) {
        break missingId;
      }

      id = ViewIds.divider_ads;
      View dividerAds = ViewBindings.findChildViewById(rootView, id);
      if (dividerAds == null) {
        break missingId;
      }

      return new QaAdsBinding(rootView, btnAdsMediation, btnAppLovinDebugger, btnInterstitial,
          btnRewardVideo, dividerAds);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view absent from the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
