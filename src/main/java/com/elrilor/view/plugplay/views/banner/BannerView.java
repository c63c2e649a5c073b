/*
 * BannerView shows banner ads inside a FrameLayout-based view and is built either from code with a
 * domain and ad unit id, or from XML, where readAttributes first collects raw attribute strings.
 * initialize runs the base setup and then initializeAdView, which creates the AdController wired
 * to adListener and applies the collected strings. The controller reports load, display, hide,
 * click and failure events through adListener. adListener swaps the child view and forwards each
 * event to every registered BannerListener by posting onto the main thread. readAttributes must
 * run before initialize, because the attribute fields are only read in initializeAdView.
 */
package com.elrilor.view.plugplay.views.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.utils.helpers.Utils;
import com.elrilor.view.plugplay.views.AdController;
import com.elrilor.view.plugplay.views.AdControllerListener;
import com.elrilor.view.plugplay.views.base.BaseAdView;

import sdk.engine.core.internal.loading.AdLoadResult;
import sdk.engine.core.internal.models.AdDetails;
import sdk.engine.core.internal.models.Creative;
import sdk.engine.core.internal.models.HtmlCreative;
import sdk.engine.core.internal.models.types.AdType;
import sdk.engine.core.internal.utils.logging.Logger;

import java.util.ArrayList;

public class BannerView extends BaseAdView {

    private static String TAG2 = BannerView.class.getSimpleName();
    /**
     * Creative of the first item in the latest load result, kept apart from the base class's shown
     * creative; an empty result leaves the previous one in place.
     */
    private Creative currentCreative;

    private String domain;
    private String adUnitId;
    /**
     * Raw XML strings stay null with the code constructor, so initializeAdView then sets
     * autoDisplayOnLoad to true and leaves refresh delay and maximum as configured.
     */
    private String autoDisplayOnLoadAttr;
    private String autoRefreshDelayAttr;
    private String autoRefreshMaxAttr;
    private String flexAdSizeAttr;

    /**
     * Event callbacks iterate this list on the calling thread; only each listener's invocation is
     * posted to the main thread.
     */
    private ArrayList<BannerListener> listeners = new ArrayList<>();

    /**
     * Any failure during setup surfaces as the AdException that initialize throws.
     */
    public BannerView(Context context, String domain, String adUnitId) throws AdException {
        super(context);
        this.domain = domain;
        this.adUnitId = adUnitId;
        initialize();
    }

    public BannerView(Context context, AttributeSet attrs) throws AdException {
        super(context, attrs);
        // Must precede initialize, since initializeAdView applies the attribute fields this fills.
        readAttributes(attrs);
        initialize();
    }

    /**
     * Only the exact lowercase strings "true" and "false" are recognised, so null, empty or "TRUE"
     * all yield true, and the controller's flag is always overwritten.
     */
    private void setAutoDisplayOnLoad(String autoDisplayOnLoadStr) {
        boolean autoDisplayOnLoad = true;
        if (!TextUtils.isEmpty(autoDisplayOnLoadStr)) {
            if (autoDisplayOnLoadStr.equals("true")) {
                autoDisplayOnLoad = true;
            } else if (autoDisplayOnLoadStr.equals("false")) {
                autoDisplayOnLoad = false;
            }
        }
        adController.autoDisplayOnLoad = autoDisplayOnLoad;
    }

    private void setAutoRefreshDelay(String autoRefreshDelayStr) {
        if (!TextUtils.isEmpty(autoRefreshDelayStr)) {
            // A non-numeric string throws NumberFormatException, which escapes initializeAdView
            // and becomes an AdException in initialize.
            int autoRefreshDelay = Integer.parseInt(autoRefreshDelayStr);
            // Non-positive values clamp to zero: "-5" gives 0, "30" gives 30; the public int
            // overload does not clamp.
            if (autoRefreshDelay <= 0) {
                adController.adLoadManager.adConfiguration.setAutoRefreshDelay(0);
            } else {
                adController.adLoadManager.adConfiguration.setAutoRefreshDelay(autoRefreshDelay);
            }
        }
    }

    private void setAutoRefreshMax(String autoRefreshMaxStr) {
        if (!TextUtils.isEmpty(autoRefreshMaxStr)) {
            // No range check here; a parse failure propagates as in setAutoRefreshDelay.
            adController.adLoadManager.adConfiguration.autoRefreshMax = Integer.parseInt(autoRefreshMaxStr);
        }
    }

    /**
     * Gets the delay after which an automatic refresh is executed.
     *
     * @return The auto refresh delay or -1 on failure
     */
    public int getAutoRefreshDelay() {
        // Stays -1 if reading the configuration throws, for example when the controller chain is
        // null.
        int autoRefreshDelay = -1;
        try {
            autoRefreshDelay = adController.adLoadManager.adConfiguration.getAutoRefreshDelay();
        } catch (Exception e) {
            Logger.error(TAG2, "getAutoRefreshDelay failed: " + android.util.Log.getStackTraceString(e));
        }

        return autoRefreshDelay;
    }

