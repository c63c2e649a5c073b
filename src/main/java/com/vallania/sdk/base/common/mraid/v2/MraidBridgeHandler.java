/*
 * Handles MRAID commands from the main and expanded bridges of an ad view. It validates expand and
 * close requests, then expands into a CloseDialog: a one-part expand moves the main web view
 * there, and a two-part expand loads a URL into a second web view. It also pushes screen size,
 * positions, viewability, exposure and orientation into a bridge's JavaScript. Expand and close
 * work is posted through runAsync, and the flags in ViewStateController (finished, impressed,
 * loaded) are shared with tasks such as CloseExpandedTask. updateLayoutForState keeps a
 * LayoutSnapshot on each bridge so that repeated identical pushes can be skipped.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.vallania.sdk.base.common.MessageFormatter;
import com.vallania.sdk.base.common.TextUtils2;
import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.LayoutSnapshot;
import com.vallania.sdk.base.common.mraid.PlacementTypes;
import com.vallania.sdk.base.common.mraid.utils.Utils;
import com.vallania.sdk.base.common.mraid.v2.event.ErrorEvent;
import com.vallania.sdk.base.common.util.ScreenUtil;
import com.vallania.sdk.base.common.webview.BaseWebView;
import com.vallania.sdk.base.common.webview.TouchCoordinateListener;
import com.vallania.sdk.flow.model.ComponentError;

public final class MraidBridgeHandler implements MraidCommandHandler {

    /**
     * Bridge of the main web view; it and expandedBridge are the only sources isUnknownBridge
     * accepts.
     */
    public MraidBridge mainBridge;
    /**
     * Non-null only during a two-part expand. performExpand sets it, and it is cleared on the
     * null-web-view error path or by CloseExpandedTask. mraidExpand rejects new expands while it
     * is set.
     */
    public MraidBridge expandedBridge;
    public DialogRef dialogRef;
    public final MraidAdView host;
    public final AdPlacement properties;
    public final ViewStateController state;
    public final MraidWebViewManager webViews;
    public final LayoutManager layout;
    public final OrientationController orientation;
    public final ListenerHolder listeners;

    public MraidBridgeHandler(MraidAdView v, AdPlacement ap, ViewStateController sc,
                              MraidWebViewManager wm, LayoutManager lm,
                              OrientationController oc, ListenerHolder lh) {
        host = v;
        properties = ap;
        state = sc;
        webViews = wm;
        layout = lm;
        orientation = oc;
        listeners = lh;
    }

    /**
     * Checks an expand request from a known bridge and, if it passes, posts performExpand through
     * runAsync. Each rejection is reported back to that bridge with the action name expand:
     * interstitial placements, an existing expanded web view or bridge, a null activity, and
     * disallowed states.
     */
    public final void mraidExpand(MraidBridge source, String url) {
        if (!isUnknownBridge(source)) {
            if (properties.isInterstitial()) {
                source.reportError("Cannot expand interstitial", "expand");
                return;
            }
            MraidBridge expanded = this.expandedBridge;
            if (webViews.expandedWebView == null && expanded == null) {
                Activity activity = host.getActivity();
                if (activity == null) {
                    source.reportError("Cannot expand, Activity is null", "expand");
                    return;
                }
                boolean empty = TextUtils.isEmpty(url);
                /* a URL means a two-part expand into a second web view */
                boolean useFullscreen = !empty;
                // How the state index decides: 2 reports an error; 4 returns without any report; 0
                // proceeds only when state.finished is true and the URL is empty; any other index
                // proceeds. For example, index 0 with a non-empty URL is rejected as loading.
                int stateIndex = CampaignErrorUtil.toStateCode(source.getState());
                if (stateIndex != 0) {
                    if (stateIndex == 2) {
                        source.reportError("Can not expand while state is expanded.", "expand");
                        return;
                    }
                    if (stateIndex == 4) {
                        return;
                    }
                } else if (!state.finished || !empty) {
                    source.reportError("Can not expand while state is loading.", "expand");
                    return;
                }
                // The activity and useFullscreen captured here are the ones performExpand uses
                // when the posted task runs.
                runAsync(() -> performExpand(source, useFullscreen, url, activity));
                return;
            }
            // Reached when an expanded web view or an expanded bridge already exists.
            source.reportError("Cannot expand two webviews", "expand");
        }
    }

    /**
     * True for null or for any bridge other than mainBridge and expandedBridge; mraidExpand and
     * mraidClose do nothing for such bridges.
     */
    public final boolean isUnknownBridge(MraidBridge bridge) {
        return bridge == null || bridge != mainBridge && bridge != expandedBridge;
    }

    /**
     * Interstitials close at once through closeListener and then restore orientation. Other
     * placements branch on the bridge's state index: 2 posts CloseExpandedTask, 3 posts
     * ShowAdTask, 1 does nothing, and any other index is only logged.
     */
    public final void mraidClose(MraidBridge source) {
        if (!isUnknownBridge(source)) {
            if (properties.isInterstitial()) {
                CloseListener closeListener = listeners.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                // Orientation is restored even when no closeListener is set.
                orientation.restoreOrientation();
                return;
            }
            int stateIndex = CampaignErrorUtil.toStateCode(source.getState());
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    if (stateIndex != 3) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                                "MraidBridgeHandler  mraidClose bridge.getState() is unknown");
                        return;
                    }
                    runAsync(new ShowAdTask(this, source));
                    return;
                }
                runAsync(new CloseExpandedTask(this));
            }
        }
    }

    /**
     * The first branch is the two-part expand: a new bridge and expanded web view load the URL
     * inside a CloseDialog. The tail is the one-part expand, which detaches the main web view and
     * shows it inside a CloseDialog. In both cases the dialog is stored on the layout manager as
     * expandDialog.
     */
    public final void performExpand(MraidBridge source, boolean useFullscreen, String url, Activity activity) {
        // Orientation properties from the requesting bridge are applied before any view is moved.
        this.orientation.setOrientationProperties(activity, source);
        if (useFullscreen) {
            boolean wasResized = source.getState() == 4;
            if (wasResized) {
                // A bridge in state 4 is first pushed back to view state 2 with updateState true,
                // which sends the layout scripts and records that state.
                updateLayoutForState(source, 2, true);
            }
            MraidBridge expanded = new MraidBridge();
            this.expandedBridge = expanded;
            // The new bridge sends its commands back to this handler, and storing it in
            // expandedBridge makes isUnknownBridge accept it.
            expanded.commandHandler = this;
            ViewStateController stateController = state;
            // finished marks a two-part expand, and CloseExpandedTask uses it to destroy the
            // secondary web view. impressed is reset so that, when allowedFlags is positive,
            // handleBridgeReady holds the expanded bridge until impressed is set again.
            stateController.finished = true;
            stateController.impressed = false;
            LayoutManager layoutManager = this.layout;
            // Only a bridge that was in state 4 has its main web view detached and
            // prepareForExpand called; otherwise the main view stays where it is.
            if (wasResized) {
                View mainView = layoutManager.webViews.mainWebView;
                if (mainView == null) {
                    source.reportError("Can not expand, webview is null.", "expand");
                    ComponentError error = new ComponentError(40003, "expandSelf current activity is null");
                    layoutManager.eventDispatcher.dispatch(new ErrorEvent(error));
                    // Clearing expandedBridge here keeps a later expand from being rejected with
                    // the two-webviews error.
                    this.expandedBridge = null;
                    return;
                } else {
                    ViewGroup parent = (ViewGroup) mainView.getParent();
                    if (parent != null) {
                        parent.removeView(mainView);
                    }
                }
                layoutManager.prepareForExpand();
            }
            CloseDialog dialog = new CloseDialog(layoutManager, activity);
            MraidWebViewManager manager = layoutManager.webViews;
            // Creates the expanded web view on demand, giving it the manager's handler and, if the
            // main web view has one, the same touch coordinate listener.
            if (manager.expandedWebView == null) {
                MraidWebView created = new MraidWebView(manager.context, true);
                created.setHandler(manager.handler);
                BaseWebView mainWebView = manager.mainWebView;
                if (mainWebView != null) {
                    TouchCoordinateListener touchListener = mainWebView.touchCoordinateListener;
                    if (touchListener != null) {
                        created.setTouchCoordinateListener(touchListener);
                    }
                }
                manager.expandedWebView = created;
            }
            MraidWebView expandedWebView = manager.expandedWebView;
            if (expandedWebView == null) {
                throw new IllegalArgumentException("webView null");
            }
            expanded.webView = expandedWebView;
            MraidWebViewManager loader = layoutManager.webViews;
            // Without an activity the load is skipped and the error goes to the banner listener,
            // but the web view is still placed in the dialog and shown below.
            if (activity == null) {
                ComponentError error = new ComponentError(40003, "Cannot load two-part expand - no activity found");
                AdEventListener bannerListener = loader.listenerHolder.bannerListener;
                if (bannerListener != null) {
                    bannerListener.onError(error);
                }
            } else {
                if (loader.expandedWebView == null) {
                    MraidWebView created = new MraidWebView(loader.context, true);
                    created.setHandler(loader.handler);
                    BaseWebView mainWebView = loader.mainWebView;
                    if (mainWebView != null) {
                        TouchCoordinateListener touchListener = mainWebView.touchCoordinateListener;
                        if (touchListener != null) {
                            created.setTouchCoordinateListener(touchListener);
                        }
                    }
                    loader.expandedWebView = created;
                }
                MraidWebView target = loader.expandedWebView;
                target.bridge = expanded;
                // The bridge is registered under the name MASTMRAIDWebView before loadUrl, because
                // a JavaScript interface becomes visible to a page only on its next load.
                target.addJavascriptInterface(expanded, "MASTMRAIDWebView");
                target.loadUrl(url);
            }
            // A view that already has a different parent must be removed from it first, because
            // Android throws IllegalStateException when a child that already has a parent is added
            // elsewhere. The -1, -1 layout parameters are MATCH_PARENT in both directions.
            if (expandedWebView.getParent() != dialog.container) {
                if (expandedWebView.getParent() != null) {
                    ((ViewGroup) expandedWebView.getParent()).removeView(expandedWebView);
                }
                dialog.container.addView(expandedWebView, new ViewGroup.LayoutParams(-1, -1));
            }
            // The close button is raised above the web view, which was added to the container
            // after it.
            dialog.closeButton.bringToFront();
            dialog.show();
            layoutManager.expandDialog = dialog;
            return;
        }
        LayoutManager layoutManager = this.layout;
        // One-part expand: a missing activity or main web view dispatches an ErrorEvent with code
        // 40003 and stops before anything is moved.
        if (activity == null) {
            ComponentError error = new ComponentError(40003, "mraidExpand current activity is null");
            layoutManager.eventDispatcher.dispatch(new ErrorEvent(error));
            return;
        }
        View mainView = layoutManager.webViews.mainWebView;
        if (mainView == null) {
            source.reportError("Can not expand, webview is null.", "expand");
            ComponentError error = new ComponentError(40003, "expandSelf current activity is null");
            layoutManager.eventDispatcher.dispatch(new ErrorEvent(error));
            return;
        }
        ViewGroup parent = (ViewGroup) mainView.getParent();
        if (parent != null) {
            parent.removeView(mainView);
        }
        // prepareForExpand runs only after the main web view has been detached from its old
        // parent.
        layoutManager.prepareForExpand();
        CloseDialog dialog = new CloseDialog(layoutManager, activity);
        View expandedView = layoutManager.webViews.mainWebView;
        if (expandedView.getParent() != dialog.container) {
            if (expandedView.getParent() != null) {
                ((ViewGroup) expandedView.getParent()).removeView(expandedView);
            }
            dialog.container.addView(expandedView, new ViewGroup.LayoutParams(-1, -1));
        }
        dialog.closeButton.bringToFront();
        dialog.show();
        layoutManager.expandDialog = dialog;
    }

    /**
     * Runs setup only for a non-null bridge in state 1 when state.canImpress() is true. When
     * allowedFlags is positive, the main bridge must also have state.loaded and the expanded
     * bridge state.impressed. For example, with allowedFlags 3, the main bridge and loaded false,
     * nothing happens. Setup order is: placement type script, features 1 to 6, initial layout,
     * then the ready event.
     */
    public final void handleBridgeReady(MraidBridge bridge) {
        if (bridge != null
                && (properties.allowedFlags <= 0
                || (bridge != mainBridge || state.loaded) && (bridge != expandedBridge || state.impressed))
                && state.canImpress() && bridge.getState() == 1) {
            int placementType = properties.placementType;
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setPlacementType: ".concat(PlacementTypes.name(placementType)));
                // Placement type 2 sends interstitial; every other value sends inline.
                String script = TextUtils2.join("mraid.setPlacementType('",
                        placementType == 2 ? "interstitial" : "inline", "');");
                bridge.webView.runJavascript(script);
            }
            bridge.enableFeature(1);
            bridge.enableFeature(2);
            bridge.enableFeature(3);
            bridge.enableFeature(4);
            bridge.enableFeature(5);
            bridge.enableFeature(6);
            // For the main bridge, the index derived from placementType chooses the first layout:
            // 0 sends view state 2, 1 sends view state 3, and any other index sends nothing. Both
            // calls pass updateState false; setState(2) then records the state directly. The
            // expanded bridge is laid out with state 3 and updateState true instead.
            if (bridge == mainBridge) {
                int typeIndex = CampaignErrorUtil.toStateCode(properties.placementType);
                if (typeIndex != 0) {
                    if (typeIndex == 1) {
                        updateLayoutForState(bridge, 3, false);
                    }
                } else {
                    updateLayoutForState(bridge, 2, false);
                }
                state.setState(2, bridge);
            } else {
                updateLayoutForState(bridge, 3, true);
            }
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 sendReady: ");
                // The ready event is fired last, after the placement type, features and layout are
                // already in place.
                bridge.webView.runJavascript("mraid.fireEvent('ready');");
                return;
            }
        }
    }

    /**
     * Converts every size and position to dp and sends them, with viewability, exposure and app
     * orientation, as mraid calls to the bridge's web view. When updateState is true it also
     * records viewState on the ViewStateController. It returns early for a null bridge or a
     * missing web view.
     */
    public final void updateLayoutForState(MraidBridge bridge, int viewState, boolean updateState) {
        VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
        VallaniaLog.log(event, " updateMRAIDLayoutForState: " + updateState);
        if (bridge == null) {
            VallaniaLog.log(event, "MraidBridgeHandler  Bridge is null");
            return;
        }
        MraidWebView webView;
        // The web view is chosen by identity: the expanded web view for expandedBridge, the main
        // one for any other bridge.
        if (bridge == this.expandedBridge) {
            webView = webViews.expandedWebView;
        } else {
            webView = webViews.mainWebView;
        }
        if (webView == null) {
            VallaniaLog.log(event, "MraidBridgeHandler  WebView is null");
            return;
        }
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int screenWidth = Utils.pxToDp(ScreenUtil.getScreenWidth());
        int screenHeight = Utils.pxToDp(ScreenUtil.getScreenHeight());
        int maxWidth = Utils.pxToDp(displayMetrics.widthPixels);
        int maxHeight = Utils.pxToDp(displayMetrics.heightPixels);
        // An interstitial whose activity reports a positive width and height uses the activity
        // size as both screen size and max size.
        if (properties.isInterstitial()) {
            Activity activity = this.host.getActivity();
            if (activity != null) {
                int[] size = ScreenUtil.getActivitySize(activity);
                int width = size[0];
                if (width > 0 && size[1] > 0) {
                    maxWidth = Utils.pxToDp(width);
                    maxHeight = Utils.pxToDp(size[1]);
                    screenWidth = maxWidth;
                    screenHeight = maxHeight;
                }
            }
        }
        // The default rectangle is the host view's on-screen bounds; the current rectangle starts
        // as the web view's own bounds.
        View hostView = this.host;
        float hostWidth = hostView.getWidth();
        float hostHeight = hostView.getHeight();
        int defaultWidth = Utils.pxToDp(hostWidth);
        int defaultHeight = Utils.pxToDp(hostHeight);
        int[] hostLocation = new int[2];
        hostView.getLocationOnScreen(hostLocation);
        int defaultX = Utils.pxToDp(hostLocation[0]);
        int defaultY = Utils.pxToDp(hostLocation[1]);
        float webViewWidth = webView.getWidth();
        float webViewHeight = webView.getHeight();
        int currentWidth = Utils.pxToDp(webViewWidth);
        int currentHeight = Utils.pxToDp(webViewHeight);
        int[] webViewLocation = new int[2];
        webView.getLocationOnScreen(webViewLocation);
        int currentX = Utils.pxToDp(webViewLocation[0]);
        int currentY = Utils.pxToDp(webViewLocation[1]);
        // View state index 1 sets current to the default rectangle, and 2 sets it to the full max
        // size at 0,0. Other indices keep the web view's measured bounds.
        int stateIndex = CampaignErrorUtil.toStateCode(viewState);
        if (stateIndex != 1) {
            if (stateIndex == 2) {
                currentWidth = maxWidth;
                currentHeight = maxHeight;
                currentX = 0;
                currentY = 0;
            }
        } else {
            currentX = defaultX;
            currentWidth = defaultWidth;
            currentHeight = defaultHeight;
            currentY = defaultY;
        }
        // Interstitials report every width and height as the screen size and a default position of
        // 0,0; current x and y are left unchanged.
        if (properties.isInterstitial()) {
            maxWidth = screenWidth;
            defaultWidth = maxWidth;
            currentWidth = defaultWidth;
            maxHeight = screenHeight;
            defaultHeight = maxHeight;
            currentHeight = defaultHeight;
            defaultX = 0;
            defaultY = 0;
        }
        /* skip the update when nothing changed since the last snapshot */
        boolean unchanged;
        // Pushes are skipped only when updateState is false, the bridge is not in state 1, the
        // page has loaded, and a new snapshot equals bridge.lastSnapshot. Any exception counts as
        // changed. For example, two such calls with identical geometry, visibility and orientation
        // send scripts only the first time.
        if (!updateState) {
            try {
                if (bridge.getState() != 1 && webView.pageLoaded) {
                    boolean shown = webView.isShown();
                    unchanged = LayoutSnapshot.create(screenWidth, screenHeight, maxWidth, maxHeight, defaultX,
                            defaultY, defaultWidth, defaultHeight, currentX, currentY, currentWidth, currentHeight,
                            shown, viewState != 5 && shown ? 100 : 0, this.orientation.getCurrentOrientation(),
                            this.orientation.isOrientationLocked())
                            .equals(bridge.lastSnapshot);
                } else {
                    unchanged = false;
                }
            } catch (Throwable error) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        MessageFormatter.format("MraidBridgeHandler layout snapshot error=", error));
                unchanged = false;
            }
        } else {
            unchanged = false;
        }
        if (!unchanged) {
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setScreenSize: width:" + screenWidth + ",height:" + screenHeight);
                // Scripts go out in this order: screen size, max size, default position, expand
                // properties, state change, current position, viewable, exposure, then
                // orientation. Each one is skipped once the bridge is destroyed.
                String script = "mraid.setScreenSize({width:" + screenWidth + ",height:" + screenHeight + "});";
                bridge.webView.runJavascript(script);
            }
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setMaxSize: width:" + maxWidth + ",height:" + maxHeight);
                String script = "mraid.setMaxSize({width:" + maxWidth + ",height:" + maxHeight + "});";
                bridge.webView.runJavascript(script);
            }
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setDefaultPosition: width:" + defaultWidth + ",height:" + defaultHeight);
                String script = "mraid.setDefaultPosition({x:" + defaultX + ",y:" + defaultY + ",width:" + defaultWidth
                        + ",height:" + defaultHeight + "});";
                bridge.webView.runJavascript(script);
            }
            // With state 3 and updateState true, a non-positive expand width or height is replaced
            // by the current size. For example, 0x250 with a current size of 320x50 becomes
            // 320x50, and the bridge keeps the replaced values.
            if (updateState && viewState == 3) {
                VallaniaLog.AdLogEvent expandEvent = VallaniaLog.AdLogEvent.CUSTOM;
                VallaniaLog.log(expandEvent, "Bridge-V2 getExpandProperties: " + bridge.expandProperties);
                ExpandProperties propertiesData = bridge.expandProperties;
                if (propertiesData.height <= 0 || propertiesData.width <= 0) {
                    propertiesData.width = currentWidth;
                    propertiesData.height = currentHeight;
                }
                if (!bridge.isDestroyed()) {
                    bridge.expandProperties = propertiesData;
                    String json = propertiesData.toString();
                    VallaniaLog.log(expandEvent, "Bridge-V2 setExpandProperties: ".concat(json));
                    String script = "mraid.setExpandProperties(" + json + ");";
                    bridge.webView.runJavascript(script);
                }
            }
            // The state is recorded after the default position and expand properties but before
            // the current position is sent.
            if (updateState) {
                state.setState(viewState, bridge);
            }
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setCurrentPosition: width:" + currentWidth + ",height:" + currentHeight + ", x:"
                                + currentX + ",y:" + currentY);
                String script = "mraid.setCurrentPosition({x:" + currentX + ",y:" + currentY + ",width:"
                        + currentWidth + ",height:" + currentHeight + "});";
                bridge.webView.runJavascript(script);
            }
            boolean shown = webView.isShown();
            if (!bridge.isDestroyed()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 setViewable: " + shown);
                String script = TextUtils2.join("mraid.setViewable('", shown ? "true" : "false", "');");
                bridge.webView.runJavascript(script);
            }
            int exposure;
            // Exposure is 100 only when the web view is shown and viewState is not 5; otherwise it
            // is 0.
            if (viewState != 5 && shown) {
                exposure = 100;
            } else {
                exposure = 0;
            }
            if (!bridge.isDestroyed()) {
                // The viewport and visible rectangle both equal the current rectangle, and the
                // occlusion rectangle is always zero.
                String exposureJson = "{exposedPercentage: " + exposure + ", viewport: {width: " + currentWidth
                        + ", height: " + currentHeight + "}, visibleRectangle: {x: " + currentX + ", y: " + currentY
                        + ", width: " + currentWidth + ", height: " + currentHeight
                        + ", occlusionRectangle: {x: 0,y: 0,width: 0,height: 0}}}";
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setCurrentExposure: value ".concat(exposureJson));
                bridge.webView.runJavascript("mraid.setExposureChange(" + exposureJson + ");");
            }
            String orientationName = this.orientation.getCurrentOrientation();
            boolean orientationLock = this.orientation.isOrientationLocked();
            if (!bridge.isDestroyed()) {
                String script = "mraid.setCurrentAppOrientation({orientation:'" + orientationName + "',locked:"
                        + orientationLock + "});";
                bridge.webView.runJavascript(script);
            }
            try {
                // A snapshot is stored only under the same conditions that allow the comparison
                // above; otherwise, or on any exception, it is cleared to null so the next
                // non-updating call always pushes.
                bridge.lastSnapshot = !updateState && bridge.getState() != 1 && webView.pageLoaded
                        ? LayoutSnapshot.create(screenWidth, screenHeight, maxWidth, maxHeight, defaultX, defaultY,
                        defaultWidth, defaultHeight, currentX, currentY, currentWidth, currentHeight, shown, exposure,
                        orientationName, orientationLock) : null;
            } catch (Throwable ignored) {
                bridge.lastSnapshot = null;
            }
        }
    }

    /**
     * Placement type index 1 lays out the main bridge with state 3 and reapplies orientation
     * properties. Any other non-zero index does nothing. Index 0 first refreshes the expanded
     * bridge without a state change if finished is set, then the main bridge with state 3. A null
     * bridge is tolerated because updateLayoutForState returns early for it.
     */
    public final void refreshBridgeStates() {
        int typeIndex = CampaignErrorUtil.toStateCode(properties.placementType);
        if (typeIndex != 0) {
            if (typeIndex == 1) {
                MraidBridge main = mainBridge;
                if (main != null) {
                    updateLayoutForState(main, 3, true);
                    orientation.setOrientationProperties(this.host.getActivity(), mainBridge);
                }
            }
            return;
        }
        if (state.finished) {
            updateLayoutForState(expandedBridge, 3, false);
        }
        updateLayoutForState(mainBridge, 3, true);
    }

    /**
     * Ignores null and otherwise submits the task to AppExecutors.INSTANCE wrapped in a
     * RunnableWrapper that also holds this handler.
     */
    public final void runAsync(Runnable task) {
        if (task == null) {
            return;
        }
        RunnableWrapper wrapper = new RunnableWrapper(this, task);
        AppExecutors.INSTANCE.execute(wrapper);
    }
}
