/*
 * Shows banner ads through an ad-spot SDK. onCreate initializes the SDK and optionally raises its
 * log level. loadBannerAd creates a fresh spot with a view unit controller and registers a request
 * listener before asking for an ad. On success the selected controller binds a new container that
 * is handed to handleAdLoaded, and clicks are forwarded to handleAdClicked; a failed request goes
 * to handleAdLoadFailed. releaseAd destroys the spot.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

/**
 * Banner-only adapter built on an Miterix ad spot. param1 is the app id passed to initialize,
 * and param2() is the spot id sent with each request.
 */
public final class MiterixAdapter extends AdAdapter  {
	public static final String SDK_NAME = "Miterix";
	public static final String SDK_CLASS_NAME = "com.fyber.inneractive.sdk.external.InneractiveAdSpot";
	private static final String TAG = "MiterixAdapter";

	/**
	 * The current ad spot, replaced on each banner load and destroyed and nulled by releaseAd.
	 */
	private InneractiveAdSpot mSpot;
	
	@Override
	public String getSdkVersion() {
		return InneractiveAdManager.getVersion();
	}
	
	public MiterixAdapter(AdNetworkSettings stats, Activity activity) {
		super(stats, activity);
	}

	@Override
	public void onCreate(Activity activity, AdNetworkSettings settings) {		
		InneractiveAdManager.initialize(activity, settings.param1);
		
		// The SDK's log level is changed only when SDK logging is enabled; otherwise the SDK keeps
		// its own default.
		if (XILog.sdkLogEnabled())
			InneractiveAdManager.setLogLevel(2);
	}

	@Override
	public boolean loadBannerAd(final Activity activity) {
		mSpot = InneractiveAdSpotManager.get().createSpot();
		InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
		// The controller must be attached before the request so that the SDK has a unit it can
		// select when an ad arrives.
		mSpot.addUnitController(controller);
		
		InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {

			public void onMiterixSuccessfulAdRequest(final InneractiveAdSpot adSpot) { 
				XILog.d(TAG, "onMiterixSuccessfulAdRequest");
				// The cast holds because the only controller added to the spot is an
				// InneractiveAdViewUnitController; the spot is read from the field rather than the
				// callback argument.
				InneractiveAdViewUnitController adController = (InneractiveAdViewUnitController) mSpot.getSelectedUnitController();
				final ViewGroup viewGroup = new RelativeLayout(activity);
				
				viewGroup.setLayoutParams(getBannerLayoutParams());
				// The ad is bound into the container before it is passed up, so the view given to
				// handleAdLoaded already holds the ad.
				adController.bindView(viewGroup);
				handleAdLoaded(viewGroup);
				
				adController.setEventsListener(new InneractiveAdViewEventsListener() {
					
					@Override
					public void onAdImpression(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "onAdImpression");
					}
					
					@Override
					public void onAdClicked(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "omAdClicked");
						// Clicks are the only ad-view event forwarded to the base class; the
						// others are just logged.
						handleAdClicked();
					}
					
					@Override
					public void onAdWillCloseInternalBrowser(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "onAdWillCloseInternalBrowser");
					}
					
					@Override
					public void onAdWillOpenExternalApp(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "onAdWillCloseInternalBrowser");
					}

					@Override
					public void onAdExpanded(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "onAdExpanded");
					}
					
					@Override
					public void onAdResized(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "onAdResized");
					}
					
					@Override
					public void onAdCollapsed(final InneractiveAdSpot adSpot) {
						XILog.d(TAG, "onAdCollapsed");
					}
				});
			}

			public void onMiterixFailedAdRequest(final InneractiveAdSpot adSpot, final InneractiveErrorCode errorCode) {
				XILog.w(TAG, "onMiterixFailedAdRequest: " + errorCode);
				// A failed request is reported as a load failure with no view.
				handleAdLoadFailed();
			}
		};	
		mSpot.setRequestListener(requestListener);
		// The spot id comes from param2() and is sent with every request.
		InneractiveAdRequest request = new InneractiveAdRequest(param2());
		mSpot.requestAd(request);
		
		
		// Returns true once the request is issued; success or failure arrives through the request
		// listener.
		return true;
	}
	
	
	@Override
	public void releaseAd() {
		if (mSpot != null) {
			mSpot.destroy();
			mSpot = null;
		}
	}
	
	
    @Override
    public int getMinOsVersion() {
    	// Banners are offered only on Android API levels from Ice Cream Sandwich MR1 upward.
    	return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

	@Override
	public int getSupportedNetworkTypes() {
		return 1;
	}
}
