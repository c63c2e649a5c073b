/*
 * Bridges the Smaato SDK into the AdNetworkAdapter base class for banners, interstitials and
 * rewarded video, with a separate video path behind the videoMode flag. Each load method builds a
 * fresh SDK object and sets the publisher ID from param1 and an ad space ID picked from the
 * ';'-separated param2. It then attaches a listener and starts the request. The listeners
 * translate readiness, show, close, click, reward and failure into base-class calls. A banner is
 * added through addBannerView only when the received banner matches NO_ERROR, and destroyAds tears
 * down all four SDK objects and nulls their fields.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.l_2;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.Video;
import com.smaato.soma.video.c;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;
import com.xi.utils.LocationUtils;

/**
 * Smaato adapter
 */
public final class SmaatoAdapter extends AdNetworkAdapter {
    public final static String SDK_NAME = "Smaato";
    public final static String SDK_CLASS_NAME = BannerView.class.getName();
    public final static int NETWORK_CODE = 104;

    /**
     * Chooses between the video and the static interstitial in showInterstitial and
     * loadInterstitial. loadInterstitial sets it to false before each load, and showInterstitial
     * flips it after each show.
     */
    private boolean videoMode = false;
    private BannerView bannerView = null;
    private Interstitial interstitial = null;
    private RewardedVideo rewardedVideo = null;
    private Video video = null;

