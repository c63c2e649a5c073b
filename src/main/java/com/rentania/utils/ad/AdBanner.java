/*
 * Manages ad display for the app through one lazily created instance. It starts the ad SDK only
 * after a stored GDPR consent value and a short name chosen from a behaviour variant are both set,
 * and it passes a message handler to AdHandler that reacts to ad events. Interstitials pass
 * through a time and launch-count gate and a load state with pending InterstitialInfo, and the
 * handler reads both when load results arrive. After five retries of failed loads the handler
 * tries a LanviTec promo instead. Rewarded video and offer wall calls go to a pluggable
 * IRewardVideoManager, with request flags updated by handler messages and counters and timers kept
 * in the "ad_prefs" settings.
 */
package com.rentania.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.model.legacy.behaviours.Behaviour;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.billing.VipAccountStorageImpl;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.FacebookAnalyticsUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventOfferWallLoaded;
import com.rentania.utils.event.EventRewardedAdLoaded;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.util.XILog;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import com.evrito.mopub.sdk.GDPRState;

public final class AdBanner {

    private static final String TAG = "AdBanner";
    private static final String INTERSTITIAL_TAG = "AdBannerInterstitial";
    private static final String REWARD_TAG = "AdBannerReward";

    /**
     * Keys into the settings store from getSettings; the two time keys hold epoch millis written
     * by setCurrentAdTimer and setCurrentRewardAdTimer.
     */
    private static final String PUZZLE_PREF_AD_TRY_SHOW_AD_TIME = "ad_try_ad_time";
    private static final String PUZZLE_PREF_REWARD_AD_TRY_SHOW_AD_TIME = "reward_ad_try_ad_time";
    /**
     * Running total raised on every preload or prepare attempt that passes the time gate, counted
     * even when that attempt is then skipped.
     */
    private static final String PUZZLE_PREF_AD_INTER_SHOW_COUNTER = "inater_show_counter";
    /**
     * Launch count read by isAppWasStartedEnoughForShowAd; it only grows through
     * incrementCountStartApp.
     */
    private static final String PUZZLE_PREF_AD_TRY_SHOW_NUM = "ad_try_show_num";
    private static final String PUZZLE_PREF_GDPR_STATE = "gdpr_state";

    /**
     * Lifetime rewarded video count, today's count, and the day of month on which today's count
     * was last saved, all written together by showRewardVideo.
     */
    private static final String PUZZLE_PREF_SHOW_REWARD_VIDEO = "show_reward_video";
    private static final String PUZZLE_PREF_SHOW_REWARD_VIDEO_TODAY = "show_reward_video_today";
    private static final String PUZZLE_PREF_SAVE_DAY = "save_day";

    /**
     * Minimum stored launch count before isTimeShowAd can return true: 5 launches gives false, 6
     * gives true.
     */
    private static final int SHOW_AD_AFTER_RESUME_APP_COUNT = 6;
    /**
     * Количество попыток показать интерстишиал перед тем как показать кросспромо
     */
    private static final int TRY_SHOW_INTERSTITIAL_BEFORE_CROSS_PROMO_COUNT = 5;


    /**
     * Created by the first getInstance call and shared by every caller afterwards.
     */
    private static AdBanner sInstance = null;
    private String mShortName = null;

    private View mBannerContainer = null;
    private boolean mNeedAdRewarded = false;
    private InterstitialHandler mInterstitialHandler;
    /**
     * Read through hasAd, so an active subscription overrides it.
     */
    private volatile boolean mUseAd = false;
    private boolean mAdInited = false;
    /**
     * Static; onStop sets it and onResume clears it, and the handler checks it before forcing a
     * reward reload.
     */
    private static boolean mAdStopped = false;
    /**
     * Set after each interstitial show and consumed by the next preload or prepare call that
     * passes the time gate.
     */
    private boolean mAlreTec = false;

    /**
     * Количество попыток загрузить Интерстишиал рекламу
     */
    private static int mTryLoadInterstitial = 0;
    /**
     * Built lazily by getSettings and shared by all static and instance methods.
     */
    private static Settings mAdSettings = null;