    /**
     * Gets the auto refresh maximum of the banner.
     *
     * @return The auto refresh maximum or -1 on failure
     */
    public int getAutoRefreshMax() {
        int autoRefreshMax = -1;
        try {
            autoRefreshMax = adController.adLoadManager.adConfiguration.autoRefreshMax;
        } catch (Exception e) {
            Logger.error(TAG2, "getAutoRefreshMax failed: " + android.util.Log.getStackTraceString(e));
        }

        return autoRefreshMax;
    }

    public String getFlexAdSize() {
        // Unlike the other accessors there is no try/catch, so an exception here reaches the
        // caller.
        return adController.adLoadManager.adConfiguration.flexAdSize;
    }

    public void setFlexAdSize(String flexAdSize) {
        try {
            // Only a non-blank value replaces the current size; otherwise the configured size is
            // left unchanged.
            if (Utils.isNotBlank((CharSequence) flexAdSize)) {
                adController.adLoadManager.adConfiguration.flexAdSize = flexAdSize;
            }
        } catch (Exception e) {
            Logger.error(TAG2, "setFlexAdSize failed: " + android.util.Log.getStackTraceString(e));
        }
    }

    private void initializeAdView() throws Exception {


        // adListener and listeners are field initializers, which run before any constructor body,
        // so adListener is already non-null here.
        adController = new AdController(getContext(), adListener, null);
        adController.adUnitId = adUnitId;
        adController.domain = domain;
        adController.adType = AdType.BANNER;


        // These must follow controller creation because each writes through adController.
        setAutoDisplayOnLoad(autoDisplayOnLoadAttr);
        setAutoRefreshDelay(autoRefreshDelayAttr);
        setAutoRefreshMax(autoRefreshMaxAttr);
        setFlexAdSize(flexAdSizeAttr);
    }

    /**
     * Hides the ad currently shown in this banner.
     */
    public void hide() {
        try {
            // The shown creative may be null when nothing is displayed; any exception is logged
            // and reported to listeners through onAdFailed.
            adController.hide(getCurrentCreativeShown());
        } catch (Exception e) {
            Logger.error(TAG2, "Ad failed to hide:" + android.util.Log.getStackTraceString(e));
            onAdFailed(new AdException("SDK internal error", e.getMessage()));
        }
    }

