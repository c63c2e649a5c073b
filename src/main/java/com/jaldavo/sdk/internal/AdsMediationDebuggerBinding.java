/*
 * Wraps an inflated layout holding four buttons and a divider. bind() looks up each child view by
 * ID under the given root and, only when all five are found, returns an instance whose public
 * fields point at them; getRoot() returns that same root. A missing child stops the lookups and
 * raises a NullPointerException naming that view's resource.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdsMediationDebuggerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button btnAdsMediation;
    @NonNull
    public final Button btnApplovinDebugger;
    @NonNull
    public final Button btnInterstitial;
    @NonNull
    public final Button btnRewardVideo;
    @NonNull
    public final View dividerAds;

    /**
     * Private, so bind() is the only way to create a binding, and it passes only views it has
     * already checked for null.
     */
    private AdsMediationDebuggerBinding(
            @NonNull View rootView,
            @NonNull Button btnAdsMediation,
            @NonNull Button btnApplovinDebugger,
            @NonNull Button btnInterstitial,
            @NonNull Button btnRewardVideo,
            @NonNull View dividerAds
    ) {
        this.rootView = rootView;
        this.btnAdsMediation = btnAdsMediation;
        this.btnApplovinDebugger = btnApplovinDebugger;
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
    public static AdsMediationDebuggerBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when control leaves the labelled
        // block early it names the first child that was not found. For example, if the
        // interstitial button is absent, id ends as BuyIds.btn_interstitial and the two later
        // lookups never run.
        int id;
        missingId:
        {
            id = BuyIds.btn_ads_mediation;
            Button btnAdsMediation = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAdsMediation != null) {
                id = BuyIds.btn_applovin_debugger;
                Button btnApplovinDebugger = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnApplovinDebugger != null) {
                    id = BuyIds.btn_interstitial;
                    Button btnInterstitial = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnInterstitial != null) {
                        id = BuyIds.btn_reward_video;
                        Button btnRewardVideo = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btnRewardVideo != null) {
                            id = BuyIds.divider_ads;
                            View dividerAds = ViewBindings.findChildViewById(rootView, id);
                            if (dividerAds != null) {
                                return new AdsMediationDebuggerBinding(rootView,
                                        btnAdsMediation,
                                        btnApplovinDebugger,
                                        btnInterstitial,
                                        btnRewardVideo,
                                        dividerAds);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns from inside
        // the block; the resource name of id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