    /**
     * PRELOAD comes from preloadInterstitial and LOAD_FOR_SHOW from prepareInterstitial;
     * showInterstitial acts only in LOAD_FOR_SHOW, and both a show and cancelInterstitialPreparing
     * return it to NONE.
     */
    protected AdInterstitialLoadState mInterLoadState = AdInterstitialLoadState.NONE;
    /**
     * Location and reason of the pending show request, reused when the handler retries a failed
     * load; null once an interstitial has been shown.
     */
    @Nullable
    private InterstitialInfo mInterstitialInfo = null;
    /**
     * Stored by showRewardVideo and static, so the handler branch that grants a reward can reach
     * them.
     */
    private static AdRewardVideoListener mRewardListener;
    private static RewardInfo mRewardInfo;


    /**
     * Null until setRewardVideoManager; while it is null the availability checks return false and
     * the init and show calls do nothing.
     */
    private IRewardVideoManager mRewardManager = null;
    /**
     * The first initRewardVideo call initializes the manager; later calls schedule a delayed
     * forced load instead.
     */
    private boolean mRewardInited = false;
    /**
     * True while a reward or offer wall request is in flight, set and cleared by handler messages,
     * so initRewardVideo does not start a second request.
     */
    private boolean mRewardRequestStarted = false;
    private boolean mOfferRequestStarted = false;
    private AdIngaAnalytics adIngaAnalytick;

    /**
     * Uses the application context from ResUtils, so the store does not hold on to any activity.
     */
    public static Settings getSettings() {
        Context context = ResUtils.getInstance().getAppContext();
        if (mAdSettings == null) {
            mAdSettings = new Settings(context, "ad_prefs");
        }
        return mAdSettings;
    }

    /**
     * The first call also builds the handler and the analytics helper in the private constructor.
     */
    public static AdBanner getInstance() {
        if (sInstance == null) {
            sInstance = new AdBanner();
        }
        return sInstance;
    }

    public interface AdRewardVideoListener {
        void onRewardedVideoAdRewarded(RewardInfo reason);
    }

    /**
     * Backend for rewarded video and the offer wall. AdBanner checks availability before it asks
     * for an init or a load, and it forwards activity resume and pause calls.
     */
    public interface IRewardVideoManager {
        void initRewardVideo(Activity activity);
        boolean isRewardedVideoAvailable();
        void showRewardVideo(Activity activity);
        void loadRewardVideoForce(Activity activity);
        void onResume(Activity activity);
        void onPause(Activity activity);
        void initOfferWall(Activity activity);
        void showOfferWall(Activity activity);
        boolean isOfferWallAvailable();
    }

    protected static enum AdInterstitialLoadState {
        NONE,
        PRELOAD,
        LOAD_FOR_SHOW
    }

    /**
     * Receives the ad events that initAd hands to AdHandler: message.what picks the branch, and
     * message.obj is passed to the analytics helpers as the network name.
     */
    private static class InterstitialHandler extends Handler {

        /**
         * A weak reference, so the handler does not keep a finished activity alive; it is set in
         * initAd before AdHandler.init.
         */
        private WeakReference<FragmentLikeActivity> mActivityWeakRef;
        private AdBanner mAdBanner;


        private InterstitialHandler(AdBanner adBanner) {
            mAdBanner = adBanner;
        }

