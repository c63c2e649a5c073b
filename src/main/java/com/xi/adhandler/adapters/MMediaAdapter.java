/*
 * Adapts an ad SDK to the AdAdapter contract for both banner and interstitial ads. onCreate
 * initializes the SDK with the application. Each load call sets the site id from param2 as app
 * info and creates an ad for placement param1. It then attaches a listener that turns SDK
 * callbacks into the base class's handleAdLoaded, handleAdLoadFailed, handleAdShown,
 * handleAdClicked and handleAdClosed hooks, and starts the request. The ad objects stay in fields
 * so that later show, readiness and release calls can reach them. releaseAd detaches the listeners
 * and drops both ads.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;
import android.widget.RelativeLayout;

import com.millennialmedia.AppInfo;
import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class MMediaAdapter extends AdAdapter {
	public static final String SDK_NAME = "MMedia";
	public static final String SDK_CLASS_NAME = "com.millennialmedia.MMSDK";

	public static final String NX_SDK_NAME = "MMNexage";
	
	private static final String TAG = "MMediaAdapter";

	/**
	 * Holds the interstitial between loading and showing; null before the first loadInterstitialAd
	 * and after releaseAd.
	 */
	InterstitialAd mInterstitialAd = null;
	InlineAd mBannerAd = null;
	
	public MMediaAdapter(AdNetworkSettings stats, Activity activity) {
		super(stats, activity);
	}
	
	@Override
	public String getSdkVersion() {
		// The version string is read from the SDK class's static VERSION field.
		return readStaticString(MMSDK.class, "VERSION");
	}

	@Override
	public void onCreate(Activity activity, AdNetworkSettings settings) {
		// SDK log verbosity follows XILog's SDK logging switch.
		MMLog.setLogLevel(XILog.sdkLogEnabled() ? 3 : 6);
		// An initialization failure is only logged, so later load calls still run and report their
		// own failures.
		try {
		    MMSDK.initialize(activity.getApplication());
		} catch(MMException e) {
			XILog.w(TAG, "Failed to initialize MM SDK!");
		}
	}
	
	@Override
    public boolean loadBannerAd(final Activity activity) {
		try {
			// The container is built before the request because the SDK renders into it, and it is
			// the view handed to handleAdLoaded on success.
			final RelativeLayout rl = new RelativeLayout(activity);
			rl.setLayoutParams(getBannerLayoutParams());

			final AdNetworkSettings settings = getNetworkSettings();

			// App info is set again on every load, so the site id from the current settings
			// applies to this request.
			final AppInfo appInfo = new AppInfo();
			appInfo.setSiteId(settings.param2);
			MMSDK.setAppInfo(appInfo);
			
			// Each call replaces the held banner with a new instance for placement param1.
			mBannerAd = InlineAd.createInstance(settings.param1, rl);
            
			mBannerAd.setListener(new InlineAd.InlineListener() {

				@Override
                public void onRequestSucceeded( final InlineAd inlineAd ) {
                    XILog.v( TAG, "onRequestSucceeded" );
                    // The container rl, not the SDK ad object, is passed up as the loaded view.
                    handleAdLoaded(rl);
                }

                @Override
                public void onRequestFailed( final InlineAd inlineAd, final InlineAd.InlineErrorStatus inlineErrorStatus ) {
                    XILog.w( TAG, "onRequestFailed" + inlineErrorStatus.toString() );
                    handleAdLoadFailed();
                }

                @Override
                public void onClicked( final InlineAd inlineAd ) {
                    XILog.v( TAG, "onClicked" );
                    handleAdClicked();
                }

                @Override
                public void onResize( final InlineAd inlineAd, final int i, int i2 ) {
                    XILog.v( TAG, "onResize" );
                }

                @Override
                public void onResized( final InlineAd inlineAd, final int i, final int i2, final boolean b ) {
                    XILog.v( TAG, "onResized" );
                }

                @Override
                public void onExpanded( final InlineAd inlineAd ) {
                    XILog.v( TAG, "onExpanded" );
                }

                @Override
                public void onCollapsed( final InlineAd inlineAd ) {
                    // Collapsing an expanded banner is reported to the handler as a close.
                    XILog.v( TAG, "onCollapsed" );
                    handleAdClosed();
                }

                @Override
                public void onAdLeftApplication( final InlineAd inlineAd ) {
                    XILog.v( TAG, "onAdLeftApplication" );
                }
            });

			InlineAd.InlineAdMetadata inlineAdMetadata = new InlineAd.InlineAdMetadata();
            inlineAdMetadata.setKeywords("game");
            // Tablets get the leaderboard size and other devices the standard banner size.
            inlineAdMetadata.setAdSize(isTablet() ? InlineAd.AdSize.LEADERBOARD : InlineAd.AdSize.BANNER);

            mBannerAd.request(inlineAdMetadata);
            
		} catch (Exception e) {
			XILog.e(TAG, "loadBannerAd Exception: " + e);
			// Any exception during setup is turned into a load failure, so the caller hears about
			// it through the same path as an SDK failure.
			handleAdLoadFailed();
		}

	    // Returning true means the request was started or its failure already reported; the actual
	    // result arrives through the listener.
	    return true;
	}


	@Override
	public boolean loadInterstitialAd(final Activity activity) {
		try {
			final AdNetworkSettings settings = getNetworkSettings();

			final AppInfo appInfo = new AppInfo();
			appInfo.setSiteId(settings.param2);
			MMSDK.setAppInfo(appInfo);
		    
			// Each call replaces the held interstitial with a new instance for placement param1.
			mInterstitialAd = InterstitialAd.createInstance(settings.param1);
			mInterstitialAd.setListener(new InterstitialAd.InterstitialListener() {

				public void onLoaded(final InterstitialAd ad) {
                    XILog.d( TAG, "Interstitial onLoaded" );
                    // Interstitials have no view, so the no-argument loaded hook is used.
                    handleAdLoaded();
                }

                public void onLoadFailed(final InterstitialAd ad, final InterstitialAd.InterstitialErrorStatus errorStatus) {
                    XILog.w( TAG, "Interstitial onLoadFailed: " + errorStatus.toString());
                    handleAdLoadFailed();
                }

                public void onShown(final InterstitialAd ad) {
                    XILog.d( TAG, "Interstitial onShown" );
                    handleAdShown();
                }

                public void onShowFailed(final InterstitialAd ad, final InterstitialAd.InterstitialErrorStatus errorStatus) {
                	// A show failure is reported as a close, so the caller does not wait for one.
                	XILog.e( TAG, "Interstitial onShowFailed: " + errorStatus.toString());
                	handleAdClosed();
                }

                public void onClosed(final InterstitialAd ad) {
                	XILog.d( TAG, "Interstitial onClosed" );
                    handleAdClosed();
                }

                public void onClicked(final InterstitialAd ad) {
                	XILog.d( TAG, "Interstitial onClicked" );
                	handleAdClicked();
                }
                public void onAdLeftApplication(final InterstitialAd ad) {
                	XILog.d( TAG, "Interstitial onAdLeftApplication" );
                }

                public void onExpired(InterstitialAd ad) {
                	XILog.w( TAG, "Interstitial onExpired" );
                }
            });

			// No request metadata is passed here, unlike the banner path.
			mInterstitialAd.load(activity, null);
			
		} catch (MMException e) {
             XILog.w( TAG, "loadInterstitialAd Exception: " + e );
             handleAdLoadFailed();
        }
		
		return true;
	}
	
	@Override
	public boolean showInterstitialAd(Activity activity) {
		try {
			// Requires a prior loadInterstitialAd call; only MMException is caught here.
			mInterstitialAd.show(activity);
		} catch (MMException e) {
             XILog.w( TAG, "showInterstitialAd Exception: " + e );
             // A synchronous show failure is returned as false, while asynchronous ones arrive
             // through onShowFailed.
             return false;
        }
		
		return true;
	}

	@Override
	public boolean isInterstitialAdLoaded() {
		// False while no interstitial exists, and otherwise true only once the SDK reports it
		// ready.
		return mInterstitialAd != null && mInterstitialAd.isReady();
	}

	@Override
	public void releaseAd() {
		if (mInterstitialAd != null) {
			// Detaching the listener before dropping the reference means SDK callbacks after
			// release no longer reach this adapter's handlers.
			mInterstitialAd.setListener(null);
			mInterstitialAd = null;
		}
		if (mBannerAd != null) {
			mBannerAd.setListener(null);
			mBannerAd = null;
		}
	}

	@Override
    public int getMinOsVersion() {
    	return Build.VERSION_CODES.JELLY_BEAN;
    }
	
	@Override
	public int getSupportedNetworkTypes() {
		return 3;
	}
}
