/*
 * Binds the qa_ads layout, which holds an interstitial button, a reward video button and a divider
 * view. inflate requires a parent, attaches the layout into it and binds from the parent, so
 * getRoot returns that parent rather than a view from the layout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * The binding class for the layout file {@code qa_ads.xml}.
 */

public final class QaAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnInterstitial;

  @NonNull
  public final Button btnRewardVideo;

  @NonNull
  public final View dividerAds;

  private QaAdsBinding(@NonNull View rootView, @NonNull Button btnInterstitial,
      @NonNull Button btnRewardVideo, @NonNull View dividerAds) {
    this.rootView = rootView;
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
    // parent is checked up front because the layout is attached into it and it is then the view
    // that is searched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_ads, parent);
    return bind(parent);
  }

  @NonNull
  public static QaAdsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the id that found nothing, and the code after the block turns it
    // into the exception message.
    missingId: {
      id = R.id.btn_interstitial;
      Button btnInterstitial = rootView.findViewById(id);
      if (btnInterstitial == null) {
        break missingId;
      }

      id = R.id.btn_reward_video;
      Button btnRewardVideo = rootView.findViewById(id);
      if (btnRewardVideo == null) {
        break missingId;
      }

      id = R.id.divider_ads;
      // dividerAds is found as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View dividerAds = rootView.findViewById(id);
      if (dividerAds == null) {
        break missingId;
      }

      return new QaAdsBinding(rootView, btnInterstitial, btnRewardVideo, dividerAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