        private void initInterstitialHandler(FragmentLikeActivity activity) {
            mActivityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            Log.d("AdBannerHandler", "Network " + message.obj + " event " + message.what);

            FragmentLikeActivity activity = mActivityWeakRef.get();
            // Drops the event once the activity has been collected.
            if (activity == null) return;

            switch (message.what) {
                case 20: {
                    Log.d(INTERSTITIAL_TAG, " inter ad was loaded");
                    // showInterstitial shows only in LOAD_FOR_SHOW, so an ad that finished loading
                    // during PRELOAD stays loaded for a later prepare call, which then shows it at
                    // once.
                    mAdBanner.showInterstitial(activity);
                    break;
                }

                case 21: {
                    Log.d(INTERSTITIAL_TAG, " inter ad was failed");
                    /*если пытались загрузить меньше чем мы должны делать это, то пробуем загрузить еще*/
                    if (mTryLoadInterstitial < TRY_SHOW_INTERSTITIAL_BEFORE_CROSS_PROMO_COUNT) {
                        if (mAdBanner.mInterLoadState == AdInterstitialLoadState.PRELOAD) {
                            mAdBanner.preloadInterstitial(activity);
                        } else if (mAdBanner.mInterLoadState == AdInterstitialLoadState.LOAD_FOR_SHOW) {
                            InterstitialInfo interInfo = mAdBanner.mInterstitialInfo;
                            if (interInfo != null) {
                                mAdBanner.prepareInterstitial(activity, interInfo.getLocation(), interInfo.getReason());
                            }
                        }
                        mTryLoadInterstitial++;
                    }
                    else {
                        // The promo is also bound by the interstitial time gate; showing it
                        // restarts the ad timer and resets the retry counter, so the next failures
                        // retry again.
                        if (mAdBanner.isTimeShowAd()) {
                            final LanviTec cp = LanviTec.getInstance();
                            if (cp.isPromoAvailable()) {
                                mAdBanner.setCurrentAdTimer();
                                mTryLoadInterstitial = 0;
                                cp.showLanviTec(activity);
                            } else {
                                Log.d(INTERSTITIAL_TAG, "LanviTec not available");
                            }
                        }
                    }
                    break;
                }

                case 22: {
                    FacebookAnalyticsUtils.logFbAdClicked((String) message.obj, "Interstitial");
                    break;
                }

                case 24: {
                    FacebookAnalyticsUtils.logFbAdWatched((String) message.obj, "Interstitial");
                    String location = null;
                    // Location stays null when no InterstitialInfo is pending.
                    if (mAdBanner.mInterstitialInfo != null) {
                        location = mAdBanner.mInterstitialInfo.getLocation();
                    }
                    BaseAnalyticsManager.sendAdShownEvent(activity, message.obj, "Interstitial", location);
                    break;
                }

                /* Rewarded Video */
                case 40: {
                    // Clearing the flag lets a later initRewardVideo call issue requests again.
                    AppEventBus.getInstance().post(new EventRewardedAdLoaded());
                    mAdBanner.setRewardRequestStarted(false);
                    break;
                }

                case 41: {
                    // Reloads only if onStop has not run since the last onResume.
                    if (!mAdStopped && activity != null) {
                        mAdBanner.getRewardManager().loadRewardVideoForce(activity);
                    }
                    mAdBanner.setRewardRequestStarted(false);
                    break;
                }

                case 42: {
                    FacebookAnalyticsUtils.logFbAdClicked((String) message.obj, "Rewarded_video");
                    break;
                }

                case 44: {
                    FacebookAnalyticsUtils.logFbAdWatched((String) message.obj, "Rewarded");
                    BaseAnalyticsManager.sendAdShownEvent(activity, message.obj, "Rewarded", mAdBanner.getRewardAnalyticLocation());
                    break;
                }

                case 45: {
                    // Marks a reward request as in flight, which blocks initRewardVideo from
                    // starting another.
                    mAdBanner.setRewardRequestStarted(true);
                    break;
                }

                case 46: {
                    // Restarting both timers also holds back interstitials for the next gap, and a
                    // new video is queued before the stored listener receives the stored
                    // RewardInfo.
                    mAdBanner.setCurrentRewardAdTimer();
                    mAdBanner.setCurrentAdTimer();
                    mAdBanner.getRewardManager().loadRewardVideoForce(activity);
                    if (mRewardListener != null) {
                        mRewardListener.onRewardedVideoAdRewarded(mRewardInfo);
                        FacebookAnalyticsUtils.logFbAdImpression((String) message.obj, "Rewarded");
                    }
                    break;
                }

                /* OfferWall */
                case 50: {
                    mAdBanner.setOfferRequestStarted(false);
                    AppEventBus.getInstance().post(new EventOfferWallLoaded());
                    break;
                }

                case 51: {
                    mAdBanner.setOfferRequestStarted(false);
                    break;
                }

                case 55: {
                    mAdBanner.setOfferRequestStarted(true);
                    break;
                }

                case 12: {
                    FacebookAnalyticsUtils.logFbAdClicked((String) message.obj, "Banner");
                    // A banner click restarts the shared ad timer, which delays the next
                    // interstitial.
                    mAdBanner.setCurrentAdTimer();
                    break;
                }

                case 14: {
                    BaseAnalyticsManager.sendAdShownEvent(activity, message.obj, "Banner", null);
                    break;
                }

                case 9: {
                    // Runs initRewardVideo again, which starts only the requests that are neither
                    // available nor in flight.
                    mAdBanner.initRewardVideo(activity);
                    break;
                }

                default: {
                    break;
                }
            }
        }
    }

