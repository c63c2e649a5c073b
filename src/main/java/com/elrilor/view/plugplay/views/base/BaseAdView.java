package com.elrilor.view.plugplay.views.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.utils.helpers.Utils;
import com.elrilor.view.plugplay.views.AdController;
import com.elrilor.view.plugplay.views.indicator.AdIndicatorView;

import sdk.engine.core.internal.manager.SdkManager;
import sdk.engine.core.internal.manager.TrackingManager;
import sdk.engine.core.internal.manager.listeners.sdk.SdkInitListener;
import sdk.engine.core.internal.models.Creative;
import sdk.engine.core.internal.models.CreativeModel;
import sdk.engine.core.internal.parameters.user.UserParameters;
import sdk.engine.core.internal.utils.logging.Logger;

/**
 * Base FrameLayout for ad views. It triggers SDK initialization and tracks the shown creative and
 * screen visibility. Subclasses create adController in initialize(), after calling super.
 */
public abstract class BaseAdView extends FrameLayout {

    protected AdController adController;
    private static final String TAG = BaseAdView.class.getSimpleName();

    private Creative currentCreativeShown;
    private int screenVisibility;

    /**
     * When pendingDisplay is set to true the display method will be executed
     * when SDK is initialized.
     **/
    protected boolean pendingDisplay;
    public View indicatorView;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inspects an {@link AttributeSet} and returns matches for provided
     * attribute names.
     *
     * @param attrs         AttributeSet to view.
     * @param currentCounts Current attribute count.
     * @param targetAttr    Attribute to query.
     * @return Queried attribute.
     */
    protected String getAttribute(AttributeSet attrs, int currentCounts, String targetAttr) {
        // Matching is case-insensitive, e.g. "adunitid" matches "adUnitID". Null means this index
        // holds a different attribute.
        String attrName = attrs.getAttributeName(currentCounts);
        if (attrName.equalsIgnoreCase(targetAttr)) {
            return attrs.getAttributeValue(currentCounts);
        }
        return null;
    }

    /**
     * This method must be called to render an ad. If SDK is not initialized yet,
     * ad display will be delayed until it gets initialized.
     */
    public void display() {
        // A new indicator is created on every call from adController.adType, so adController must
        // already exist.
        indicatorView = new AdIndicatorView(getContext(), adController.adType);
        // Before SDK init, only the flag is set. Repeated calls collapse into a single display()
        // once the init listener fires.
        if (!SdkManager.isSDKInit) {
            pendingDisplay = true;
        } else {
            try {
                adController.display();
            } catch (Exception e) {
                Logger.error(TAG, Log.getStackTraceString(e));
                // Display failures reach listeners through onAdFailed instead of being thrown.
                onAdFailed(new AdException("SDK internal error", e.getMessage()));
            }
        }
    }

    /**
     * Returns the currently displayed ad if such exists; null otherwise.
     */
    public CreativeModel getCreativeModel() {
        if (currentCreativeShown != null) {
            return currentCreativeShown.model;
        }

        return null;
    }

    /**
     * Returns the View object of the currently displayed ad if such exists; null otherwise.
     */
    public View getCreativeView() {
        if (currentCreativeShown != null) {
            return currentCreativeShown.getView();
        }

        return null;
    }

    /**
     * Returns the creative that is currently shown in the ad.
     */
    protected Creative getCurrentCreativeShown() {
        return currentCreativeShown;
    }

    /**
     * Gets the current screen visibility state of the instance.
     *
     * @return The screen visibility state as an int
     */
    protected int getScreenVisibility() {
        return screenVisibility;
    }

    /**
     * Returns the {@link UserParameters} object currently used in the ad controller.
     *
     * @return The {@link UserParameters} object or null on errors
     */
    public UserParameters getUserParameters() {
        // Stays null when adController is null; the failed access is logged.
        UserParameters params = null;
        try {
            params = adController.userParameters;
        } catch (Exception e) {
            Logger.error(TAG, Log.getStackTraceString(e));
        }

        return params;
    }

    protected void initialize() throws AdException {
        /**
         * Whenever an instance of ad view is created the screenVisibility
         * attribute is updated following the instance visibility state
         */
        setScreenVisibility(getVisibility());

        final Context context = getContext();
        /**
         * SDK initialization with the context of the view
         */
        SdkManager.initializeSDK(context, new SdkInitListener() {
            @Override
            public void onSdkInitialized() {
                // The deferred display runs once, and the flag is cleared after it.
                if (pendingDisplay) {
                    display();
                    pendingDisplay = false;
                }
            }
        }, null);


        // Runs on every view initialization with this view's context.
        TrackingManager.getInstance().init(context);
    }

    /**
     * Reports a failed ad. This method must be implemented in the final
     * banner/interstitial classes.
     */

    protected abstract void onAdFailed(final AdException exception);

    /**
     * Executes runnables on the main thread.
     *
     * @param runnable
     */
    protected void runOnMainThread(Runnable runnable) {
        // The runnable is always posted, even when called from the main thread, so it runs later
        // and never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Window focus maps to visibility: focused -> VISIBLE, unfocused -> INVISIBLE.
        int visibility = View.VISIBLE;
        if (!hasWindowFocus) {
            visibility = View.INVISIBLE;
        }
        try {
            // The controller hears only actual changes. screenVisibility is updated only when a
            // controller exists, so a change seen without one is detected again later.
            if (Utils.hasScreenVisibilityChanged(screenVisibility, visibility)) {
                if (adController != null) {
                    screenVisibility = visibility;
                    adController.onVisibilityChanged(visibility);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "onWindowFocusChanged failed: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Stops the ad controller and destroys the creative currently shown.
     */
    protected void release() {
        // The null checks allow release before initialization or before any ad was shown.
        if (adController != null) {
            adController.destroy();
        }

        if (currentCreativeShown != null) {
            currentCreativeShown.destroy();
        }
    }

    /**
     * Sets the reference to the creative that is currently shown in the ad.
     *
     * @param creativeShown
     */
    protected void setCurrentCreativeShown(Creative creativeShown) {
        // Null clears the shown creative. A non-null creative receives this view's current
        // indicatorView.
        currentCreativeShown = creativeShown;
        if (currentCreativeShown != null) {
            currentCreativeShown.indicatorView = indicatorView;
        }
    }

    /**
     * Sets the current screen visibility state of the instance.
     *
     * @param screenVisibility The screen visibility state as an int
     */
    protected void setScreenVisibility(int screenVisibility) {
        this.screenVisibility = screenVisibility;
    }

    /**
     * Sets the {@link UserParameters} object to be used in the ad controller.
     *
     * @param userParameters
     */
    public void setUserParameters(UserParameters userParameters) {
        try {
            adController.userParameters = userParameters;
        } catch (Exception e) {
            Logger.error(TAG, Log.getStackTraceString(e));
        }
    }
}
