/*
 * Connects the TapIt SDK to AdAdapter for banners only. loadBannerAd creates a banner view for the
 * zone in param1 and starts requesting ads, and an inline listener maps received, fullscreen,
 * dismiss and error events to the base class's handle methods. Requests stop at the first received
 * ad or on releaseAd.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.tapit.advertising.Config;
import com.tapit.advertising.TapItBannerAdView;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

/**
 * TapIt adapter
 */
public final class TapItAdapter extends AdAdapter
{
    private static final String TAG = "TapItAdapter";
    
    public static final String SDK_NAME = "TapIt";
    public static final String SDK_CLASS_NAME = "com.tapit.adview.AdView";
    
    private TapItBannerAdView mBannerView = null;

    public TapItAdapter(AdNetworkSettings network, Activity activity)
    {
        super(network, activity);
    }

    @Override
    public String getSdkVersion()
    {
        return Config.SDK_VERSION;
    }

    @Override
    public int getSupportedNetworkTypes()
    {
        // banner ads only
        return 1;
    }

    @Override
    public boolean loadBannerAd(Activity activity)
    {
        AdNetworkSettings network = getNetworkSettings();

        mBannerView = new TapItBannerAdView(activity);
        mBannerView.setLayoutParams(getBannerLayoutParams());
        // An update interval of 0 is paired with stopRequestingAds on receipt, so one load yields
        // one banner.
        mBannerView.setAdUpdateInterval(0); 	// refresh
        mBannerView.startRequestingAdsForZone(network.param1);
        mBannerView.setListener(new TapItBannerAdView.BannerAdListener() {
			
			@Override
			public void onReceiveBannerAd(TapItBannerAdView ad) {
				XILog.d(TAG, "onReceiveBannerAd");
				// Stops further requests once an ad arrives, so the view passed to handleAdLoaded
				// keeps this ad.
				mBannerView.stopRequestingAds();
				handleAdLoaded(mBannerView);
			}
			
			@Override
			public void onBannerAdLeaveApplication(TapItBannerAdView ad) {
				// Leaving the application is only logged; no handle method is called.
				XILog.d(TAG, "onBannerAdLeaveApplication");
			}
			
			@Override
			public void onBannerAdFullscreen(TapItBannerAdView ad) {
				XILog.d(TAG, "onBannerAdFullscreen");
				// Opening fullscreen is the event counted as a click.
				handleAdClicked();
			}
			
			@Override
			public void onBannerAdError(TapItBannerAdView ad, String msg) {
				XILog.w(TAG, "onBannerAdError: " + msg);
				handleAdLoadFailed();
			}
			
			@Override
			public void onBannerAdDismissFullscreen(TapItBannerAdView ad) {
				XILog.d(TAG, "onBannerAdDismissFullscreen");
				handleAdClosed();
			}
		});
        
        return true;
    }

    @Override
    public void releaseAd()
    {
    	if (mBannerView != null)
    	{
    		// Requests are stopped and the listener detached before the reference is dropped, so
    		// no further events reach the handle methods.
    		mBannerView.stopRequestingAds();
    		mBannerView.setListener(null);
    		mBannerView = null;
    	}
    }
}
