/*
 * Hosts the banner ad and drives its refresh cycle, and the most recently built instance is
 * reachable statically through get(). Once the config is loaded, onConfigLoaded schedules a
 * Runnable on mAdLayoutHandler that calls loadBannerAd, which asks AdHandler for a banner.
 * Adapters report back through showBannerAd, onBannerAdLoadFailed and handleClickEvent, and a
 * shown banner is attached on the handler thread by ShowBannerAdRunnable, which also triggers the
 * next delayed refresh. Visibility and window-focus changes resume loads that were deferred while
 * hidden, and a touch-up followed by losing visibility is reported as a click.
 */
package com.xi.adhandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xi.ad.utils.AdUtils;
import com.xi.adhandler.obj.AdConfigExtra;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Contains the banner destination view and handles the banner update process with timers, success/failures etc.
 */
final class AdLayout extends RelativeLayout {
	/**
	 * Floor for the refresh rate in seconds, since scheduleBannerUpdate multiplies by 1000 for
	 * postDelayed; a configured 10 becomes 15, while 40 stays 40.
	 */
	private static final int MIN_REFRESH_RATE = 15;
	private static String TAG = "AdLayout";
	/**
	 * Weak so the static field does not keep a destroyed layout alive; each constructor call
	 * overwrites it, and get() returns null after collection or shutdown().
	 */
	private static WeakReference<AdLayout> sAdLayoutRef = new WeakReference<>(null);
	
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread constructing the
	 * layout, and every posted load and view push runs there.
	 */
	private final Handler mAdLayoutHandler = new Handler();
	/**
	 * Holds only the latest scheduled load, which cancelBannerUpdate removes when
	 * mBannerUpdateScheduled is set.
	 */
	private Runnable mBannerLoaderRunnable = null;

	/**
	 * When false, delayed (onFailure) schedules are dropped, but immediate loads still run.
	 */
	private boolean mAutoRefresh = true;

	/**
	 * Set when a load is skipped because the layout is hidden, or after a click; consumed by the
	 * next transition to visible.
	 */
	private boolean mReloadBannerOnVisible = false;
	
	/**
	 * Set only by delayed schedules, so an immediate load (delay 0) is not cancelled by
	 * cancelBannerUpdate.
	 */
	private boolean mBannerUpdateScheduled = false;
	/**
	 * Failed loads since the last shown banner, capped at mMaxFailureCount.
	 */
	private int mFailureCount = 0;

	private WeakReference<Activity> mActivityRef = new WeakReference<>(null);

	private AdNetworkSettings mActiveNetworkSettings = null;
	private boolean mBannerClicked = false;
	private AtomicBoolean mConfigLoaded = new AtomicBoolean(false);
	/**
	 * Defaults of 30 seconds and 5 failures apply until onConfigLoaded reads the config.
	 */
	private AtomicInteger mRefreshRate = new AtomicInteger(30);
	private AtomicInteger mMaxFailureCount = new AtomicInteger(5);
	private String mMarketUrl = AdConfigExtra.DEFAULT_MARKET_URL;

	
	public AdLayout(Activity activity) {
		super(activity);
		XILog.d(TAG, "AdLayout Ctor");

		RelativeLayout r1 = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which enables the centering rule.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		r1.setLayoutParams(params);
		addView(r1);

		mActivityRef = new WeakReference<>(activity);
		sAdLayoutRef = new WeakReference<>(this);

		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);