    private AdBanner() {
        mInterstitialHandler = new InterstitialHandler(this);
        adIngaAnalytick = new AdIngaAnalytics();
    }

    /**
     * Succeeds once. Returning early leaves mAdInited false, so a later call retries after
     * setGDPRState and setupShortName have provided their values.
     */
    public void initAd(FragmentLikeActivity activity) {
        if( mAdInited )
            return;

        GDPRState state = AdBanner.getInstance().getGPDRState();
        Log.d(TAG, " try init "+state.toString());
        /*если мы не дали возможности или запретили, то никак ничего не инициализируем*/
        if(state == GDPRState.UNKNOWN || state == GDPRState.UNSET || mShortName == null) {
            return;
        }

        // The market id becomes the SDK user id, or the literal "unset" when there is none.
        String marketId = Session.getInstance().getMarketId();
        {
            if(marketId == null) {
                Log.d(REWARD_TAG, " setMI unset");
                AdHandler.setSupersonicUserId("unset");
            }
            else {
                Log.d(REWARD_TAG, " setMI "+marketId);
                AdHandler.setSupersonicUserId(marketId);
            }
        }

        // States not matched here leave the restriction setting as it was.
        if(state == GDPRState.ALLOWED) {
            AdHandler.setRestrictDataCollection(false);
        }
        else if(state == GDPRState.NOT_ALLOWED || state == GDPRState.ALLOW_CANCELED){
            AdHandler.setRestrictDataCollection(true);
        }
        Log.d(TAG, " init finished  "+state.toString());
        if( GlobalConstants.DEBUG )
        {
            XILog.enableLog(true);
        }
        // The activity reference must exist before AdHandler.init, because the handler reads it
        // for every event.
        mInterstitialHandler.initInterstitialHandler(activity);
        AdHandler.init(activity, mShortName, "android", null, mInterstitialHandler);

        adIngaAnalytick.initInga();
        // Set last, so every early return above keeps initialization pending.
        mAdInited = true;
    }

    /**
     * False for UNKNOWN, UNSET, NOT_ALLOWED and ALLOW_CANCELED; every other state returns true.
     */
    public static boolean canSendPrivateInfo() {
        GDPRState state = AdBanner.getInstance().getGPDRState();
        if(state == GDPRState.UNKNOWN || state == GDPRState.UNSET || state == GDPRState.NOT_ALLOWED || state == GDPRState.ALLOW_CANCELED)
            return false;
        return true;
    }

    /**
     * The container is always made visible but is stored only when a short name exists; without
     * one, setVisibleBanner has no view to change.
     */
    public RelativeLayout createAd(RelativeLayout container) {
        container.setVisibility(View.VISIBLE);
        Log.d(TAG, "Short name ="+mShortName);
        if( mShortName != null ) {
            AdBanner.getInstance().setBannerContainer(container);
        }
        return container;
    }

    /**
     * With the "onlygamefield" variant the pending state is kept, so a load arriving later can
     * still show the ad for a "Game" location.
     */
    public void cancelInterstitialPreparing() {
        Behaviour interstitialLogic = BehaviourManager.getInstance().getBehaviour(BehaviourManager.BehaviourType.InterstitialLogic);
        if( interstitialLogic == null || !interstitialLogic.variant.equals("onlygamefield") ) {
            Log.d(INTERSTITIAL_TAG, "cancelInterstitialPreparing ");
            mInterLoadState = AdInterstitialLoadState.NONE;
        }
    }

