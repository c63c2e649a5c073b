/*
 * Connects the AppNexus SDK to the AdAdapter contract: loading builds a banner or interstitial
 * view for the placement in param1. One shared listener turns SDK events into the base class's
 * handleAdLoaded, handleAdLoadFailed, handleAdShown, handleAdClosed and handleAdClicked calls.
 * Views stay in fields until releaseAd detaches the listener and destroys them.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.InterstitialAdView;
import com.appnexus.opensdk.ResultCode;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

/**
 * AppNexusAdapter adapter
 */
public final class AppNexusAdapter extends AdAdapter
{
    private static final String TAG = "AppNexusAdapter";
    
    public static final String SDK_NAME = "AppNexus";
    public static final String SDK_CLASS_NAME = "com.appnexus.opensdk.BannerAdView";
    
    BannerAdView mBanner = null;
    InterstitialAdView mInterstitial = null;

    public AppNexusAdapter(AdNetworkSettings network, Activity activity)
    {
        super(network, activity);
    }

    @Override
    public String getSdkVersion()
    {
        return "2.15.1";
    }

    /**
     * Same value as GreystripeAdapter; TapItAdapter, which serves banners alone, returns 1.
     */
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

        mBanner = new BannerAdView(activity);
        mBanner.setPlacementID(getAdId(network.param1));
        mBanner.setAdSize(getBannerWidth(), getBannerHeight());
        // An interval of 0 turns off SDK auto-refresh, so each banner comes from a single load
        // call.
        mBanner.setAutoRefreshInterval(0);
        mBanner.setShouldServePSAs(true);
        mBanner.setOpensNativeBrowser(true);
        mBanner.setAdListener(adListener);
        // Fetches the ad before the view is placed in any layout; the loaded view reaches the base
        // class through onAdLoaded and handleAdLoaded.
        mBanner.loadAdOffscreen();
        return true;
    }
    
    @Override
    public boolean loadInterstitialAd(Activity activity)
    {
        AdNetworkSettings network = getNetworkSettings();

        mInterstitial = new InterstitialAdView(activity);
        mInterstitial.setPlacementID(getAdId(network.param1));
        mInterstitial.setAdListener(adListener);
        mInterstitial.loadAd();
        return true;
    }

    /**
     * mInterstitial is set only by loadInterstitialAd and cleared by releaseAd, so this call must
     * follow a load.
     */
    @Override
    public boolean showInterstitialAd(Activity activity)
    {
        mInterstitial.show();
        
        return true;
    }

    /**
     * The listener is cleared before destroy so that late SDK events cannot reach the handle
     * methods after release.
     */
    @Override
    public void releaseAd()
    {
        if (mInterstitial != null)
        {
            mInterstitial.setAdListener(null);
            mInterstitial.destroy();
            mInterstitial = null;
        }   

        if(mBanner != null)
        {
            mBanner.setAdListener(null);
            mBanner.destroy();
            mBanner = null;
        }	
    }

    /**
     * Shared by the banner and the interstitial; the AdView passed to handleAdLoaded is whichever
     * view finished loading.
     */
    final AdListener adListener = new AdListener()
    {
		@Override
		public void onAdLoaded(AdView ad)
		{
			XILog.i(TAG, AppNexusAdapter.this.getNetworkTypeString() + " onAdLoaded");
			handleAdLoaded(ad);
		}
		
		@Override
		public void onAdRequestFailed(AdView ad, ResultCode errorCode)
		{
			XILog.w(TAG, AppNexusAdapter.this.getNetworkTypeString() + " onAdRequestFailed: " + errorCode);
			handleAdLoadFailed();
			
		}

		// Expansion and collapse are reported to the base class as shown and closed.
		@Override
		public void onAdExpanded(AdView ad)
		{
			XILog.d(TAG, AppNexusAdapter.this.getNetworkTypeString() + " onAdExpanded");
			handleAdShown();
		}
		
		@Override
		public void onAdCollapsed(AdView ad)
		{
			XILog.d(TAG, AppNexusAdapter.this.getNetworkTypeString() + " onAdCollapsed");
			handleAdClosed();
		}
		
		@Override
		public void onAdClicked(AdView ad)
		{
			XILog.d(TAG, "onAdClicked");
			handleAdClicked();
		}
    };
}
