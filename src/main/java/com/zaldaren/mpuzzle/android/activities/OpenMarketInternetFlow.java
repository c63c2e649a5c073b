/*
 * Opens the market page for a pack once the base connectivity flow reports internet access, then
 * sets the activity's carousel-refresh flag; the fragment manager and content view id go to the
 * base flow.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.support.v4.app.r;

import com.zaldaren.utils.network.InternetIsAvailableFlow;

class OpenMarketInternetFlow extends InternetIsAvailableFlow {
    final PuzzleSelectorActivity activity;
    final String packId;

    OpenMarketInternetFlow(PuzzleSelectorActivity activity, r fragmentManager, int contentViewId, String packId) {
        super(fragmentManager, contentViewId);
        this.activity = activity;
        this.packId = packId;
    }

    @Override
    public void onInternetIsAvailable()
    {
        activity.openMarket(activity, packId);
        activity.flagCarouselNeedToUpdateOnReturn.set(true);
    }
}