		// If the config is already available, loading starts now; otherwise doConfigLoaded must be
		// called later to start it.
		if(AdHandler.checkConfigLoaded("AdLayout Ctor", true)) {
			XILog.i(TAG, "Config is already loaded");
			onConfigLoaded();
		} // if(AdHandler.checkConfigLoaded("AdLayout Ctor", true))
	}

	public static AdLayout get() { return sAdLayoutRef.get(); }
	/**
	 * Destroys the layout and clears the static reference, so later adapter callbacks find no
	 * layout and only log.
	 */
	public static void shutdown() {
		final AdLayout adLayout = get();
		if(adLayout != null) {
			adLayout.onDestroy();
			sAdLayoutRef = new WeakReference<>(null);
		} // if(adLayout != null)
	}

	public static void doConfigLoaded() {
		final AdLayout adLayout = get();
		if(adLayout!= null) adLayout.onConfigLoaded();
	}
	
	protected void onConfigLoaded() {
		final AdConfigExtra adConfig = AdHandler.getConfigExtra();
		if(adConfig != null) {
			XILog.d(TAG, "onConfigLoaded RefreshRate: " + adConfig.refreshRate + " MaxFailureCount: " + adConfig.bannerMaxFailures);

			mConfigLoaded.set(true);
			// A refresh rate of 10 stays at 15 through MIN_REFRESH_RATE; the failure count is
			// taken as configured.
			mRefreshRate.set((adConfig.refreshRate >= MIN_REFRESH_RATE)? adConfig.refreshRate: MIN_REFRESH_RATE);
			mMaxFailureCount.set(adConfig.bannerMaxFailures);
		} // if(adConfig != null)

		// Requests now if visible, online and configured; defers to the next visibility change if
		// hidden; otherwise retries after the refresh rate.
		if(shouldRequestBanner()) { // Visible and Good to Go, Request Now
			scheduleBannerUpdate(false);

		} else if(!isVisible()) { // Banner Not Visible at this Time, Request on Visibility Change
			XILog.v(TAG, "onConfigLoaded Banner is not Visible - will Reload on Show");
			mReloadBannerOnVisible = true;

		} else { // Generic Failure Case, Update Later
			scheduleBannerUpdate(true);
		} // if(shouldRequestBanner())
	}
	
	public void onDestroy() {
		XILog.d(TAG, "onDestroy " + this.toString());
		cancelBannerUpdate();
		mBannerClicked = false;
		removeAllViews();
		final ViewGroup parent = (ViewGroup)getParent(); 
		if(parent != null) parent.removeView(this);
	}

	public final void setAutoRefresh(boolean autoRefresh) { mAutoRefresh = autoRefresh; }

	/**
	 * With isLoaded false the view is added beside existing children and no refresh is scheduled;
	 * with true the old views are replaced and the next refresh is queued.
	 */
	public final void addBannerAdView(final ViewGroup bannerView, final boolean isLoaded) {
		if(bannerView != null) {
			mAdLayoutHandler.post(new ShowBannerAdRunnable(bannerView, isLoaded));
			if(isLoaded) scheduleBannerUpdate(true);
		} else { // if(bannerView != null)
			XILog.w(TAG, "addBannerAdView bannerView is null");
		} // if(bannerView != null)
	}

	// Called by AdAdapter instances to finish displaying a banner
	public final void showBannerAd(final ViewGroup bannerView, final AdNetworkSettings networkSettings) {
		// Resets the failure streak so the next failure retries immediately again.
		mFailureCount = 0; // Banner Loaded, Reset Failures
		mActiveNetworkSettings = networkSettings;
		addBannerAdView(bannerView, true);
	}

	/**
	 * Looks the layout up through get() when it runs, so a layout shut down in between receives
	 * nothing.
	 */
	private static class ShowBannerAdRunnable implements Runnable {
		private ViewGroup mBannerView;
		private boolean mBannerLoaded;

		public ShowBannerAdRunnable(final ViewGroup bannerView, final boolean bannerLoaded) {
			super();
			mBannerView = bannerView;
			mBannerLoaded = bannerLoaded;
		}

		@Override
		public void run() {
			try {
				final AdLayout adLayout = AdLayout.get();
				if(adLayout != null && mBannerView != null) adLayout.pushSubView(mBannerView, mBannerLoaded);
			} catch(Exception e) {
				XILog.e(TAG, "ShowBannerAdRunnable Exception", e);
			} // try
		}
	}

	/**
	 * Both must hold, so a window that has lost focus, such as one covered by a dialog, counts as
	 * not visible.
	 */
	private boolean isVisible() { return (isShown() && hasWindowFocus()); }
	private void cancelBannerUpdate() {
		if(mBannerUpdateScheduled) {
			XILog.v(TAG, "cancelBannerUpdate");
			if(mBannerLoaderRunnable != null) {
				mAdLayoutHandler.removeCallbacks(mBannerLoaderRunnable);
				mBannerLoaderRunnable = null;
			} // if(mBannerLoaderRunnable != null)
			mBannerUpdateScheduled = false;
		} // if(mBannerUpdateScheduled)
	}
	/**
	 * A failure delays by the refresh rate, e.g. 30 becomes 30000 ms; otherwise the load runs at
	 * the next handler turn.
	 */
	private void scheduleBannerUpdate(boolean onFailure) {
		int nextCall;
		if(onFailure) {
			if(!mAutoRefresh) return;

			nextCall = mRefreshRate.get();
			mBannerUpdateScheduled = true;

		} else { // Load immediately
			nextCall = 0;
		} // if(onFailure)
		XILog.v(TAG, "scheduleBannerUpdate in [" + nextCall + "] sec");

		mBannerLoaderRunnable = new Runnable() {
			@Override
			public void run() {
				loadBannerAd();
			}
		};
		mAdLayoutHandler.postDelayed(mBannerLoaderRunnable, 1000 * nextCall);
	}

	/**
	 * With a maximum of 5, failures one to four retry immediately, and from the fifth on each
	 * retry waits the refresh rate; the count stays at 5 until showBannerAd resets it.
	 */
	public final void onBannerAdLoadFailed() {
		if(mFailureCount < mMaxFailureCount.get()) mFailureCount++;
		if(mFailureCount >= mMaxFailureCount.get()) {
			XILog.w(TAG, "Max Failure Count [" + mMaxFailureCount.get() + "] reached - reload Banner after delay");
		} // if(mFailureCount >= mMaxFailureCount.get())

		// onFailure = when mMaxFailureCount reached
		boolean onFailure = (mFailureCount >= mMaxFailureCount.get());
		scheduleBannerUpdate(onFailure);
	}

	private boolean shouldRequestBanner() {
		final boolean isVisible = isVisible();

		boolean requestSafe;
		if(mConfigLoaded.get() && isVisible && AdUtils.isOnline(mActivityRef.get())) {
			requestSafe = true;

		} else { // if (mConfigLoaded.get() && isVisible && AdUtils.isOnline(mActivityRef.get()))
			if(!mConfigLoaded.get()) {
				XILog.i(TAG, "shouldRequestBanner Config is not Loaded");
			} else if(!isVisible) {
				XILog.i(TAG, "shouldRequestBanner Banner is not Visible");
			} else {
				XILog.i(TAG, "shouldRequestBanner Network is Offline");
			} // if(!mConfigLoaded.get())
			requestSafe = false;
		} // if (mConfigLoaded.get() && isVisible && AdUtils.isOnline(mActivityRef.get()))

		return requestSafe;
	}

	private void loadBannerAd() {
		boolean rescheduleUpdate = false;

		if(shouldRequestBanner()) { // Visible and Good to Go, Request Now
			// Cleared before the request so a touch during loading is not attributed to the
			// previous network.
			mActiveNetworkSettings = null;

			// A false result from AdHandler means no request went out, so a delayed retry is
			// queued.
			rescheduleUpdate = !AdHandler.loadBannerAd(mActivityRef.get());

		} else if(!isVisible()) { // Banner Not Visible at this Time, Request on Visibility Change
			XILog.v(TAG, "loadBannerAd Banner is not Visible - will Reload on Show");
			mReloadBannerOnVisible = true;

		} else { // Generic Failure Case, Update Later
			rescheduleUpdate = true;
		}

		// The posted load has now run, so there is nothing left for cancelBannerUpdate to remove.
		mBannerUpdateScheduled = false;

		// Only if Loading Ads Failed
		if(rescheduleUpdate) {
			XILog.v(TAG, "loadBannerAd Schedule Banner Ad Load");
			// Drops the stale banner while waiting for the retry.
			removeAllViews();
			scheduleBannerUpdate(true);
		}
	}

	private void pushSubView(final ViewGroup bannerView, final boolean removeOld) {
		XILog.v(TAG, "pushSubView: [" + mActiveNetworkSettings + "]");

		// Remove old Ads from the Layout if a new banner is being loaded
		if(removeOld) removeAllViews();
		
		// Detach the view from any previous parent
		final ViewGroup parent = (ViewGroup)bannerView.getParent(); 
		// A View can have only one parent, and addView throws if it still has one.
		if(parent != null) parent.removeView(bannerView);
		addView(bannerView);

		setBackgroundDrawable(null);
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
		// Only loaded banners (removeOld true) with known settings count as impressions.
		if(removeOld && (mActiveNetworkSettings != null)) {
			AdHandler.sendAppEvent(14, mActiveNetworkSettings);
			AdStatistics.sendImpressionEvent(mActiveNetworkSettings);
		} // if(removeOld && mActiveNetworkSettings != null)
	}	

	// AdAdapters will call this via AdLayout
	public final void handleClickEvent(final AdNetworkSettings networkSettings) {
		// Null is ignored, which covers a click detected while no banner network is active.
		if(networkSettings != null) {
			XILog.i(TAG, "Ad " + networkSettings + "] Click");
			XILog.addText("Ad " + networkSettings.eventString("AD_CLICK"), false);

			// Distribute the ad click event
			AdHandler.sendAppEvent(12, networkSettings);
			AdStatistics.sendClickEvent(networkSettings);

			// The pending refresh is cancelled, and the reload waits until the layout is visible
			// again.
			cancelBannerUpdate();
			mReloadBannerOnVisible = true;

		} // if(networkSettings != null)
	}

	private void onVisibilityChange() {
		if(isVisible()) {
			// Becoming visible clears any pending touch, so only a touch-up followed by losing
			// visibility counts as a click.
			mBannerClicked = false;
			XILog.i(TAG, "Banner is now Visible");

			if(mReloadBannerOnVisible) {
				mReloadBannerOnVisible = false;

				// Delay the reload if a banner can't be requested now
				final boolean subsequent = !shouldRequestBanner();
				scheduleBannerUpdate(subsequent);
			} // if(mReloadBannerOnVisible)

		} else if(mBannerClicked) {
			handleClickEvent(mActiveNetworkSettings);
			mBannerClicked = false;
		} // if(isVisible())
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		onVisibilityChange();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		onVisibilityChange();
	}
	
	/*
	 * ************************** 
	 * Check for Clicks
	 * **************************
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent xTouch) {
		if(xTouch.getAction() == MotionEvent.ACTION_UP) {
			// Recorded for every touch-up; super still dispatches the event to the banner views.
			mBannerClicked = true;
		} // if(xTouch.getAction() == MotionEvent.ACTION_UP)

		return super.dispatchTouchEvent(xTouch);
	}
	
	// Opens the market URL when the empty layout is touched
	@Override
	public boolean onInterceptTouchEvent(MotionEvent xTouch) {
		// Never set to true, so touches are never intercepted and always reach the child views.
		boolean retVal = false;
		
		switch(xTouch.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only an empty layout with no active network opens the market URL.
				if(mActiveNetworkSettings == null) {
					final Activity activity = mActivityRef.get();
					// Needs no child views, a background and a live activity. If no app handles the URL,
					// startActivity throws, and the failure is only logged.
					if((getChildCount() == 0) && (getBackground() != null) && (activity != null)) {
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mMarketUrl));
						try {
							activity.startActivity(intent);
						} catch(Exception e) {
							XILog.w(TAG, "Failed to open market URL: " + mMarketUrl);
						} // try
					} // if(getBackground() != null && activity != null)
				} // if(mActiveNetworkSettings == null)
				break;
		} // switch(xTouch.getAction())
		
		return retVal;
	}

}
