// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): what a banner adapter reports.
package com.applovin.mediation.adapter.listeners;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View adView);

    void onAdViewAdLoadFailed(MaxAdapterError error);

    void onAdViewAdDisplayFailed(MaxAdapterError error);

    void onAdViewAdClicked();

    void onAdViewAdExpanded();

    void onAdViewAdCollapsed();
}