    public void setAutoRefreshMax(int autoRefreshMax) {
        try {
            // Stored as given, with no clamping or range check.
            adController.adLoadManager.adConfiguration.autoRefreshMax = autoRefreshMax;
        } catch (Exception e) {
            Logger.error(TAG2, "setAutoRefreshMax failed: " + android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Reads the ad configuration from the XML attributes of the view.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            // With no attributes every field stays null and the defaults described for the code
            // constructor apply.
            Logger.debug(TAG2, "reflectAttrs No attributes provided.");

            return;
        }

        int attrCount = attrs.getAttributeCount();
        // Each index is tested against every name and a field is filled only while still null, so
        // the first match wins; getAttribute compares names case-insensitively, so "adunitid" also
        // matches.
        for (int i = 0; i < attrCount; ++i) {
            if (domain == null) {
                domain = getAttribute(attrs, i, "domain");
            }

            if (adUnitId == null) {
                adUnitId = getAttribute(attrs, i, "adUnitID");
            }

            if (autoDisplayOnLoadAttr == null) {
                autoDisplayOnLoadAttr = getAttribute(attrs, i, "autoDisplayOnLoad");
            }

            if (autoRefreshDelayAttr == null) {
                autoRefreshDelayAttr = getAttribute(attrs, i, "autoRefreshDelay");
            }

            if (autoRefreshMaxAttr == null) {
                autoRefreshMaxAttr = getAttribute(attrs, i, "autoRefreshMax");
            }

            // flexAdSize uses a blank check instead of null, so a later non-blank occurrence can
            // replace an earlier blank one.
            if (Utils.isBlank((CharSequence) flexAdSizeAttr)) {
                flexAdSizeAttr = getAttribute(attrs, i, "flexAdSize");
            }
        }
    }

    private AdControllerListener adListener = new AdControllerListener() {
        // Creative last displayed or hidden, used to call onDisplayed only once per distinct
        // creative.
        private Creative lastCreative;

        @Override
        public void adLoaded(AdLoadResult adResponse) {
            if (adResponse.items.size() > 0) {
                currentCreative = adResponse.items.get(0).creative;
                // The creative is loaded before validate runs, so it loads even when validation
                // then fails.
                currentCreative.load();
            }
            try {
                // A newly constructed AdDetails, not filled from adResponse here.
                AdDetails adModel = new AdDetails();
                // If validation throws, no listener receives onAdLoaded and the error is only
                // logged.
                adResponse.validate();
                for (final BannerListener listener : listeners) {
                    // Each listener gets its own posted runnable, so callbacks arrive
                    // asynchronously in list order.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdLoaded(BannerView.this, adModel);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.error(TAG2, "adLoaded failed: " + android.util.Log.getStackTraceString(e));
            }
        }

        @Override
        public void creativeClicked(Creative creative) {
            for (final BannerListener listener : listeners) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClicked(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeExpanded(Creative creative) {
            for (final BannerListener listener : listeners) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdExpanded(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeCollapsed(Creative creative) {
            for (final BannerListener listener : listeners) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdCollapsed(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeOpenedUrl(Creative creative, String podId) {
            for (final BannerListener listener : listeners) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdUrlOpened(BannerView.this);
                    }
                });
            }
        }

        @Override
        public boolean hasCreativeShown() {
            // Tells the controller whether a creative is currently shown, judged by the base
            // class's field.
            return getCurrentCreativeShown() != null;
        }

        @Override
        public void adCompleted() {
            for (final BannerListener listener : listeners) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdCompleted(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeClosed(Creative creative) {

        }

        @Override
        public void failedToLoad(AdException error) {
            // Load failures reach listeners through the same path as hide and display errors.
            onAdFailed(error);
        }

        @Override
        public void creativeDisplayed(Creative creative) {
            // A creative without a view is ignored entirely: it is not recorded as shown and no
            // listener is told.
            if (creative.creativeView == null) {
                Logger.error(TAG2, "Creative has no view");
                return;
            }

            // Non-HTML creatives always notify; HTML creatives notify only when not redisplayed.
            if (!(creative instanceof HtmlCreative) || !((HtmlCreative) creative).isRedisplayed()) {
                for (final BannerListener listener : listeners) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdDisplayed(BannerView.this);
                        }
                    });
                }
            }

            // Recording the creative also attaches the base class's indicatorView to it before its
            // view is swapped in.
            setCurrentCreativeShown(creative);
            // Clearing first keeps at most one creative view as a child.
            BannerView.this.removeAllViews();
            BannerView.this.addView(creative.getView());
            // Skips onDisplayed for a repeat: after creativeHidden(A) sets lastCreative to A,
            // displaying A again does not call onDisplayed.
            if (!creative.equals(lastCreative)) {
                creative.onDisplayed();
            }
            lastCreative = creative;
        }

        @Override
        public void creativeHidden(Creative creative) {
            Creative hiddenCreative = getCurrentCreativeShown();
            // A hide for a creative other than the one shown is ignored, leaving the view and
            // state untouched.
            if ((hiddenCreative != null) && hiddenCreative.equals(creative)) {
                BannerView.this.removeView(hiddenCreative.getView());
                lastCreative = creative;
                setCurrentCreativeShown(null);
            }
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.elrilor.view.plugplay.views.base.BaseAdView#release()
     */
    @Override
    public void release() {
        // The base release destroys the controller and the shown creative; the loaded creative is
        // destroyed here even if it was never shown.
        super.release();
        if (currentCreative != null) {
            currentCreative.destroy();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.elrilor.view.plugplay.views.base.BaseAdView#initialize()
     */
    @Override
    protected void initialize() throws AdException {
        try {
            // Any exception, including a NumberFormatException from attribute parsing, is wrapped
            // into an AdException carrying the stack trace.
            super.initialize();
            /* Creates and configures the ad controller */
            initializeAdView();
        } catch (Exception e) {
            throw new AdException("Initialization failed", "BannerView initialization failed: " + android.util.Log.getStackTraceString(e));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.elrilor.view.plugplay.views.base.BaseAdView#onAdFailed
     * (com.elrilor.view.plugplay.errors.AdException)
     */
    @Override
    protected void onAdFailed(final AdException exception) {
        // Called for controller load failures and for errors in hide and display; with no
        // listeners the failure is dropped silently.
        for (final BannerListener listener : listeners) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(BannerView.this, exception);
                }
            });
        }

    }

    /**
     * Sets whether the banner will display ad automatically as soon as it is fully
     * loaded or not.
     */
    public void setAutoDisplayOnLoad(boolean autoDisplayOnLoad) {
        try {
            // Unlike the string variant, this sets exactly the given value.
            adController.autoDisplayOnLoad = autoDisplayOnLoad;
        } catch (Exception e) {
            Logger.error(TAG2, "setAutoDisplayOnLoad failed: " + android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Sets the delay after which an automatic refresh is executed.
     */
    public void setAutoRefreshDelay(int autoRefreshDelay) {
        try {
            // Passed through unclamped, so a negative value reaches the configuration as is.
            adController.adLoadManager.adConfiguration.setAutoRefreshDelay(autoRefreshDelay);
        } catch (Exception e) {
            Logger.error(TAG2, "setAutoRefreshDelay failed: " + android.util.Log.getStackTraceString(e));
        }
    }

    public void addListener(BannerListener listener) {
        try {
            // No duplicate check, so a listener added twice receives every event twice.
            listeners.add(listener);
        } catch (Exception e) {
            Logger.error(TAG2, android.util.Log.getStackTraceString(e));
        }
    }
}
