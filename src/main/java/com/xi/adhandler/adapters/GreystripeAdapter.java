/*
 * Connects the Greystripe SDK to AdAdapter: banners use a leaderboard view on tablets and a mobile
 * banner otherwise, and interstitials use GSFullscreenAd, all keyed by param1. One listener maps
 * fetch, failure, click-through and dismissal to the base class's handle methods; expansion,
 * collapse and resize are only logged. Showing an interstitial reports handleAdShown directly.
 * releaseAd removes the listener but does not destroy the SDK objects.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.greystripe.sdk.GSAd;
import com.greystripe.sdk.GSAdErrorCode;
import com.greystripe.sdk.GSAdListener;
import com.greystripe.sdk.GSFullscreenAd;
import com.greystripe.sdk.GSLeaderboardAdView;
import com.greystripe.sdk.GSMobileBannerAdView;
import com.greystripe.sdk.GSSdkInfo;
import com.greystripe.sdk.core.BannerView;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

/**
 * Greystripe adapter
 */
public final class GreystripeAdapter extends AdAdapter
{
    private static final String TAG = "GreystripeAdapter";
    
    public static final String SDK_NAME = "Conversant";
    public static final String SDK_CLASS_NAME = "com.greystripe.sdk.GSMobileBannerAdView";
    
    private BannerView mAdBanner = null;
    private GSFullscreenAd mFullscreenAd = null;

    public GreystripeAdapter(AdNetworkSettings network, Activity activity)
    {
        super(network, activity);
    }

    @Override
    public String getSdkVersion()
    {
        return GSSdkInfo.getVersion();
    }

    @Override
    public int getSupportedNetworkTypes()
    {
        // banner and interstitial ads
        return 3;
    }

    @Override
    public boolean loadBannerAd(Activity activity)
    {
        AdNetworkSettings network = getNetworkSettings();

        // isTablet comes from the base class; both views share the BannerView type, so later code
        // need not know which one was chosen.
        if (isTablet())
        	mAdBanner = new GSLeaderboardAdView(activity, network.param1);
        else
        	mAdBanner = new GSMobileBannerAdView(activity, network.param1);
    	
        mAdBanner.setLayoutParams(getBannerLayoutParams());
        mAdBanner.addListener(adListener);
    	// refresh starts the banner fetch, and the result arrives in onFetchedAd or
    	// onFailedToFetchAd.
    	mAdBanner.refresh();

        return true;
    }
    
    @Override
    public boolean loadInterstitialAd(Activity activity)
    {
        AdNetworkSettings network = getNetworkSettings();

        mFullscreenAd = new GSFullscreenAd(activity, network.param1);
        // fetch begins loading; readiness is checked later through isInterstitialAdLoaded.
        mFullscreenAd.fetch();
        mFullscreenAd.addListener(adListener);

        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity)
    {
        mFullscreenAd.display();
        // The shown event is reported as soon as display is requested, not from an SDK callback.
        handleAdShown();

        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded()
    {
        // Returns false before any load or after releaseAd; otherwise it returns the SDK's
        // readiness flag.
        return (mFullscreenAd != null && mFullscreenAd.isAdReady());
    }

    @Override
    public void releaseAd()
    {
        // Only the listener link and the references are dropped here; no SDK teardown call is
        // made.
        if (mFullscreenAd != null)
        {
        	mFullscreenAd.removeListener(adListener);
            mFullscreenAd = null;
        }

        if(mAdBanner != null)
        {
        	mAdBanner.removeListener(adListener);
            mAdBanner = null;
        }	
    }

	final GSAdListener adListener = new GSAdListener() 
    {
		@Override
		public void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode) {
			XILog.w(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onFailedToFetchAd " + errorCode);
			handleAdLoadFailed();
    	}

		@Override
		public void onFetchedAd(GSAd ad) {
			XILog.i(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onFetchedAd");
			handleAdLoaded(mAdBanner);
		}

		@Override
		public void onAdClickthrough(GSAd ad) {
			XILog.v(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onAdClickthrough");
			handleAdClicked();
		}

		@Override
		public void onAdDismissal(GSAd ad) {
			XILog.v(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onAdDismissal");
			handleAdClosed();
		}

		// Expansion, collapse and resize are only logged; none of them calls a handle method.
		@Override
		public void onAdExpansion(GSAd ad) {
			XILog.v(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onAdExpansion");
		}

		@Override
		public void onAdCollapse(GSAd ad) {
			XILog.v(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onAdCollapse");
		}

		@Override
		public void onAdResize(GSAd ad, int arg1, int arg2, int arg3, int arg4) {
			XILog.v(TAG, GreystripeAdapter.this.getNetworkTypeString() + " onAdResize");
		}
	};
}
