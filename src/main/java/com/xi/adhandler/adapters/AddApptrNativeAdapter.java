/*
 * Serves AATKit native ads as a rotated strip, 728 dp wide and 90 dp tall, through the adapter
 * framework. All SDK state is static. The first secondary loadBanner call initializes AATKit once,
 * creates a single native placement and stores its id, and every later call reloads that
 * placement. AATKit reports through one static delegate, which forwards events to the adapter held
 * in instance; onStart sets that field and onDestroy clears it, both only in load mode 1, and
 * callbacks that arrive while it is null are logged or dropped. When an ad loads, the delegate
 * builds the view tree in createNativeAdLayout, fills the texts through wrapText and passes the
 * result to notifyAdLoaded.
 */
package com.xi.adhandler.adapters;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.AATKitConfiguration;
import com.intentsoftware.addapptr.BannerPlacementLayout;
import com.intentsoftware.addapptr.ad.NativeAdData;
import com.intentsoftware.addapptr.ad.VASTAdData;
import com.intentsoftware.addapptr.module.Utils;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AddApptrNativeAdapter extends AdNetworkAdapter {
    /** Name of the SDK */
    public static final String SDK_NAME = "AddApptrNative";
    /** A class from the SDK that needs to be present when it is initialized correctly */
    public static final String SDK_CLASS_NAME = AATKit.class.getName();
    public static final int NETWORK_CODE = 584;

    /**
     * Refreshed on every initAATKit call and read when a loaded ad is turned into views; the weak
     * reference does not keep the activity from being garbage collected.
     */
    private static WeakReference<Activity> activityRef = null;
    /**
     * Target of every delegate callback; onStart sets it and onDestroy clears it, in both cases
     * only in load mode 1.
     */
    private static AddApptrNativeAdapter instance = null;
    /**
     * Id of the single native placement; stays -1 until initAATKit runs for the first time.
     */
    private static int placementId = -1;
    private static boolean initialized = false;
    /**
     * Passed to AATKit only during the one-time initialization, so setDebugMode calls made after
     * AATKit is initialized do not reach the SDK from this class.
     */
    private static int logLevel = Log.ERROR;
    /**
     * Shared by all instances and registered with AATKit once, inside initAATKit.
     */
    private static AATKit.Delegate delegate = new AATKit.Delegate() {
        @Override
        public void aatkitHaveAd(int placementId) {
            if (instance == null) {
                XILog.w("AddApptrNativeAdapter", "aatkitHaveAd - instance is NULL");
                return;
            }
            XILog.i("AddApptrNativeAdapter", "aatkitHaveAd placementId: " + placementId);
            // Takes the ad from the placement and then reports ad space for it; if no ad data
            // comes back, nothing is notified.
            NativeAdData nativeAdData = AATKit.getNativeAd(placementId);
            AATKit.reportAdSpaceForPlacement(placementId);

            if (null != nativeAdData) {
                // Views are built on the activity passed to the most recent initAATKit call.
                instance.notifyAdLoaded(createNativeAdLayout(activityRef.get(), nativeAdData));
            }
        }

        @Override
        public void aatkitNoAd(int placementId) {
            XILog.w("AddApptrNativeAdapter", "aatkitNoAd " + placementId);
            if (instance != null) {
                instance.notifyFailed();
            }
        }

        @Override
        public void aatkitPauseForAd(int placementId) {
            XILog.d("AddApptrNativeAdapter", "aatkitPauseForAd " + placementId);
            if (instance != null) {
                instance.notifyShown();
            }
        }

        @Override
        public void aatkitResumeAfterAd(int placementId) {
            XILog.d("AddApptrNativeAdapter", "aatkitResumeAfterAd " + placementId);
            if (instance != null) {
                instance.notifyDismissed();
            }
        }

        @Override
        public void aatkitShowingEmpty(int placementId) {
            XILog.d("AddApptrNativeAdapter", "aatkitShowingEmpty " + placementId);
            if (instance != null) {
                instance.notifyEmpty();
            }
        }

        // These remaining callbacks only log: VAST, banner view, ad rules, bundle id and incentive
        // events are not forwarded to the adapter.
        @Override
        public void aatkitHaveVASTAd(int placementId, VASTAdData vastAdData) {
            XILog.d("AddApptrNativeAdapter", "aatkitHaveVASTAd");
        }

        @Override
        public void aatkitHaveAdForPlacementWithBannerView(int placementId,
                                                           BannerPlacementLayout bannerView) {
            XILog.d("AddApptrNativeAdapter", "aatkitHaveAdForPlacementWithBannerView");
        }

        @Override
        public void aatkitObtainedAdRules(boolean suceess) {
            XILog.d("AddApptrNativeAdapter", "aatkitObtainedAdRules");
        }

        @Override
        public void aatkitUnknownBundleId() {
            XILog.w("AddApptrNativeAdapter", "aatkitUnknownBundleId");
        }

        @Override
        public void aatkitUserEarnedIncentive(int placementId) {
            XILog.d("AddApptrNativeAdapter", "aatkitUserEarnedIncentive " + placementId);
        }
    };

    public AddApptrNativeAdapter(AdNetworkSettings modelObj, Activity activity) {
        super(modelObj, activity);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Activity activity, AdNetworkSettings modelObj) {
        // Only the base initialization runs here; AATKit itself starts lazily in initAATKit on the
        // first secondary loadBanner.
        super.initSdk();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an adapter in load mode 1 becomes the delegate's target, so adapters in other modes
        // never receive AATKit events.
        if (getLoadMode() == 1) {
            instance = this;
        }
    }

    @Override
    protected void onResume(Activity activity) {
        super.onResume(activity);
        XILog.d("AddApptrNativeAdapter", "onResume");
        AATKit.onActivityResume(activity);
    }

    @Override
    protected void onPause(Activity activity) {
        super.onPause(activity);
        XILog.d("AddApptrNativeAdapter", "onActivityPause");
        AATKit.onActivityPause(activity);
    }

    @Override
    public void onDestroy() {
        // Cleared under the same mode check as in onStart, so destroying an adapter in another
        // mode leaves the registered target in place.
        if (getLoadMode() == 1) {
            instance = null;
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getVersion() {
        return "17.1.2";
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean loadBanner(Activity activity) {
        // Only the secondary adapter loads; the primary reports failure at once. Both paths return
        // true, so results arrive only through notify calls, and a failed reload is just logged
        // with no failure notified.
        if (isSecondary()) {
            initAATKit(activity);
            boolean result = AATKit.reloadPlacement(placementId, true);
            if (!result) {
                XILog.w("AddApptrNativeAdapter", "Failed to reload placement " + placementId);
            }
        } else {
            notifyFailed();
        }

        return true;
    }

    @Override
    public void setDebugMode(Activity activity, boolean debugMode) {
        logLevel = debugMode ? Log.VERBOSE : Log.ERROR;
    }

    private static void initAATKit(Activity activity) {
        // Updated before the init check, so each load builds its views on the activity passed most
        // recently.
        activityRef = new WeakReference<>(activity);

        // The guard runs configuration, consent setup and placement creation only once; later
        // calls skip them, so consent values are read only at that first call.
        if (!initialized) {
            AATKitConfiguration configSettings = new AATKitConfiguration(activity.getApplication());
            configSettings.setDelegate(delegate);
            // initialize consent related settings.
            configSettings.setConsentRequired(AdHandler.getSubjectToGdpr());
            configSettings.setSimpleConsent(AdHandler.shouldRestrictDataCollection() ? AATKit.Consent.WITHHELD : AATKit.Consent.OBTAINED);
            AATKit.init(configSettings);
            AATKit.setLogLevel(logLevel);
            AATKit.onActivityResume(activity);
            // This id is what loadBanner reloads and what the delegate's callbacks receive.
            placementId = AATKit.createNativeAdPlacement("Native", true);
            initialized = true;
        }
    }

    /**
     * Builds a vertical column inside a UnifiedNativeAdView, then rotates that view into a
     * RelativeLayout. The column holds, top to bottom, the badge, title, advertiser, body,
     * scrolling media, a spacer and the call to action. Here height holds the 728 dp value and
     * width the 90 dp value.
     */
    private static RelativeLayout createNativeAdLayout(final Activity activity, final NativeAdData nativeAdData) {
        final int height = AdUtils.toPixelUnits(activity, 728);
        int width = AdUtils.toPixelUnits(activity, 90);

        UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(activity);
        unifiedNativeAdView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        unifiedNativeAdView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        LinearLayout containerLayout = new LinearLayout(activity);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(width, height);
        containerParams.gravity = Gravity.CENTER;
        containerLayout.setLayoutParams(containerParams);

        // Views are added in call order, and that order fixes their top-to-bottom position in the
        // column.
        addAdBadge(activity, containerLayout);

        TextView titleView = createTitleView(activity, containerLayout);
        TextView advertiserView = createAdvertiserView(activity, containerLayout);
        TextView bodyView = createBodyView(activity, containerLayout);

        // Runs from 0 to -1 once every 12 seconds at constant speed and repeats without end,
        // driving the horizontal scroll of the media view.
        final ValueAnimator videoAnimator = ValueAnimator.ofFloat(0f, -1f);
        videoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        videoAnimator.setInterpolator(new LinearInterpolator());
        videoAnimator.setDuration(12000);

        final MediaView mediaView = createMediaView(activity);

        unifiedNativeAdView.setMediaView(mediaView);

        FrameLayout mediaContainerView = new FrameLayout(activity);
        mediaContainerView.setLayoutParams(new FrameLayout.LayoutParams(AdUtils.toPixelUnits(activity, 250), AdUtils.toPixelUnits(activity, 175)));
        // Lets the translated media view draw outside its 250 by 175 dp frame.
        mediaContainerView.setClipChildren(false);
        mediaContainerView.addView(mediaView);
        containerLayout.addView(mediaContainerView);

        videoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animationProgress = (float) animation.getAnimatedValue();
                int width = AdUtils.toPixelUnits(activity, 90);
                // Read on every frame, so it is 0 until the media view has been laid out.
                float mediaViewWidth = mediaView.getWidth();
                // Scroll the media view horizontally across the container
                float totalDistance = mediaViewWidth + (width * 2);

                // Worked example: with width 90 px and a media width of 250 px, totalDistance is
                // 430. Progress 0 gives 250 - 90 = 160, and progress -1 gives 250 - 430 - 90 =
                // -270, so each cycle moves the view 430 px to the left.
                float newX = mediaViewWidth + animationProgress * totalDistance - width;
                mediaView.setTranslationX(newX);
            }
        });

        // The animation runs only while the media view is attached to a window.
        mediaView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!videoAnimator.isStarted()) {
                    videoAnimator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancel stops the animation where it is; the next attach starts it again from the
                // beginning.
                videoAnimator.cancel();
            }
        });

        Space spacer = new Space(activity);
        // Zero height with weight 1 makes the spacer take all leftover height, which pushes the
        // call to action to the bottom of the column.
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        p1.weight = 1;
        spacer.setLayoutParams(p1);

        containerLayout.addView(spacer);

        TextView ctaView = createCallToActionView(activity, containerLayout);

        unifiedNativeAdView.setHeadlineView(titleView);
        unifiedNativeAdView.setBodyView(bodyView);
        unifiedNativeAdView.setAdvertiserView(advertiserView);
        unifiedNativeAdView.setCallToActionView(ctaView);

        // Used as the wrap width for every text. Each view's text size is already set at this
        // point, so wrapText measures with the final size.
        int padding = AdUtils.toPixelUnits(activity, 74);

        String title = AATKit.getNativeAdTitle(nativeAdData);
        // A missing asset leaves its text view empty.
        if (title != null) {
            String wrappedText = wrapText(title, titleView, padding);
            titleView.setText(wrappedText);
        }

        String description = AATKit.getNativeAdDescription(nativeAdData);
        if (description != null) {
            String wrappedText = wrapText(description, bodyView, padding);
            bodyView.setText(wrappedText);
        }

        String callToAction = AATKit.getNativeAdCallToAction(nativeAdData);
        if (callToAction != null) {
            String wrappedText = wrapText(callToAction, ctaView, padding);
            ctaView.setText(wrappedText);
        }

        String advertiser = AATKit.getNativeAdAdvertiser(nativeAdData);
        if (advertiser != null) {
            String wrappedText = wrapText(advertiser, advertiserView, padding);
            advertiserView.setText(wrappedText);
        }

        // This method never sets image or icon views, so these loads run only if the ad view
        // already provides ImageViews; instanceof is false for null.
        if (unifiedNativeAdView.getImageView() instanceof ImageView) {
            Utils.loadBitmapForView(AATKit.getNativeAdImageUrl(nativeAdData), (ImageView) unifiedNativeAdView.getImageView());
        }

        if (unifiedNativeAdView.getIconView() instanceof ImageView) {
            Utils.loadBitmapForView(AATKit.getNativeAdIconUrl(nativeAdData), (ImageView) unifiedNativeAdView.getIconView());
        }

        unifiedNativeAdView.addView(containerLayout);
        AATKit.attachNativeAdToLayout(nativeAdData, containerLayout, unifiedNativeAdView.getImageView(), unifiedNativeAdView.getIconView());

        RelativeLayout container = new RelativeLayout(activity);
        container.setBackgroundColor(Color.WHITE);
        // Width and height are swapped here: the container is 728 dp wide and 90 dp tall, matching
        // the ad view after its 90 degree rotation.
        container.setLayoutParams(new RelativeLayout.LayoutParams(height, width));

        unifiedNativeAdView.setRotation(90f);
        // The rotation turns about the view's center. The shift is (728 - 90) / 2 = 319 dp,
        // converted to pixels, right on X and up on Y.
        unifiedNativeAdView.setTranslationX((height - width) / 2f);
        unifiedNativeAdView.setTranslationY(-(height - width) / 2f);
        // Clipping is turned off on both the ad view and the container, so rotated and scrolled
        // content can draw beyond layout bounds.
        unifiedNativeAdView.setClipChildren(false);

        container.addView(unifiedNativeAdView);
        container.setClipChildren(false);

        unifiedNativeAdView.setBodyView(bodyView);

        return container;
    }

    /**
     * Adds a 15 dp "Ad" label with white 12 sp text, aligned to the start edge, as the first row
     * of the column.
     */
    private static void addAdBadge(Activity activity, LinearLayout containerLayout) {
        TextView adBadge = new TextView(activity);
        adBadge.setWidth(AdUtils.toPixelUnits(activity, 15));
        adBadge.setHeight(AdUtils.toPixelUnits(activity, 15));
        adBadge.setBackgroundColor(Color.parseColor("#FFCC66"));
        adBadge.setTextColor(Color.parseColor("#FFFFFF"));
        adBadge.setText("Ad");
        adBadge.setTextSize(12);

        LinearLayout.LayoutParams adBadgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adBadgeParams.gravity = Gravity.START;
        adBadge.setLayoutParams(adBadgeParams);

        containerLayout.addView(adBadge);
    }

    /**
     * Adds the centered 18 sp headline with 8 dp margins on three sides and a 16 dp bottom margin.
     */
    private static TextView createTitleView(Activity activity, LinearLayout containerLayout) {
        TextView titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);

        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        int margin = AdUtils.toPixelUnits(activity, 8);
        titleLayoutParams.setMargins(margin, margin, margin, AdUtils.toPixelUnits(activity, 16));

        titleView.setLayoutParams(titleLayoutParams);

        containerLayout.addView(titleView);

        return titleView;
    }

    /**
     * Adds the bold 16 sp advertiser line with 8 dp margins on all sides.
     */
    private static TextView createAdvertiserView(Activity activity, LinearLayout containerLayout) {
        TextView advertiserView = new TextView(activity);

        advertiserView.setTextSize(16);
        advertiserView.setGravity(Gravity.CENTER);
        advertiserView.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout.LayoutParams advertiserLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = AdUtils.toPixelUnits(activity, 8);
        advertiserLayoutParams.setMargins(margin, margin, margin, margin);

        advertiserView.setLayoutParams(advertiserLayoutParams);

        containerLayout.addView(advertiserView);

        return advertiserView;
    }

    /**
     * Adds the centered 16 sp body text with 8 dp margins, capped at 500 dp tall.
     */
    private static TextView createBodyView(Activity activity, LinearLayout containerLayout) {
        TextView bodyView = new TextView(activity);

        bodyView.setTextSize(16);
        bodyView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams bodyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = AdUtils.toPixelUnits(activity, 8);
        bodyLayoutParams.setMargins(margin, margin, margin, margin);

        bodyView.setLayoutParams(bodyLayoutParams);

        containerLayout.addView(bodyView);

        bodyView.setMaxHeight(AdUtils.toPixelUnits(activity, 500));

        return bodyView;
    }

    /**
     * Adds the full-width call to action with white 18 sp text; being added after the spacer, it
     * sits 15 dp above the bottom edge of the column.
     */
    private static TextView createCallToActionView(Activity activity, LinearLayout containerLayout) {
        TextView callToActionView = new TextView(activity);

        callToActionView.setGravity(Gravity.CENTER_HORIZONTAL);
        callToActionView.setTextColor(Color.parseColor("#FFFFFF"));
        callToActionView.setBackgroundColor(Color.parseColor("#74D2BC"));
        callToActionView.setTextSize(18);

        LinearLayout.LayoutParams ctaLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ctaLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        ctaLayoutParams.bottomMargin = AdUtils.toPixelUnits(activity, 15);

        callToActionView.setLayoutParams(ctaLayoutParams);

        containerLayout.addView(callToActionView);

        return callToActionView;
    }

    /**
     * The media view fills its parent frame; the scroll animation later shifts it sideways.
     */
    private static MediaView createMediaView(Activity activity) {
        final MediaView mediaView = new MediaView(activity);
        mediaView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return mediaView;
    }

    // Breaks the text into lines at word boundaries so that each line fits into wrapLength pixels
    private static String wrapText(String text, TextView textView, int wrapLength) {
        Paint paint = textView.getPaint();
        float width = paint.measureText(text);
        float maxWidth = wrapLength;

        if (width > maxWidth) {
            // Words are split on single whitespace characters and rejoined with single spaces, so
            // the measured width can differ from that of the input.
            List<String> stringList = Arrays.asList(text.split("\\s"));
            int i;
            List<String> substringList = new ArrayList<>();
            // After the loop, i is the index of the first word that makes the line too wide.
            for (i = 0; i < stringList.size(); i++) {
                substringList.add(stringList.get(i));
                if (paint.measureText(TextUtils.join(" ", substringList)) > maxWidth) {
                    break;
                }
            }

            // When i is 0 or 1 the text is returned whole, so a first word that overflows on its
            // own, or a second word that overflows, leaves the line unbroken. Example: for "Buy
            // now today", where "Buy now" fits but all three words do not, i = 2, the first line
            // is "Buy now", and "today" is wrapped recursively.
            if (i > 1) {
                substringList.remove(substringList.size() - 1);
                String firstLine = TextUtils.join(" ", substringList);
                substringList = new ArrayList<>();
                for (int j = i; j < stringList.size(); j++) {
                    substringList.add(stringList.get(j));
                }
                // Each recursive call handles the remaining words, so the result gets one line per
                // run of words that fits.
                return firstLine + "\n" + wrapText(TextUtils.join(" ", substringList), textView, wrapLength);
            }
        }

        return text;
    }
}