    public SmaatoAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    /**
     * Destroys any earlier interstitial first, so the field holds a single instance. Both IDs go
     * through Integer.parseInt, so a non-numeric param1 or space ID throws NumberFormatException
     * out of loadInterstitial, which has no catch.
     */
    private void requestInterstitial(Activity activity, String pubID, String spaceId) {
        if (interstitial != null) {
            interstitial.a((com.smaato.soma.interstitial.b) null);
            interstitial.destroy();
        }
        interstitial = new Interstitial(activity);
        interstitial.a(new com.smaato.soma.interstitial.b() {
            public void onWillShow() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "Interstitial onWillShow");
                onAdShown();
            }

            // For interstitials, opening a landing page is only logged; the rewarded and banner
            // listeners report it as a click.
            public void onWillOpenLandingPage() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "Interstitial onWillOpenLandingPage");
            }

            public void onWillClose() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "Interstitial onWillClose");
                onAdClosed();
            }

            // Load success is reported only once the SDK says the ad is ready to show.
            public void onReadyToShow() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "Interstitial onReadyToShow");
                onAdLoaded();
            }

            public void onFailedToLoadAd() {
                XILog.w(SmaatoAdapter.class.getSimpleName(), "Interstitial onFailedToLoadAd");
                onAdFailed();
            }
        });
        interstitial.getAdSettings().b(Integer.parseInt(pubID)); //<pubId>
        interstitial.getAdSettings().a(Integer.parseInt(spaceId)); //<adSpaceId>
        interstitial.a();
    }

    /**
     * Reached only when videoMode is true at load time. It reuses the shared videoListener field
     * instead of creating a listener for each load.
     */
    private void loadVideo(Activity activity, String pubID, String spaceId) {
        video = new Video(activity);
        video.c().b(Integer.parseInt(pubID)); //<pubId>
        video.c().a(Integer.parseInt(spaceId)); //<adSpaceId>
        video.a(videoListener);
        video.a();
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        if (videoMode)
            video.j();
        else
            interstitial.g();
        videoMode = !videoMode;
        return true;
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        AdNetworkSettings settings = getSettings();
        // video mode is never selected here, so the static interstitial is always loaded
        videoMode = false;
        // param2 holds the static space ID first and the video space ID second. For example,
        // "111;222" loads space 111 here, and spaceID[1] is read only on the video branch.
        String spaceID[] = settings.param2.split(";");
        if (videoMode) {
            loadVideo(activity, getParam1(), spaceID[1]);
        } else {
            requestInterstitial(activity, getParam1(), spaceID[0]);
        }
        return true;
    }

    @Override
    public void destroyAds() {
        if (bannerView != null) {
            bannerView.setBannerStateListener(null);
            bannerView.destroy();
            bannerView = null;
        }
        if (interstitial != null) {
            interstitial.a((com.smaato.soma.interstitial.b) null);
            interstitial.destroy();
            interstitial = null;
        }
        if (video != null) {
            video.a((c) null);
            video.b();
            video = null;
        }
        if (rewardedVideo != null) {
            rewardedVideo.b();
            rewardedVideo = null;
        }
    }

    @Override
    public void setLogging(Activity activity, boolean enabled) {
        com.smaato.soma.t.b.a(enabled ? 3 : 1);
    }

    @Override
    public boolean isRewardedVideoReady() {
        // Null-checked first, because rewardedVideo stays null until the first loadRewardedVideo
        // and again after destroyAds.
        return rewardedVideo != null && rewardedVideo.i();
    }

    @Override
    public boolean showRewardedVideo(Activity activity) {
        // Precondition: isRewardedVideoReady returned true, since rewardedVideo is used without a
        // null check.
        rewardedVideo.j();
        return true;
    }

    @Override
    public boolean loadRewardedVideo(Activity activity) {
        // A previous rewarded video is destroyed before it is replaced, as in requestInterstitial.
        if (rewardedVideo != null) {
            rewardedVideo.a((com.smaato.soma.video.b) null);
            rewardedVideo.b();
        }
        rewardedVideo = new RewardedVideo(activity);
        rewardedVideo.a(new com.smaato.soma.video.b() {
            public void onWillShow() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onWillShown");
                onAdShown();
            }

            public void onWillOpenLandingPage() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onWillOpenLandingPage");
                onAdClicked();
            }

            public void onWillClose() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onWillClose");
                onAdClosed();
            }

            public void onThirdQuartileCompleted() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onThirdQuartileCompleted");
            }

            public void onSecondQuartileCompleted() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onSecondQuartileCompleted");
            }

            public void onRewardedVideoStarted() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onRewardedVideoStarted");
            }

            // onRewardEarned fires only on completion; the start and quartile callbacks just log.
            public void onRewardedVideoCompleted() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onRewardedVideoCompleted");
                onRewardEarned();
            }

            public void onReadyToShow() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onReadyToShow");
                onAdLoaded();
            }

            public void onFirstQuartileCompleted() {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onFirstQuartileCompleted");
            }

            public void onFailedToLoadAd() {
                XILog.w(SmaatoAdapter.class.getSimpleName(), "onFailedToLoad");
                onAdFailed();
            }
        });
        // Rewarded IDs are parsed as long rather than int, and a non-numeric value throws
        // NumberFormatException out of this method.
        rewardedVideo.c().b(Long.parseLong(getParam1())); //<pubId>
        // The space ID is chosen by device type. With "111;222", a tablet uses 222 and a phone
        // uses 111, so tablets need the second part.
        String[] spaces = getParam2().split(";");
        rewardedVideo.c().a(Long.parseLong(isTablet() ? spaces[1] : spaces[0])); //<adSpaceId>
        rewardedVideo.a();
        return true;
    }
    /**
     * Shared by every Video created in loadVideo. Field initializers run at construction, so it is
     * set before any load even though it is declared after the methods. Unlike the other
     * listeners, its show callback only logs and does not call onAdShown.
     */
    private final c videoListener = new c() {

        public void onWillShow() {
            XILog.d(SmaatoAdapter.class.getSimpleName(), "Video onWillShow");
        }

        public void onWillOpenLandingPage() {
            XILog.d(SmaatoAdapter.class.getSimpleName(), "Video onWillOpenLandingPage");
            onAdClicked();
        }

        public void onWillClose() {
            XILog.d(SmaatoAdapter.class.getSimpleName(), "Video onWillCLose");
            onAdClosed();
        }

        public void onReadyToShow() {
            XILog.d(SmaatoAdapter.class.getSimpleName(), "Video onReadyToShow");
            onAdLoaded();
        }

        public void onFailedToLoadAd() {
            XILog.w(SmaatoAdapter.class.getSimpleName(), "Video onFailedToLoadAd");
            onAdFailed();
        }

    };

    /**
     * Reads the bannerView field when the callback runs, so it acts on the banner most recently
     * created by loadBanner. Any result that does not match l_2.NO_ERROR is reported through
     * onAdFailed instead of adding the view.
     */
    private final AdListenerInterface bannerListener = new AdListenerInterface() {

        public void onReceiveAd(AdDownloaderInterface download, ReceivedBannerInterface receivedBanner) {
            if (receivedBanner.g() == l_2.NO_ERROR) {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "Banner onSuccessReceiveAd");
                bannerView.b(bannerListener);
                addBannerView(bannerView);
            } else {
                XILog.w(SmaatoAdapter.class.getSimpleName(), "Banner onFailedToReceiveAd " + receivedBanner.a());
                onAdFailed();
            }
        }

    };

    @Override
    public boolean loadBanner(Activity activity) {
        final AdNetworkSettings settings = getSettings();
        bannerView = new BannerView(activity);
        bannerView.setLayoutParams(getLayoutParams());
        // Parse errors are caught here and reported through onAdFailed while still returning true,
        // so the caller learns the outcome through the callback.
        try {
            bannerView.getAdSettings().b(Integer.parseInt(settings.param1)); //<pubId>
            String[] spaces = getParam2().split(";");
            bannerView.getAdSettings().a(Integer.parseInt(isTablet() ? spaces[1] : spaces[0])); //<adSpaceId>
        } catch (NumberFormatException e) {
            XILog.w(SmaatoAdapter.class.getSimpleName(), "Smaato exception: " + e);
            onAdFailed();
            return true;
        }
        bannerView.setBackgroundColor(Color.WHITE);
        // Location is attached only when the settings enable it and LocationUtils already has a
        // last known fix. A null location leaves the banner without coordinates.
        if (settings.location) {
            LocationUtils.start(activity);
            Location loc = LocationUtils.getLastLocation();
            if (loc != null) {
                bannerView.getUserSettings().a(loc.getLatitude());
                bannerView.getUserSettings().b(loc.getLongitude());
            }
        }
        // Tablets get LEADERBOARD and other devices DEFAULT, matching the tablet or phone space ID
        // picked above.
        bannerView.getAdSettings().a(isTablet() ? com.smaato.soma.c.LEADERBOARD : com.smaato.soma.c.DEFAULT);
        bannerView.getUserSettings().b(settings.keywords);
        bannerView.setScalingEnabled(false);
        bannerView.setLocationUpdateEnabled(false);
        // Auto-reload is off, so each new banner comes from an explicit loadBanner call.
        bannerView.setAutoReloadEnabled(false);
        bannerView.a(bannerListener);
        // Opening a landing page counts as a click, and closing it counts as the ad being closed.
        bannerView.setBannerStateListener(new BannerStateListener() {
            public void onWillOpenLandingPage(BaseView banner) {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onWillOpenLandingPage");
                onAdClicked();
            }

            public void onWillCloseLandingPage(BaseView banner) {
                XILog.d(SmaatoAdapter.class.getSimpleName(), "onWillCloseLandingPage");
                onAdClosed();
            }
        });
        bannerView.a();
        return true;
    }

    @Override
    public int getAdTypeMask() {
        return 16;
    }

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public String getSdkVersion() {
        return "9.1.3";
    }
}
