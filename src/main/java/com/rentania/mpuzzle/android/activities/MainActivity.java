/*
 * Hosts the game's single main screen and coordinates its startup, routing, ads, rewards,
 * notifications and purchases. onCreate sets up data controllers, analytics and ads, then picks
 * the first screen: an image shared from another app, a deep link, a delayed push-extras route, or
 * the welcome or puzzle selector screen. After the LOGIN request, the onLogin handler starts the
 * syncs and requests rewards, which handleRewards then processes. Rewarded-video credit is applied
 * when the ad reports it, but its popup waits for onPostResume through the mNeedAdRewarded and
 * mRewardInfo fields. Bus handlers are registered in onStart and unregistered in onStop, and the
 * Client registration spans onCreate to onDestroy.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.rentania.account.IAchieveManager;
import com.rentania.logging.FileLogger;
import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.CanvasPopManager;
import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.IBuildDecorator;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.account.AchieveManager;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.activities.transaction.FragmentTransactionParams;
import com.rentania.mpuzzle.android.ad.RewardVideoManager;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.SoRequestHelper;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BuyPacksEvent;
import com.rentania.mpuzzle.android.api.events.CountryCodeEvent;
import com.rentania.mpuzzle.android.api.events.LoginEvent;
import com.rentania.mpuzzle.android.api.events.RewardEvent;
import com.rentania.mpuzzle.android.api.events.SoEvent;
import com.rentania.mpuzzle.android.api.events.SoGetPuzzlesEvent;
import com.rentania.mpuzzle.android.api.events.local.AddSoMessageGameNotificationEvent;
import com.rentania.mpuzzle.android.api.events.local.AddTextGameNotificationEvent;
import com.rentania.mpuzzle.android.api.events.local.UpdateTopBarEvent;
import com.rentania.mpuzzle.android.api.model.legacy.RewardListResponse;
import com.rentania.mpuzzle.android.api.model.legacy.behaviours.Behaviour;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.BraneTroFragment;
import com.rentania.mpuzzle.android.game.fragments.ITopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.CreditedCurrencyFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.InfoDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.RewardCoinsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.PopupProvider;
import com.rentania.mpuzzle.android.gcm.GCMUtils;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.filters.notifications.NotificationFilterFactory;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeProducts;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandResultsPuzzlesData;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoPuzzlesData;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.FavoriteManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.coins.CoinsUtil;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.mpuzzle.android.user.energy.EnergyUtil;
import com.rentania.mpuzzle.android.user.events.EventsManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.utils.BuildDecorator;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.ad.RewardType;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.device.DeviceType;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.notifications.GameNotificationBuilder;
import com.rentania.utils.notifications.GameNotificationManager;
import com.rentania.utils.notifications.TopBarHelper;
import com.crashlytics.android.Crashlytics;
import com.facebook.applinks.AppLinkData;
import com.dralatec.traceback.DralatecTraceback;
import com.squareup.otto.Subscribe;
import com.xi.adhandler.util.XIDevice;
import com.evrito.deviceidservicecore.DeviceIdManager;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import net.pubnative.mediation.request.model.PubnativeAdModel;

/**
 * Most navigation calls used here (moveFragment, moveDialog, moveProduct, movePuzzleSelector) are
 * inherited from ActivityNavigation, and many overrides answer that base class's queries about
 * this app.
 */
public class MainActivity extends ActivityNavigation {
	/**
	 * Intent extra key holding a shop product id; parseExtras sends set ids to the bundle screen
	 * and any other id to the product screen.
	 */
	public static final String EXTRA_SHOP_OBJECT_CODE = "pID";
	/**
	 * Intent extra key holding a long package id; parseExtras treats -1, the default when absent,
	 * as "no package to open".
	 */
	public static final String EXTRA_PACKAGE_TO_OPEN = "package_to_open";

	/**
	 * Copied from showRewardVideo and read later by showCreditedPopup, so the credited dialog
	 * knows whether more ads should follow.
	 */
	private boolean mNeedMoreAdsAfterEnds;
	/**
	 * Set when a video reward arrives and cleared in onPostResume, so the credited popup is shown
	 * at most once per reward.
	 */
	private boolean mNeedAdRewarded;

	/**
	 * Holds the latest video reward so its type can still be read when the deferred popup is
	 * built.
	 */
	private RewardInfo mRewardInfo;

