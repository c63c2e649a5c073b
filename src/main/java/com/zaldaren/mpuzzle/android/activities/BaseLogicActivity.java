/*
 * Base activity that wires billing, ads, music and a per-screen tracking thread into the
 * lifecycle. onCreate sets the subclass layout and calls init, which creates the Handler and
 * Settings once per instance and then the BillingObserver; later callbacks forward to that
 * observer and to AdBanner. Purchase and rate-it actions run inside InternetIsAvailableFlow's
 * onInternetIsAvailable callback. Each resume wakes the thread held in the static reference and
 * starts a new one, while onStop wakes only the thread this instance started.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.CurrentPremiumAccountInApps;
import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.Settings;
import com.zaldaren.mpuzzle.android.account.AchieveManager;
import com.zaldaren.mpuzzle.android.billing.BillingObserver;
import com.zaldaren.mpuzzle.android.billing.IActivityBillingListener;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem.OnGetPriceListener;
import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountInApps;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountUtils;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.AdPackFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.GoldDealFragment;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.IntentUtils;
import com.zaldaren.utils.ad.AdBanner;
import com.zaldaren.utils.device.ExceptionMarketNotFound;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

import java.util.Collection;

public abstract class BaseLogicActivity extends FragmentLikeActivity implements
		IActivityBillingListener {

	private static final String TAG_EAN = "com.zaldaren.mpuzzle.android.nook.ean";
	/**
	 * Filled by initEAN and passed to the market in openRateIt; static, so every activity sees the
	 * value read last.
	 */
	static String EAN = null;
	protected Handler handler;
	protected BillingObserver mBillingObserver;
	private Collection<String> mPurchasedItems = null;
	/**
	 * Shared by all activities and pointing at the runnable started last, so stopTrackActivity may
	 * wake another screen's thread.
	 */
	private static TrackRunnable mTrackActivityRunnable = null;
	/**
	 * The tracking runnable started by this activity, so onStop releases only its own thread.
	 */
	private TrackRunnable mOwnTrackRunnable = null;
	
	/**
	 * Per instance despite the method name; it stops a repeated init from replacing handler and
	 * mSettings.
	 */
	private boolean isStaticFieldsInited = false;

	/**
	 * new Handler() binds to the calling thread's Looper, which is the UI thread when reached from
	 * onCreate.
	 */
	private void initStaticFields(Activity activity) {
		if (!isStaticFieldsInited) {
			handler = new Handler();
			mSettings = new Settings(activity);
			isStaticFieldsInited = true;
		}
	}

	public static void openMarketByPackages(Activity activity) {
		// Passes a null package and an empty where array.
		openMarketByPackages(activity, null);
	}

	public static void openMarketByPackages(Activity activity, String packageStr,
			String... where) {
		openMarketByPackages(activity, packageStr, MarketPuzzleActivity.class,
				false, where);
	}

	public static void stopTrackActivity() {
		if (mTrackActivityRunnable != null) {
			mTrackActivityRunnable.stop();
		}
	}

	@TargetApi(9)
	public void applyConfiguration() {
	}

	@Override
	public void forceToRemoveAds() {
	}

	public IBillingSystem getBillingSystem() {
		return mBillingObserver.getBillingSystem();
	}

	protected abstract int getLayoutId();

	public Collection<String> getPurchaiseItems() {
		return mPurchasedItems;
	}

	public void init(Bundle savedInstanceState) {
		initStaticFields(getActivity());
		mBillingObserver = new BillingObserver(this, mActivityObserver);
		mBillingObserver.onCreate();
	}

	/**
	 * Reads this package's meta-data and cuts the last character from the value, e.g. "abcd"
	 * becomes "abcd".substring(0, 3) = "abc". If the key is absent, a value left by an earlier
	 * call stays; only null becomes "".
	 */
	protected void initEAN() {
		PackageManager packMan = getPackageManager();
		ApplicationInfo appInfo = null;
		try {
			appInfo = packMan.getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			Logger.w(e);
		}
		Bundle appMetaData = null;
		if (appInfo != null) {
			appMetaData = appInfo.metaData;
		}
		if (appMetaData != null && appMetaData.containsKey(TAG_EAN)) {
			EAN = appMetaData.getString(TAG_EAN);
			if (EAN != null) {
				EAN = EAN.substring(0, EAN.length() - 1);
			}
		}
		if (EAN == null) {
			EAN = "";
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// The billing observer sees the result first; the base class handles it only when the
		// observer returns false.
		if (!mBillingObserver.handleActivityResult(requestCode, resultCode, intent)) {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		MusicManager.setAllowSound(false);
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// init must follow setContentView and precede AdBanner.onCreate, since it creates the
		// BillingObserver that onResume, onPause and onDestroy use.
		init(savedInstanceState);
		MusicManager.setAllowSound(true);
		AdBanner.onCreate(this);
	}

	@Override
	public void onDestroy() {
		removeBackgroundRecursive(getWindow().getDecorView());
		mBillingObserver.onDestroy();
		AdBanner.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		mBillingObserver.onPause(this);
		super.onPause();
	}

	@Override
	public void onPremiumAccountBought() {
	}

	@Override
	public void onPurchaseComplite(String productId) {
	}

	@Override
	public void onResume() {
		// Stopping first wakes the thread referenced statically, possibly another screen's, before
		// startTrackActivity replaces that reference with this activity's runnable.
		AchieveManager.initialize(this);
		stopTrackActivity();
		startTrackActivity();
		mBillingObserver.onResume();
		applyConfiguration();
		super.onResume();
		
		AdBanner.onResume(this);
		AdBanner.prepareInterstitial(this);
	}
	
	@Override
	public void onStop(){
		// Uses the instance's own runnable because the static reference may already point at a
		// newer activity's thread, which must stay parked.
		if (mOwnTrackRunnable != null) {
			mOwnTrackRunnable.stop();
		}
		AdBanner.onStop(this);
		super.onStop();
	}

	public void openMarket(Activity activity) {
		openMarket(activity, null, null);
	}

	public void openMarket(final Activity activity, final String packageStr,
			final String... where) {
		// Posts to the UI thread, so openMarket can be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				openMarketByPackages(activity, packageStr, where);
			}
		});

	}

	public void openRateIt() {
		new InternetIsAvailableFlow(this, R.string.no_internet_connection) {
			public void onInternetIsAvailable() {
				try {
					FlurryUtils.logEvent("Rate it");
					IntentUtils.openMarketApplication(getActivity(), handler,
							EAN);
					
					// Reached only if opening the market did not throw, so the prompt stays
					// enabled when no market app is found.
					mSettings.setShowRateIt(false);
				} catch (ExceptionMarketNotFound ex) {
					Logger.e(ex);
					IntentUtils.openDialogWarning(getActivity()
							.getResources().getString(R.string.name_empty));
				}
			};
		}.run();
	}

	@Override
	public void purchase(String productId) {
		mBillingObserver.purchase(productId);
	}

	@Override
	public void purchaseFullApplication() {
		MusicManager.playClick();
		// When no gold pack offer is shown, only the click sound plays; otherwise the purchase is
		// posted to handler once the flow reports internet.
		if (AdBanner.newInstance().isShowGoldPackOffer()) {
			new InternetIsAvailableFlow(this, R.string.no_internet_connection) {
				@Override
				public void onInternetIsAvailable() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							mBillingObserver.purchaseFullApplication();
						}
					});
				}
			}.run();
		}
	}

	@Override
	public void purchasePremiumAccount() {
		new InternetIsAvailableFlow(this, R.string.no_internet_connection) {
			@Override
			public void onInternetIsAvailable() {
				PremiumAccountInApps inApps = CurrentPremiumAccountInApps.get();
				String productId = null;
				// Picks the VIP product id when PremiumAccountUtils reports VIP as available, else
				// the normal one.
				if (PremiumAccountUtils.isVipAvailable(BaseLogicActivity.this)) {
					productId = inApps.getVipPremiumAccountInApp();
				} else {
					productId = inApps.getNormalPremiumAccountInApp();
				}
				purchase(productId);
			}
		}.run();
	}

	@Override
	public void requestPrice(String productId, OnGetPriceListener listener) {
		mBillingObserver.requestPrice(productId, listener);
	}

	public void savePurchaiseItems(Collection<String> items) {
		mPurchasedItems = items;
	}

	public void showAdPackPopup(AdProduct adPack) {
		// A null ad pack shows nothing.
		if (adPack != null) {
			BaseDialogFragment.placeOn(this,AdPackFragment.newInstance(adPack));
		}
	}

	public void showGoldPackPopup() {
		BaseDialogFragment.placeOn(this,GoldDealFragment.newInstance(getSettings()));
	}

	public void startTrackActivity() {
		// Used as both the thread name and the lock object, e.g. "WelcomeActivityThread".
		String mName = getClass().getSimpleName() + "Thread";
		mTrackActivityRunnable = new TrackRunnable(mName);
		mOwnTrackRunnable = mTrackActivityRunnable;
		Thread trackThread = new Thread(mTrackActivityRunnable);
		trackThread.setName(mName);
		trackThread.start();
	}

	/**
	 * Parks a thread: run waits on mName's monitor until stop calls notifyAll on the same object.
	 */
	class TrackRunnable implements Runnable {
		String	mName;

		public TrackRunnable(String name) {
			mName = null;
			mName = name;
		}

		public void run() {
			try {
				if (mName != null) {
					synchronized (mName) {
						mName.wait();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void stop() {
			if (mName != null) {
				synchronized (mName) {
					mName.notifyAll();
				}
			}
		}
	}
}
