/*
 * Banner and interstitial adapter for network id 438, acting as the AdListener for both the
 * AdLayout banner and the InterstitialAd. handle builds a 728x90 or 320x50 banner, sets the app
 * key from network.param2 and starts a load. onAdLoaded sends banners to onReceiveNextAd and
 * reports interstitials as message 10, while a failed load posts a rollover one second later. A
 * dismissal sends message 12 and a successful show sends message 11. prepareInterstitialAd must
 * run before showInterstitialAd, because showAd dereferences interstitialAd without a null check.
 */
package com.zaldaren.adhandler.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout.LayoutParams;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.IAdHandlerLayout;
import com.zaldaren.adhandler.obj.Adnetwork;

public class AmazonAdapter extends AdHandlerAdapter implements AdListener
{
	private final String class_tag = AmazonAdapter.class.getName();
	private InterstitialAd interstitialAd;
	private boolean mIsTablet = false;
	/**
	 * This field hides the inherited adView; the base getAdView reads the inherited field, which
	 * this class never assigns.
	 */
	private AdLayout adView = null;
	/**
	 * The constructor replaces this default Handler with the given one, which may be null.
	 */
	Handler mHandle = new Handler();


	public AmazonAdapter(IAdHandlerLayout adHandlerLayout, Adnetwork network, Activity owner, Handler h, boolean isTablet){
		super(adHandlerLayout, network, owner, h);

		mIsTablet = isTablet;
		mHandle = h;
	}
	
	@Override
	public void handle()
	{
		Activity activity = activityReference.get();

		if(activity != null){
			adView = null;

			// Enable log statements to appear in ADB logcat.
			AdRegistration.enableLogging(true);
			// Tablets get the 728x90 size and phones the 320x50 size.
			if(mIsTablet){
				adView = new AdLayout(activity, AdSize.SIZE_728x90);
			}else{
				adView = new AdLayout(activity, AdSize.SIZE_320x50);
			}

			adView.setListener(this);

			LayoutParams adViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
			adView.setLayoutParams(adViewLayoutParams);

			// If the key is rejected, handle returns before loading, so neither a success nor a
			// failure callback reaches the layout.
			try {
				// Set the app key provided by Amazon Mobile Ads during registration.
				AdRegistration.setAppKey(network.param2);
			} catch (Exception exc) {
				Log.e(class_tag, "Exception thrown: " + exc.toString());
				return;
			}

			// The AdLayout is added to the view hierarchy from the onAdLoaded() callback
			AdTargetingOptions opt = new AdTargetingOptions();

			adView.loadAd(opt);
		}
	}

	@Override
	public boolean isAdapterSupportTabletResolution() {
		return true;
	}
	
	@Override
	public void onAdCollapsed(Ad ad)
	{
	}

	@Override
	public void onAdDismissed(Ad ad)
	{
		sendMessageClosed();
	}

	@Override
	public void onAdExpanded(Ad ad)
	{
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error)
	{
		// For example, "438 Ad failed to load. Code: …, Message: …" is appended to AdHandlerData
		// and logged.
		String errorMessage = network.id+" Ad failed to load. Code: " + error.getCode() + ", Message: " + error.getMessage();
		
		AdHandlerData.addText(errorMessage);
		Log.w(class_tag, errorMessage);
		
		try {
			// Handler precedence is the one from AdHandlerData, then the inherited handler, then
			// mHandle, and finally a new Handler on the current thread.
			Handler handleror = AdHandlerData.getAdHandler();
			if (handleror == null)
				handleror = (handler != null ? handler : mHandle);
			Handler hand = (handleror == null ? new Handler() : handleror);
			// The rollover is delayed by 1000 ms rather than run inside the SDK callback.
			hand.postDelayed(new Runnable() {
				@Override
				public void run() {
					onFailedToReceiveNextAd();
				}
			}, 1000);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties properties)
	{
		// The banner and the interstitial share this listener, so the ad type decides which path
		// the load takes.
		if (properties.getAdType().equals(AdProperties.AdType.INTERSTITIAL))
		{
			sendMessageCashed();
		}
		else
		{
			onReceiveNextAd(adView);
		}
	}

	@Override
	public void prepareInterstitialAd(final Activity a)
	{
		if (a != null)
		{
			try
			{
				// A new InterstitialAd replaces any earlier one on each call, and only
				// IllegalArgumentException is caught here.
				interstitialAd = new InterstitialAd(a);
				
				interstitialAd.setListener(this);
				
				try
				{
					// Set the app key provided by Amazon Mobile Ads during registration.
					AdRegistration.setAppKey(network.param2);
				}
				catch (IllegalArgumentException exc)
				{
					Log.e(class_tag, "Exception thrown: " + exc.toString());
					return;
				}

				loadAd();
			}
			catch (IllegalArgumentException ex)
			{
				Log.e("Adnetwork error", ex.toString());
			}
		}
		
	}

	@Override
	public void showInterstitialAd()
	{
		showAd();
	}

	private void loadAd()
	{
		AdTargetingOptions opt = new AdTargetingOptions();

		// A false return means no request was sent; it is only logged, and no rollover follows.
		if (interstitialAd.loadAd(opt))
		{
			// The ad is loading in the background
			// Please wait for the onAdLoaded() callback
		}
		else
		{
			String errorMessage = network.id+" The ad could not be loaded. Check the LogCat for more information. ";

			AdHandlerData.addText(errorMessage);
			Log.w(class_tag, errorMessage);

			// The ad request was not sent to the server
		}
	}

	private void showAd()
	{
		// Message 11 is sent only when the SDK accepts the show request.
		if (interstitialAd.showAd())
		{
			sendMessageShowed();
		}
		else
		{
			String errorMessage = network.id+"The ad was not shown. Check the LogCat for more information.";

			AdHandlerData.addText(errorMessage);
			Log.w(class_tag, errorMessage);
		}
	}

}