	private DataController mDataController;
	private MarketController mMarketController;
    /**
     * Created in the constructor so it exists before any lifecycle callback; onResume reports app
     * start and onPause reports app pause to it.
     */
    protected EventsManager mEventsManager;

	/**
	 * Only assigned late in onCreate, so writeDeviceLogs must not run before that point.
	 */
	protected FileLogger.Tagged mFileLogger;

	/**
	 * Replacing the stored intent is required because parseExtras reads getIntent(); without
	 * setIntent it would re-read the intent that first launched the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		parseExtras();
	}

	public MainActivity(){
        super();
        mEventsManager = new EventsManager();
    }
	
	/**
	 * Logs the device class and raw display metrics, then an estimated physical diagonal computed
	 * from pixels divided by dots per inch on each axis.
	 */
	private void writeDeviceLogs(){
		mFileLogger.write("Application inited");
		Context context = getApplicationContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mFileLogger.write("Device type by diagonal: " + DeviceType.currentDeviceTypeByDiagonal());
		mFileLogger.write("Device type by swdp: " + DeviceType.currentDeviceTypeBySWDP());
		mFileLogger.write("WidthPixels " + dm.widthPixels);
		mFileLogger.write("HeightPixels " + dm.heightPixels);
		mFileLogger.write("XDPI " + dm.xdpi);
		mFileLogger.write("YDPI " + dm.ydpi);
		
		// Example: 1080 px wide at 420 xdpi gives 2.571 in, 1920 px high at 420 ydpi gives 4.571
		// in, so the value stored in dpi is sqrt(6.61 + 20.90), about 5.25 inches of diagonal, not
		// a density.
		double x = (double) dm.widthPixels / (double) dm.xdpi;
		double y = (double) dm.heightPixels / (double) dm.ydpi;
		double dpi = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		mFileLogger.write("INCHES " + dpi);		
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // Both steps run before super.onCreate, so the file logger's activity and the two
        // controllers are already set while the base class does its own setup.
        FileLogger.setActivity(this);
		initDataControllers();
		super.onCreate(savedInstanceState);
		setContentView(null);

		new CanvasPopManager(this, null);

		initSdk();

        // Push extras are handled one second after creation, not immediately, so the screen chosen
        // later in this method is already in place when the extras route on top of it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseExtras();
            }
        }, 1000);
		// Paired with unsubscribe in onDestroy.
		TopBarHelper.getInstance().subscribe(this);
		
		//support deep link
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();
		Uri data = intent.getData();
		final String dataString = intent.getDataString();

		Log.v("DeepLink", "action: " + action + " type: " + type + " data: " + data + " dataString: " + dataString);
		
		// Paired with unregister in onDestroy, so the Client registration covers the whole
		// activity lifetime.
		Client.getInstance(this).register(MainActivity.this);
		
		// An image shared from another app opens the image fragment with a gallery-sourced picture
		// and zero for both numeric arguments, inside a package created on demand for external
		// images.
		if (Intent.ACTION_SEND.equals(action) && type != null) {
    	    if (type.startsWith("image/")) {
    	        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
    	        if (imageUri != null) {
    	        	PickedImageInfo pickedImageInfo = new PickedImageInfo(imageUri, 0.0, 0.0, PickedImageInfo.Source.GALLERY);
    	        	long packageId = LocalPackages.createExternalAppsPackageIfNeed().getId();
    	        	Bundle bundle = BraneTroFragment.createBundle(packageId, pickedImageInfo);
    	        	FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
    	        	builder.setClass(BraneTroFragment.class);
    	        	builder.setBundle(bundle);
                	moveFragment(builder.build());
    	        	// The early return skips all later onCreate steps when a shared image is
    	        	// handled: deep links, the first screen, the event puzzle check, the LOGIN
    	        	// request, the file logger, device logs, ad setup and the AID lookup.
    	        	return;
    	        }
    	    }
    	}
		// Runs on every creation, including recreation, while the default first screen below is
		// chosen only on a fresh start.
		deepLinkAction(dataString);
		// A null saved state means a fresh start; on recreation the fragment manager restores the
		// previous screens, so no first screen is pushed.
		if(savedInstanceState == null){
			Behaviour behaviour = BehaviourManager.getInstance().getBehaviour(BehaviourManager.BehaviourType.WelcomeScreen);
			// A WelcomeScreen behaviour whose variant is "off" skips the welcome screen and opens
			// the puzzle selector; a missing behaviour or any other variant shows the welcome
			// screen.
			if(behaviour != null && behaviour.variant.equals("off")){
                movePuzzleSelector(null);
            }else {
                moveWelcome();
            }
			
			checkEventPuzzlesAssembled();
		}

		PuzzleUtils.setPathForSaveState(getFilesDir().getAbsolutePath());
		// The login result arrives later as a LoginEvent, handled by onLogin.
		Client.getInstance(this).executeRequest(RequestType.LOGIN);

		mFileLogger = new FileLogger.Tagged("MPApplication");
		writeDeviceLogs();
		
		initAd();
		
		// инициализируем GoogleAID только для произведений GOOGLE
		// результат получения не принимаем - не важно
		if (GlobalConstants.DEVICE.equals("android")){
			// Only for the "android" device build; failure is ignored, and on success the
			// traceback SDK is initialised with the returned advertising id.
			XIDevice.getGoogleAID(this, new XIDevice.AIDGetter() {

				@Override
				public void onGetAIDFailed(Exception e) {
					// nothing				
				}
				
				@Override
				public void onGetAID(String gaID) {
					DralatecTraceback.getInstance().initialize(MainActivity.this, "YOUR_DRALATEC_TRACEBACK_KEY", gaID);
				}
			});
		}

	}

	/**
	 * Both extras are checked independently, so an intent carrying a product id and a package id
	 * triggers both navigations, product first and puzzle selector second.
	 */
	final void parseExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String productId = bundle.getString(EXTRA_SHOP_OBJECT_CODE);
            if (productId != null && !productId.isEmpty()) {
                // Example: an id for which isSetId is true opens the bundle-of-packs screen; any
                // other non-empty id opens that product with the source label "PushNotification".
                if (BaseBillingSystem.isSetId(productId)) {
                    moveBundleOfPacks(productId);
                } else {
                    moveProduct(productId, "PushNotification");
                }

            }

            // Zero is a valid id here; only the -1 default counts as absent.
            long packId = bundle.getLong(EXTRA_PACKAGE_TO_OPEN, -1L);
            if (packId != -1L) {
                Bundle args = PuzzleSelectorFragment.createBundle(false, packId);
                movePuzzleSelector(args);
            }
        }
    }

    /**
     * Matches the link against fixed prefixes in order and acts on the first match; null or
     * unmatched links do nothing.
     */
    private void deepLinkAction(final String dataString){

		if (dataString != null && dataString.startsWith("ximadpzl://shoppack")) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					String purchaseId = dataString.replace("ximadpzl://shoppack/", "");
					moveProduct(purchaseId, "DeepLink");
				}
			}, 1000);
			return;
		}else if (dataString != null && dataString.startsWith("ximadpzl://shop")) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					moveShop();
				}
			}, 1000);
			return;
		}else if (dataString != null && dataString.startsWith("ximadpzl://feed")) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					moveFeed(null);
				}
			}, 1000);
			return;
		}else if (dataString != null && dataString.startsWith("ximadpzl://shop")) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					moveShop();
				}
			}, 1000);
			return;
		}else if (dataString != null && dataString.startsWith("ximadpzl://mycollection")) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					movePuzzleSelector(null);
				}
			}, 1000);
			return;
		}else if (dataString != null && dataString.startsWith("ximadpzl://goldpack")) {
			// Unlike the screen moves above, the gold pack and coins popups are shown at once,
			// without the one-second delay.
			showGoldPackPopup();
			return;
		}else if (dataString != null && dataString.startsWith("ximadpzl://coins")) {
			showBuyCoins();
			return;
		}

	}	
	
	/**
	 * Releases what onCreate registered: the Client listener, the banner's activity hooks and the
	 * top bar subscription.
	 */
	@Override
	protected void onDestroy() {
		Client.getInstance(this).unregister(MainActivity.this);
		AdBanner.getInstance().onDestroy(this);
		TopBarHelper.getInstance().unsubscribe();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Any interstitial still being prepared is cancelled before the banner's own pause
		// handling.
		super.onPause();
		AdBanner.getInstance().cancelInterstitialPreparing();
		AdBanner.getInstance().onPause(this);
        mEventsManager.appPaused();
	}

	@Override
	public void onResume() {
		super.onResume();
        FileLogger.setActivity(this);
		// The achievement manager is initialised on every resume before onStart is called on it.
		AchieveManager.initialize(this);
		AchieveManager.getInstance(this).onStart(this);
		// The fetched deferred app link is only logged; nothing is navigated from it.
		AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
			@Override
			public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
				if (appLinkData == null) return;
				Log.v("AppLinkData", "Fetch: " + appLinkData.toString());
			}
		});
		Log.v("Popup", "onResume: showInterstitial");
		AdBanner.getInstance().incrementCountStartApp();
		AdBanner.getInstance();
		AdBanner.getInstance().onResume(this);

        mEventsManager.appStarted();
        // An interstitial is requested only when the current content is a BaseFragment that asks
        // for it, labelled "Game" for a GameFragment and "Menu" otherwise.
        Fragment content = getContentFragment();
        if(content instanceof BaseFragment)
        {
			BaseFragment f = (BaseFragment) content;
			if(f.isNeedShowAdOnResume()) {
                String place = (f instanceof GameFragment) ? "Game" : "Menu";
                PopupProvider.showInterstitial(this, place,"Start");
            }
        }
    }

	@Override
	protected void onStop() {
		super.onStop();
		AchieveManager.getInstance(this).onStop(this);
        // Paired with register in onStart, so the @Subscribe handlers below are registered only
        // while the activity is started.
        AppEventBus.getInstance().unregister(this);
		AdBanner.getInstance().onStop(this);
    }

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// A reward that arrived while the activity was not resumed shows its popup here, once
		// fragment transactions can be committed again.
		rewardedVideoAdRewardedIfNeed();
	}

	protected void initSdk() {
        BaseAnalyticsManager.init(this, "YOUR_ANALYTICS_API_KEY");
	}
	
	/**
	 * The reward video manager and short name are always set; the full ad SDK and device id
	 * manager start only when the gold pack offer is enabled.
	 */
	protected void initAd(){
		AdBanner.getInstance().setRewardVideoManager(new RewardVideoManager(), this);
		AdBanner.getInstance().setShortName("a_magic_puzzles");
		// init only if goldpack offerwall
		if (AdBanner.getInstance().isShowGoldPackOffer()){
			try{
				AdBanner.getInstance().initAd(this);
				new DeviceIdManager(this, true);
			} catch(Exception e){
				Crashlytics.logException(e);
				Logger.e(e);
			}
		}
	}

	public boolean isRewardedVideoAvailable() {
		return AdBanner.getInstance().isRewardedVideoAvailable();
	}

	public boolean isOfferWallAvailable() {
		return AdBanner.getInstance().isOfferWallAvailable();
	}

	@Override
	public void showRewardVideo(boolean needMoreAdsAfterEnds, RewardInfo info, String placement) {
		mNeedMoreAdsAfterEnds = needMoreAdsAfterEnds;
		AdBanner.getInstance().showRewardVideo(this, new AdBanner.AdRewardVideoListener() {
			@Override
			public void onRewardedVideoAdRewarded(RewardInfo info) {
				MainActivity.this.onRewardedVideoAdRewarded(info);
			}
		}, info, placement);
	}
	
	/**
	 * Credits the reward at once through the coins or energy manager, then marks the popup as
	 * pending for onPostResume.
	 */
	public void onRewardedVideoAdRewarded(RewardInfo rewardInfo) {
		mRewardInfo = rewardInfo;
        if (mRewardInfo.getType() == RewardType.COINS) {
            CoinsManager.getInstance(this).addRewardedVideo();
        } else if (mRewardInfo.getType() == RewardType.ENERGY) {
            EnergyManager.getInstance(this).addRewardedVideo();
        }

		mNeedAdRewarded = true;
		// The top bar is refreshed on the UI thread because this callback can arrive from ad code
		// off that thread.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateTopBar();

			}
		});
	}
	
	/**
	 * Consumes the pending flag first, so a second resume cannot show the popup again; a reward
	 * type other than coins or energy clears the flag and shows nothing.
	 */
	private void rewardedVideoAdRewardedIfNeed(){
		if(!mNeedAdRewarded){
			return;
		}
		mNeedAdRewarded = false;

		if (mRewardInfo.getType() == RewardType.COINS) {
			showCreditedPopup(CoinsUtil.VIDEO_COINS, mRewardInfo);
			TopBarFragment.update();
		} else if (mRewardInfo.getType() == RewardType.ENERGY) {
			showCreditedPopup(EnergyUtil.VIDEO_ENERGY, mRewardInfo);
			TopBarFragment.update();
		}
	}
	
	@Override
	public void showCreditedPopup(int coins, RewardInfo rewardInfo) {
		super.showCreditedPopup(coins, rewardInfo);
		Bundle bundle; 
		if(isDisplayedOn(GameFragment.class.getName())){
			bundle = CreditedCurrencyFragment.createBundle(coins, mNeedMoreAdsAfterEnds, rewardInfo, false);
		}else{
			bundle = CreditedCurrencyFragment.createBundle(coins, mNeedMoreAdsAfterEnds, rewardInfo);
		}
		DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
		builder.setClass(CreditedCurrencyFragment.class);
		builder.setBundle(bundle);
		moveDialog(builder.build());
	}
	
	/**
	 * Called from onCreate and again from getBDNotifications if the controller is still null; each
	 * call builds a new MarketController and asks it to refresh from the server if needed.
	 */
	private void initDataControllers() {
		mDataController = DataController.getInstance();
		mMarketController = new MarketController(this);
		mMarketController.updateFromServerIfNeed();
	}

	public DataController getDataController() {
		return mDataController;
	}
	
	public MarketController getMarketController() {
		return mMarketController;
	}

	public Notification getNotificationWithId(String id) {
		return mDataController.getNotification(id);
	}
	
	/**
	 * Returns stored notifications whose end date is after now, deleting native-ad and unknown
	 * ones from storage and leaving them out of the result.
	 */
	public List<Notification> getBDNotifications(){
		long timeNow = Calendar.getInstance().getTime().getTime();
		if (mDataController == null){
			initDataControllers();
		}
		// Integer.MAX_VALUE as the limit means the number of notifications returned is effectively
		// uncapped.
		List<Notification> list = new ArrayList<Notification>(mDataController.getNotifications(NotificationFilterFactory.beforeEndDate(timeNow), Integer.MAX_VALUE));
		ArrayList<Notification> for_return = new ArrayList<Notification>();
		List<Notification> for_remove = new ArrayList<Notification>();
		for (Notification notification : list) {
			if (notification.getNotificationType() == Notification.NotificationType.NATIVE_AD
					|| notification.getNotificationType() == Notification.NotificationType.UNKNOWN){
				Log.v("BDNotification ", 
						"Remove notification" +
						" type: " + notification.getNotificationType() +
						" id: " + notification.getId() +
						" text: " + notification.getText());
				for_remove.add(notification);
			}else{
				for_return.add(notification);
			}
		}
		// Deletions are made only after the scan over the fetched list is finished.
		for (Notification notification : for_remove) {
			mDataController.removeNotification(notification);
		}
		return for_return;
	}
	
	/**
	 * Notifications with a null or empty id, or calls made before the controller exists, are
	 * skipped without error.
	 */
	public void updateBDNotification(Notification notification){
		if (mDataController!=null && notification.getId()!=null && notification.getId().length()>0){
			Log.v("BDNotification ", 
					"Update notification" +
					" type: " + notification.getNotificationType() +
					" id: " + notification.getId() +
					" text: " + notification.getText());
			mDataController.updateNotification(notification);
		}
	}
	
	public void updateBDNotifications(List<Notification> list){
		if (mDataController!=null){
			// The controller receives its own copy, so later changes to the caller's list do not
			// reach it.
			List<Notification> trueList = new ArrayList<Notification>(list);
			mDataController.updateNotifications(trueList);
		}
	}
	
	@Override
	public boolean isEnabledBack() {
		return true;
	}
	
	/**
	 * While a GameFragment is shown, key handling belongs to it alone and its result is returned;
	 * the base handler is not consulted.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(CONTENT_CONTAINER_ID);
		if (fragment instanceof GameFragment){
			return ((GameFragment) fragment).onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void hideTopBar() {
		super.hideTopBar();
		
	}
	@Override
	public boolean isTopBarCanHide() {
		return false;
	}
	
	@Override
	public void showTopBar(ITopBarFragment fragment) {
		// For RewardCoinsDialogFragment the content margin is left as it was; otherwise content is
		// pushed below a bar that stays on top, or drawn under it with zero margin.
		super.showTopBar(fragment);
		
		if (fragment instanceof RewardCoinsDialogFragment)
			return;
		
		if (fragment.topBarAlwaysOnTop()) {
			setContentMargin(getResources().getDimensionPixelSize(R.dimen.top_bar_height));
		} else {
			setContentMargin(0);
		}
	}

	@Override
	public boolean isAlwaysTop() {
		return true;
	}

	@Override
	public boolean isInGame() {
		// Checks the current content fragment directly, so a dialog above the game does not change
		// the answer.
		return getSupportFragmentManager().findFragmentById(CONTENT_CONTAINER_ID) instanceof GameFragment;
	}
	
	@Override
	public String getApplicationID() {
		return "com.rentania.mpuzzle.gp";
	}

	@Override
	public String getApplicationVersion() {
		// Example: version name "2.1" with code 40 yields "2.1(40)".
		return GlobalConstants.VERSION_NAME + "(" + GlobalConstants.VERSION_CODE + ")";
	}
	
	/**
	 * Counts completed puzzles on a background thread, since this is a database read, and sends
	 * the analytics event each time it runs with a count of at least 5.
	 */
	public void checkEventPuzzlesAssembled(){
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				int count = DBPackageInfo.getInstance().getCompletedAtAnyLevelPuzzlesCount();
				if (count >= 5){
					BaseAnalyticsManager.sendEvent(MainActivity.this, "5 puzzles assembled", null);
				}
				return null;
			}
		}.execute();
	}

	@Override
	public void crashlyticsCatchException(Exception ex){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log ex "+ ex.toString());
			Crashlytics.logException(ex);
		}
	}
	
	@Override
	public void crashlyticsLog(String text){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log "+ text);
			Crashlytics.log(text);
		}
	}
	
	@Override
	public void crashlyticsSetBoolCustomKey(String key, Boolean text){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log key " + key  + " msg " + text);
			Crashlytics.setBool(key, text);
		}
	}
	
	@Override
	public void crashlyticsSetDoubleCustomKey(String key, Double text){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log key " + key + " msg " + text);
			Crashlytics.setDouble(key, text);
		}
	}
	
	@Override
	public void crashlyticsSetFloatCustomKey(String key, Float text){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log key " + key + " msg " + text);
			Crashlytics.setFloat(key, text);
		}
	}
	
	@Override
	public void crashlyticsSetIntCustomKey(String key, Integer text){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log key " + key + " msg " + text);
			Crashlytics.setInt(key, text);
		}
	}
	
	@Override
	public void crashlyticsSetStringCustomKey(String key, String text){
		if (!GlobalConstants.DEBUG){
			Log.v("Crashlytics", " log key " + key + " msg " + text);
			Crashlytics.setString(key, text);
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AchieveManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(isInGame()) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(CONTENT_CONTAINER_ID);
			if(fragment instanceof GameFragment) {
				GameFragment game = (GameFragment) fragment;
				game.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

    @Override
    protected void onStart() {
		super.onStart();
        // Registers the bus handlers below and notifies the achievement manager of the start.
        AppEventBus.getInstance().register(this);
		AchieveManager.getInstance(this).onStart(this);
    }

	@Subscribe
	public void onLogin(LoginEvent event) {
		GCMUtils.init(this);
		StatsManager.getInstance().updateStats(null);
		CoinsManager.getInstance(this).startSync();
		EnergyManager.getInstance(this).startSync();
		BehaviourManager.getInstance().startSync();
		LevelManager.getInstance(this).startGetSync();
		FavoriteManager.getInstance().startSync();
		
		if (GameNotificationManager.getInstance().isNeedUpdateWeekBestNotification()) {
			SoRequestHelper.getWorldWeekPuzzles(1, 4);
		}
		GameNotificationManager.getInstance().startUpdateNotifications(this);
		Client.getInstance(this).executeRequest(RequestType.GET_REWARDS);
		
	}
	
	@Subscribe
	public void onGetSocialNotification(SoGetPuzzlesEvent event) {
		if (!event.getRequestType().equals(RequestType.SO_MBOX_GET))
			return;

		if (event.getCommandResults() == null || !(event.getCommandResults().get(0) instanceof CommandResults))
			return;

		CommandResults results = (CommandResults) event.getCommandResults().get(0);

		ArrayList<SoMessage> messages = results.getMessages();

		GameNotificationManager.getInstance().parceSocialHelpMessages(this, messages);
		GameNotificationManager.getInstance().parceSocialMessages(this, messages);
	}
	
	@Subscribe
	public void onSocial(SoEvent event) {
		if (event.getRequestType().equals(RequestType.SO_GET_WORLD_WEEK_PUZZLES)) {
			if (!GameNotificationManager.getInstance().isNeedUpdateWeekBestNotification())
				return;

			// Each CommandResultsPuzzlesData result is used in turn; results of other types, null
			// data or null puzzle lists are skipped.
			if (event.getCommandResults().size() > 0) {
				for (CommandResults result : event.getCommandResults()) {
					if (result instanceof CommandResultsPuzzlesData) {
						CommandResultsPuzzlesData data = (CommandResultsPuzzlesData) result;
						SoPuzzlesData soData = data.getData();
						if (soData != null) {
							List puzzles = soData.getPuzzles();
							if (puzzles != null) {
								Log.v("OnSocial", "Update was success, puzzles added " + puzzles.size());

								if (puzzles.size() > 0) {
									GameNotificationManager.getInstance().updateBestWeekNotification(this, puzzles);
								}
							}
						}
					}
				}
			}
		} else if (event.getRequestType().equals(RequestType.SO_MBOX_READ)) {
			GameNotificationManager.getInstance().viewedMessagesWasUpdatedOnServer();
		} else if (event.getRequestType().equals(RequestType.SO_MBOX_DELETE)) {
			GameNotificationManager.getInstance().removedMessagesWasUpdatedOnServer();
		}
	}
	
	@Subscribe
	public void updateTopBarEvent(UpdateTopBarEvent event){
		updateTopBar();
	}

	@Subscribe
	public void handleEvent(AddTextGameNotificationEvent event) {
		Notification notification = GameNotificationBuilder.getTextMessageNotification(this, event);
		if (notification != null) {
			GameNotificationManager.getInstance().addNotification(this, notification);
		}
	}

	@Subscribe
	public void handleEvent(AddSoMessageGameNotificationEvent event) {
		GameNotificationManager.getInstance().parceSocialHelpMessages(this, event.getMessages());
		GameNotificationManager.getInstance().parceSocialMessages(this, event.getMessages());
	}

	@Override
	public boolean isAchieveManagerConnected() {
		return AchieveManager.getInstance(this).isConnected();
	}

	@Override
	public void loginForAchievements(boolean silent) {
		AchieveManager.getInstance(this).login(silent);
	}

	@Subscribe
	public void handleReward(RewardEvent event) {
		handleRewards(event.getRewards());
	}

	/**
	 * Synchronized so two reward lists are not processed together, which protects the read and
	 * save of "fb_popup_showed" and the closing request.
	 */
	public synchronized void handleRewards(List<RewardListResponse.Reward> rewards) {
		boolean eventShowPopup = false;
		// Read before the loop so the popup decision reflects the stored flag, not the save at the
		// end of this call.
		boolean fbPopupShowed = mSettings.load("fb_popup_showed", false);
		String ids = null;
		for (RewardListResponse.Reward reward : rewards) {
			switch (reward.getAction()){
				case "facebook_login":{
					if (reward.getValue() !=0){
						EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("FacebookLogin", reward.getValue(), null);
					}
					eventShowPopup = true;
					break;
				}
				case "offerwall_coins_reward":{
					EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("OfferWall", reward.getValue(), null);
					String text = getString(R.string.offer_wall_reward_text, String.valueOf(reward.getValue()));
					// Each offer wall reward is posted as a text notification event, which
					// handleEvent turns into a game notification.
					AddTextGameNotificationEvent event = new AddTextGameNotificationEvent(text, reward.getServerId());
					AppEventBus.getInstance().post(event);
					// Builds a comma-separated list of server ids; example: rewards 12 and 15 give
					// "12,15".
					if (ids==null){
						ids = "" + reward.getServerId();
					}else{
						ids = ids + "," +  reward.getServerId();
					}
					break;
				}
				case "fb_like":{
					AccountManager.getInstance().setSnowFacebookLike(true);
					break;
				}
			}
		}

		// Offer wall rewards are reported back as closed in one request; other reward actions send
		// no closing request.
		if (ids != null){
			LegacyParamsBuilder builder = new LegacyParamsBuilder();
			builder.addCustomParam("extra", ids);
			Client.getInstance(this).executeRequest(RequestType.SET_REWARDS_CLOSED, builder.build());
		}

		// A popup needs a Facebook login plus either a facebook_login reward in this batch or no
		// earlier popup; with the reward it mentions the coins and starts a coin sync, otherwise
		// it shows the plain success text.
		if (!fbPopupShowed || eventShowPopup){
			if (isFbLogged()){
				if (eventShowPopup){
					showAfterLoginPopup(true);
					CoinsManager.getInstance(this).startSync();
				} else {
					showAfterLoginPopup(false);
				}
			}
		}
		// Saved on every call, even when no popup was shown, so the plain success popup appears at
		// most once.
		mSettings.save("fb_popup_showed", true);
	}

	/**
	 * Joins the success line and a second line with a newline; the rewarded variant inserts the
	 * Facebook login coin amount.
	 */
	private void showAfterLoginPopup(boolean rewarded){
		String part1 = getString(R.string.popup_success_login_text_success);
		String message;
		if (rewarded){
			String part2 = getString(R.string.popup_success_login_text2, CoinsUtil.FACEBOOK_LOGIN_COINS);
			message = part1 + "\n" + part2;
		} else {
			String part2 = getString(R.string.popup_success_login_text1);
			message = part1 + "\n" + part2;
		}

		Bundle bundle = InfoDialogFragment.createBundle(message);
		DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
		builder.setClass(InfoDialogFragment.class);
		builder.setBundle(bundle);
		moveDialog(builder.build());
	}
	@Override
	public String[] getProductData4Print(String productCode, String type){
		Product product = getMarketController().getProductFromCode(productCode);
		if (product == null){
			return null;
		}
		Picture picture = product.getPicture4Print(type);
		if (picture == null){
			return null;
		}
		// The opened icon is preferred; the plain icon is used only when the opened one is null.
		String imageUrl = picture.getOpenedIcon();
		if (imageUrl==null){
			imageUrl = picture.getIcon();
		}

		return new String[]{imageUrl, picture.getImage()};
	}

	@Override
	public boolean isNativeAdAvailable() {
		return GameNotificationManager.getInstance().isNativeAdAvailable();
	}
	
	@Override
	public void setNativeAdNotification(PubnativeAdModel model) {
		GameNotificationManager.getInstance().setNativeAdNotification(model);
	}
	
	@Override
	public void showAchievements() {
		AchieveManager.getInstance(this).showAchievements();
	}
	
	@Override
	public IAchieveManager getAchieveManager() {
		return AchieveManager.getInstance(this);
	}

	@Subscribe
    public void handleCountryCode(CountryCodeEvent event) {
        CanvasPopManager.handleCountryCode(event.getData());
    }
	
	@Override
	public IBuildDecorator getBuildDecorator() {
		// A new decorator is created on every call.
		return new BuildDecorator();
	}
	
	@Override
	public void productsWasPurchased(final Collection<String> productsIds) {
		mMarketController.updateRestoreCodes();
		mMarketController.updateExtraRestoreCodes();
		mMarketController.updateBundlePurchases();
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AppEventBus.getInstance().post(new BuyPacksEvent(productsIds));
				// Only ids containing "_extra" unlock pictures, after conversion to the daily id
				// form the package database uses.
				for (String packId:productsIds){
	        		if (packId.contains("_extra")) {
	        			String convertedId = BaseBillingSystem.convertFromExtraDailyId(packId);
						DBPackageInfo.getInstance().unlockAllPictures(convertedId);
					}
	        	}
			}
		});
	}

	@Override
	public void productsWasRestored(Collection<String> productsIds) {
		super.productsWasRestored(productsIds);
		mMarketController.updateExtraRestoreCodes();

		int countDaily = 0;
		IncludeProducts includeProducts = new IncludeProducts(productsIds.toArray());
		List<Product> products = DataController.getInstance().getProducts(includeProducts);
		for (Product product : products) {
			if (product.isDaily()){
				countDaily++;
				if (countDaily > 2){
					getAppSettings().setDailyShowMonthPanel();
				}
			}
		}
	}

    /**
     * Delegates to mEventsManager, which this activity also reports app start and pause to from
     * onResume and onPause.
     */
    public void startEvent(String eventName, EventsManager.EventListenerInterface listener) {
        mEventsManager.startEvent(eventName, listener);
    }
}