    /**
     * The order is: time gate, then count the attempt, then the delay skip. After every show
     * mAlreTec is true, so the first attempt once the gap has passed is counted but does nothing.
     */
    public void preloadInterstitial(FragmentLikeActivity activity)
    {
        Log.d(INTERSTITIAL_TAG, "start preload Inter");
        if(!isTimeShowAd()){
            Log.d(INTERSTITIAL_TAG, "not time yet");
            return;
        }
        /*считаем, что попытка отобразить межстраничную рекламу это попытка загрузить*/
        incrementTryShowInterAd();

        if(mAlreTec){
            mAlreTec = false;
            return;
        }

        if (isUseAd()) {
            // A pending PRELOAD or LOAD_FOR_SHOW is left alone, so preloading never replaces a
            // show request.
            if(mInterLoadState != AdInterstitialLoadState.NONE) {
                return;
            }
            mInterLoadState = AdInterstitialLoadState.PRELOAD;
            // If an ad is already loaded only the state changes; showing waits for
            // prepareInterstitial.
            if (!AdHandler.isInterstitialAdLoaded())
            {
                AdHandler.loadInterstitialAd(activity);
            }
        }
    }

    public void prepareInterstitial(FragmentLikeActivity activity, String location, String reason) {
        Log.d(INTERSTITIAL_TAG, "start prepare Inter");
        if(!isTimeShowAd()){
            Log.d(INTERSTITIAL_TAG, "not time yet");
            return;
        }
        /*считаем, что попытка отобразить межстраничную рекламу это попытка загрузить*/
        incrementTryShowInterAd();
        if(mAlreTec){
            mAlreTec = false;
            return;
        }

        if (isUseAd()) {
            Log.d(INTERSTITIAL_TAG, "prepareInterstitialAd");
            // Unlike preloading, this overwrites any state and replaces the pending info.
            mInterLoadState = AdInterstitialLoadState.LOAD_FOR_SHOW;
            mInterstitialInfo = new InterstitialInfo(location, reason);
            if(AdHandler.isInterstitialAdLoaded()) {
                showInterstitial(activity);
            }
            else{
                AdHandler.loadInterstitialAd(activity);
            }
        }
    }

    /**
     * Called from prepareInterstitial when an ad is already loaded, and from the handler when a
     * load finishes.
     */
    private void showInterstitial(FragmentLikeActivity activity) {
        if (!isUseAd()) {
            return;
        }

        if( mInterLoadState != AdInterstitialLoadState.LOAD_FOR_SHOW) {
            Log.d(INTERSTITIAL_TAG," not correct load state "+mInterLoadState.toString());
            return;
        }
        if(mInterstitialInfo == null)
            return;

        Behaviour interstitialLogic = BehaviourManager.getInstance().getBehaviour(BehaviourManager.BehaviourType.InterstitialLogic);
        // Under "onlygamefield", a location other than "Game" returns with the state and info
        // kept, so no timer restarts and no show happens.
        if( interstitialLogic != null && interstitialLogic.variant.equals("onlygamefield") ) {
            if( !mInterstitialInfo.getLocation().equals("Game") ) {
                return;
            }
        }

        // Restarting the timer before the show opens a new gap of 5 minutes (30 seconds in debug)
        // for isTimeShowAd.
        setCurrentAdTimer();
        AdHandler.showInterstitialAd(activity);

        // Back to NONE after a show. mAlreTec makes the next preload or prepare call skip once.
        mInterLoadState = AdInterstitialLoadState.NONE;
        EvritoAnalyticsManager.getInstance().sendInterstitialShowedEvent(mInterstitialInfo);
        mInterstitialInfo = null;
        mAlreTec = true;
    }

    /**
     * The new manager is initialized at once with the given activity.
     */
    public void setRewardVideoManager(IRewardVideoManager manager, Activity activity) {
        mRewardManager = manager;
        initRewardVideo(activity);
    }

    public IRewardVideoManager getRewardManager() {
        return mRewardManager;
    }

    /**
     * Despite the parameter name, true means a request is in flight.
     */
    public void setRewardRequestStarted(boolean finished) {
        mRewardRequestStarted = finished;
    }

    public void setOfferRequestStarted(boolean finished) {
        mOfferRequestStarted = finished;
    }

    public void initRewardVideo(final Activity a) {
        if (mRewardManager != null && a != null) {
            // The offer wall is initialized again while it is unavailable and no request is
            // running.
            if (!mRewardManager.isOfferWallAvailable() && !mOfferRequestStarted) {
                mRewardManager.initOfferWall(a);
            }

            if (!mRewardManager.isRewardedVideoAvailable() && !mRewardRequestStarted) {
                if(mRewardInited) {
                    // The Handler binds to the calling thread's looper, and the forced load runs
                    // 2500 ms later with the captured activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRewardManager.loadRewardVideoForce(a);
                        }
                    }, 2500);
                }
                else {
                    Log.d(REWARD_TAG, "initRewardVideo =");
                    mRewardManager.initRewardVideo(a);
                    mRewardInited = true;
                }
            }
        }
    }

    public void showOfferWall(final Activity a) {
        if( mRewardManager != null ) {
            mRewardManager.showOfferWall(a);
        }
    }

    /**
     * rewardReason must not be null because its type is logged first. The counters are saved even
     * when no manager is set. Saved day 14 and today 14 with a count of 3 give 4; saved day 14 and
     * today 15 give 1.
     */
    public void showRewardVideo(final Activity a, AdRewardVideoListener listener, RewardInfo rewardReason) {
        Log.d(REWARD_TAG, "showRewardVideo = " +rewardReason.getType());
        //send watch event
        int numRewardVideo = getSettings().load(PUZZLE_PREF_SHOW_REWARD_VIDEO, 0);
        int numTodayRewardVideo = getSettings().load(PUZZLE_PREF_SHOW_REWARD_VIDEO_TODAY, 0);
        int dayOld = getSettings().load(PUZZLE_PREF_SAVE_DAY, -1);
        // Calendar.DATE is the day of the month, so the same day number in the next month counts
        // as the same day.
        int dayNew  = Calendar.getInstance().get(Calendar.DATE);
        boolean newDay = dayOld != dayNew;
        if (newDay) {
            numTodayRewardVideo = 1;
        }
        else { ++numTodayRewardVideo; }
        ++numRewardVideo;
        getSettings().save(PUZZLE_PREF_SHOW_REWARD_VIDEO, numRewardVideo);
        getSettings().save(PUZZLE_PREF_SHOW_REWARD_VIDEO_TODAY, numTodayRewardVideo);
        getSettings().save(PUZZLE_PREF_SAVE_DAY, dayNew);
        if (mRewardManager != null) {
            // The listener and info are stored before the show so that the handler's reward branch
            // can deliver them.
            mRewardListener = listener;
            mRewardInfo = rewardReason;
            mRewardManager.showRewardVideo(a);
            EvritoAnalyticsManager.getInstance().sendRewardShowedEvent(getRewardAnalyticLocation());
            BaseAnalyticsManager.sendWatchAdsEvent(a, numRewardVideo);
            setCurrentAdTimer();
        }
    }

    public boolean isOfferWallAvailable() {
        // A VIP account never sees the offer wall, whatever the manager reports.
        if (new VipAccountStorageImpl().isVipAccount()) {
            return false;
        }
        else if (mRewardManager != null) {
            return mRewardManager.isOfferWallAvailable();
        }

        return false;
    }

    public boolean isRewardedVideoAvailable() {

        if( SubscribeManager.getInstance().isSubscribeActive() )
            return false;

        // In debug builds a call off the main thread fails fast.
        if (GlobalConstants.DEBUG) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new AssertionError("isRewardedVideoAvailable not main thread");
            }
        }

        if (PremiumAccountStorage.getInstance().hasPremiumAccount()) {
            return false;
        }

        int numTodayRewardVideo = getSettings().load(PUZZLE_PREF_SHOW_REWARD_VIDEO_TODAY, 0);
        int dayOld = getSettings().load(PUZZLE_PREF_SAVE_DAY, -1);
        int dayNew  = Calendar.getInstance().get(Calendar.DATE);
        boolean newDay = dayOld != dayNew;
        // daily limit of rewarded videos
        if (numTodayRewardVideo >= 50 && !newDay) {
            return false;
        }

        if (mRewardManager != null) {
            return mRewardManager.isRewardedVideoAvailable();
        } else {
            return false;
        }
    }

    /**
     * Reads the optional "isTablet" bool resource; if the resource is missing, the id is 0 and the
     * result is false.
     */
    public boolean isTabletSize(final Context context) {
        return isTabletSize(context, false, false);
    }

    /**
     * With mock true, the given isTablet value is returned without touching resources.
     */
    public boolean isTabletSize(final Context context, boolean mock, boolean isTablet) {
        if (mock) {
            return isTablet;
        } else {
            int id = context.getResources().getIdentifier("isTablet", "bool",
                    context.getPackageName());
            return id != 0 && context.getResources().getBoolean(id);
        }
    }

	public void destroyOnlyBanner(Activity activity) {
		AdHandler.onDestroy(activity, true);
	}

    public void onResume(Activity activity) {
        AdHandler.onResume(activity);
        // Clearing the flag allows the handler's forced reward reload again.
        mAdStopped = false;
        if (mRewardManager != null) {
            mRewardManager.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        AdHandler.onPause(activity);
        if (mRewardManager != null) {
            mRewardManager.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        AdHandler.onStop(activity);
        // From now until the next onResume, the handler skips its forced reward reload.
        mAdStopped = true;
    }

    private static final String SHORT_SHORTNAME = "magic_puzzles_a";
    private static final String REGULAR_SHORTNAME = "magic_puzzles_b";

    /**
     * Must run before initAd and createAd, since both do nothing useful while mShortName is null.
     * The variant "onlygamefield" maps to SHORT_SHORTNAME, "default" to REGULAR_SHORTNAME, and any
     * other variant or a missing behaviour to "a_magic_puzzles".
     */
    public void setupShortName() {
        Behaviour interstitialLogic = BehaviourManager.getInstance().getBehaviour(BehaviourManager.BehaviourType.InterstitialLogic);
        if( interstitialLogic == null ) {
            mShortName = "a_magic_puzzles";
        }
        else {
            switch (interstitialLogic.variant)
            {
                case "onlygamefield":
                    mShortName = SHORT_SHORTNAME;
                    break;

                case "default":
                    mShortName = REGULAR_SHORTNAME;
                    break;

                default:
                    mShortName = "a_magic_puzzles";
                    break;
            }
        }

    }

    private void setBannerContainer(View banner) {
        mBannerContainer = banner;
    }

    private boolean hasAd() {
        // An active subscription turns every ad check off even when mUseAd is true.
        return mUseAd && !SubscribeManager.getInstance().isSubscribeActive();
    }

    public boolean isShowGoldPackOffer() { return hasAd(); }

    public boolean isUseAd() {
        return hasAd();
    }

    public void setUseAd(boolean b) {
        mUseAd = b;
        // Only disabling hides the banner; enabling does not make it visible again.
        if( !mUseAd ) {
            setVisibleBanner(b);
        }
        // In release builds the flag is also recorded through FabricUtils.
        if(!GlobalConstants.DEBUG) {
            FabricUtils.setString("Ad", "Ad enable " + b);
        }
    }

    private void setVisibleBanner(boolean visible) {
        // The visibility is fixed before posting, and View.post runs the change on the UI thread.
        final int visibility = (!visible || !mUseAd) ? View.INVISIBLE : View.VISIBLE;
        if (mBannerContainer != null) {
            mBannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.setVisibility(visibility);
                }
            });
        }
    }

    /**
     * isTimeShowAd measures its gap from this stored time.
     */
    private void setCurrentAdTimer() {
        long now = System.currentTimeMillis();
        getSettings().save(PUZZLE_PREF_AD_TRY_SHOW_AD_TIME, now);
    }

    private long getCountShowInterAd() {
        return getSettings().load(PUZZLE_PREF_AD_INTER_SHOW_COUNTER, 0L);
    }

    /**
     * Read, add one, save; the stored value starts at 0 when absent.
     */
    private void incrementTryShowInterAd() {
        long count = 1 + getCountShowInterAd();
        getSettings().save(PUZZLE_PREF_AD_INTER_SHOW_COUNTER, count);
    }

    public int getCountStartApp() {
        return getSettings().load(PUZZLE_PREF_AD_TRY_SHOW_NUM, 0);
    }

    public void incrementCountStartApp() {
        int count = 1 + getCountStartApp();
        getSettings().save(PUZZLE_PREF_AD_TRY_SHOW_NUM, count);
    }

    public GDPRState getGPDRState() {
        // A missing value is read as "unknown" before it is mapped to a GDPRState.
        return GDPRState.enumOf(getSettings().load(PUZZLE_PREF_GDPR_STATE, "unknown"));
    }

    public void setGDPRState(String state) {
        // Stores the raw string, which the next initAd or canSendPrivateInfo call reads.
        getSettings().save(PUZZLE_PREF_GDPR_STATE, state);
    }

    /**
     * Release gap is 5 minutes. With the last ad at 10:00:00, a call at 10:04 gives false and one
     * at 10:06 gives true, provided at least 6 launches are stored. A stored 0, meaning no ad yet,
     * passes the time check.
     */
    public boolean isTimeShowAd() {
        long timeNow = System.currentTimeMillis();
        long timeAd = getSettings().load(PUZZLE_PREF_AD_TRY_SHOW_AD_TIME, 0L);

        long timesOfChangeAds = timeNow - (GlobalConstants.DEBUG ? TimeUnit.SECONDS.toMillis(30) : TimeUnit.MINUTES.toMillis(5));

        boolean timeShow = ((timeAd == 0) || (timeAd < timesOfChangeAds)) && isAppWasStartedEnoughForShowAd();
        return timeShow;
    }

    public void setCurrentRewardAdTimer() {
        long now = System.currentTimeMillis();
        getSettings().save(PUZZLE_PREF_REWARD_AD_TRY_SHOW_AD_TIME, now);
    }

    /**
     * The gap is 60 seconds unless the VideoBeforeDaily behaviour supplies ad_interval; unlike
     * isTimeShowAd, no launch count is required.
     */
    public boolean isTimeShowRewardAd() {
        long timeNow = System.currentTimeMillis();
        long timeAd = getSettings().load(PUZZLE_PREF_REWARD_AD_TRY_SHOW_AD_TIME, 0L);

        int countApp = getSettings().load(PUZZLE_PREF_AD_TRY_SHOW_NUM, 0);

        int intervalAd = 60;

        Behaviour behaviour = BehaviourManager.getInstance().getBehaviour(BehaviourManager.BehaviourType.VideoBeforeDaily);
        if (behaviour != null && behaviour.params != null) {
            intervalAd = behaviour.params.ad_interval;
        }

        long timesOfChangeAds = timeNow - TimeUnit.SECONDS.toMillis(intervalAd);

        return ((timeAd == 0) || (timeAd < timesOfChangeAds));
    }

    public boolean isAppWasStartedEnoughForShowAd() {
        if (getCountStartApp() < SHOW_AD_AFTER_RESUME_APP_COUNT) {
            Log.d(TAG, "showPopup countStartApp");
            return false;
        }

        return true;
    }

    public RewardInfo getRewardInfo() {
        return mRewardInfo;
    }

    public boolean isNeedAdReward() {
        return mNeedAdRewarded;
    }

    public void setNeedAdReward(boolean needAdReward) {
        mNeedAdRewarded = needAdReward;
    }

    /**
     * Turns the stored reward location into an analytics name, giving "Unknown" when there is no
     * info or no case matches.
     */
    private String getRewardAnalyticLocation() {
        if(mRewardInfo == null) return "Unknown";

        switch (mRewardInfo.getLocation()) {
            case ENERGY_POPUP:
                return "EnergyPopup";
            case COINS_POPUP:
                return "CoinsPopup";
            case PLAY_DAILY_PUZZLE:
                return "MonthlyPuzzles";
            case GAME_SCREEN_REWARD:
                return "AfterGame";
            case DAILY_BONUS:
                return "DailyBonus";
        }
        return "Unknown";
    }
}
