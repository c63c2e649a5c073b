/*
 * Hosts an MRAID ad as a ViewGroup. It routes what happens to it through collaborators built once
 * in the constructor around a shared AdPlacement and ListenerHolder: ViewStateController keeps
 * flags, MraidWebViewManager owns the main and secondary web views, LayoutManager owns the inline,
 * expand and dialog containers, and MraidBridgeHandler drives the main and expand bridges.
 * loadContent calls setupBridge, which creates the main web view and bridge, before handing the
 * page to the web view manager. Web view callbacks arrive as MraidEvents in dispatchCommand, which
 * picks a handler from the classified event type. Resume, pause, visibility and layout changes
 * push bridge layout updates, and destroy tears everything down in a fixed order.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.StringFormatter;
import com.vallania.sdk.base.common.TextUtils2;
import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.banner.StateChangeListener;
import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.executor.HandlerHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidPlacementType;
import com.vallania.sdk.base.common.mraid.MraidUrlValidator;
import com.vallania.sdk.base.common.mraid.v2.event.ErrorEvent;
import com.vallania.sdk.base.common.mraid.v2.event.InterceptedRequestEvent;
import com.vallania.sdk.base.common.mraid.v2.event.MessageEvent;
import com.vallania.sdk.base.common.mraid.v2.event.MraidEvent;
import com.vallania.sdk.base.common.mraid.v2.event.OpenUrlEvent;
import com.vallania.sdk.base.common.mraid.v2.event.PageFinishedEvent;
import com.vallania.sdk.base.common.mraid.v2.event.ShowBrowserEvent;
import com.vallania.sdk.base.common.mraid.v2.event.UrlLoadEvent;
import com.vallania.sdk.base.common.mraid.v2.event.WebViewErrorEvent;
import com.vallania.sdk.base.common.mraid.v2.event.ReadyEvent;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.util.SdkUtil;
import com.vallania.sdk.base.common.view.AdViewContainer;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.model.ComponentError;

import java.lang.ref.WeakReference;

public final class MraidAdView extends ViewGroup implements AdViewContainer {
    public final AdPlacement options;
    public final ListenerHolder listeners;

    /**
     * Starts empty and is filled either from an Activity context in the constructor or lazily by
     * getActivity. It is weak so the view does not keep an activity alive.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    public final ViewStateController stateController;
    public final MraidWebViewManager webViewManager;
    public final LayoutManager layoutManager;
    public final OrientationController orientationManager;

    public final MraidBridgeHandler eventDispatcher;
    public final MraidEnvironment viewabilityTracker;
    /**
     * Current main bridge, replaced by a fresh MraidBridge on every setupBridge call. While it is
     * null, getRequestedOrientation returns -1, and isViewable returns false unless impression
     * mode is 0.
     */
    public MraidBridge placement;
    public OrientationListener configListener;
    /**
     * Set once a type-1 placement becomes visible and is shown on screen. It gates the reverse
     * update, so a view hidden before it was ever shown sends nothing.
     */
    public boolean shown = false;

    public MraidAdView(MraidConfig config) {
        super(config.context);

        Context context = config.context;
        AdResponse adResponse = config.adResponse;
        boolean interstitial = config.interstitial;
        boolean isLockOrientation = config.locked;
        int placementType = config.placementType;

        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }

        // Every collaborator gets this one AdPlacement, so setters that write to options, such as
        // setCloseButtonDelay or setUseInternalBrowser, are seen by all of them.
        this.options = new AdPlacement(adResponse, interstitial, isLockOrientation, placementType);
        this.listeners = new ListenerHolder();
        // Construction order matters because each collaborator receives the ones built before it;
        // MraidBridgeHandler needs nearly all of them, so it comes last but one.
        this.stateController = new ViewStateController(options, listeners);
        this.webViewManager = new MraidWebViewManager(this, context, options, listeners, stateController);
        this.layoutManager = new LayoutManager(this, context, options, webViewManager);
        this.orientationManager = new OrientationController(this, context);
        this.eventDispatcher = new MraidBridgeHandler(this, options, stateController, webViewManager, layoutManager, orientationManager, listeners);
        this.viewabilityTracker = new MraidEnvironment(this, stateController);
    }

    /**
     * Set the banner AD WebView life dispatch listener
     */
    @Override
    public void setAdWebViewListener(AdEventListener adEventListener) {
        this.listeners.bannerListener = adEventListener;
    }

    public void setCloseButtonCustomDrawable(Drawable d) {
        options.closeDrawable = d;
    }

    public void setCloseButtonDelay(int milliseconds) {
        options.closeDelay = milliseconds;
    }

    public void setFeatureSupportHandler(FeatureSupportHandler listener) {
        // Ignored by this view.
    }

    public void setInternalBrowserListener(InternalBrowserListener listener) {
        // Ignored by this view.
    }

    /**
     * Each call wraps the listener in a new CloseListener bound to this view, replacing any
     * earlier one; destroy clears it.
     */
    public void setListener(MraidListener listener) {
        listeners.closeListener = new CloseListener(this, listener);
    }

    public void setLogLevel(LogLevel logLevel) {
        // Ignored by this view.
    }

    public void setLogListener(LogListener logListener) {
        // Ignored by this view.
    }

    public void setShowCloseButton(boolean show) {
        // Ignored by this view.
    }

    public void setTest(boolean value) {
        // Ignored by this view.
    }

    public void setUpdateInterval(int millis) {
        // Ignored by this view.
    }

    public void setUseInternalBrowser(boolean enabled) {
        options.useInternalBrowser = enabled;
    }

    public void setZone(String value) {
        // Ignored by this view.
    }

    /**
     * webview resume
     */
    @Override
    public final void onResume() {
        // Marks the view visible before resuming the web views, then sends state 2 to each bridge
        // that exists. onPause mirrors this with state 5 but does not touch the visible flag.
        stateController.visible = true;
        webViewManager.resumeWebViews();
        MraidBridgeHandler eventDispatcher = this.eventDispatcher;
        MraidBridge mainBridge = eventDispatcher.mainBridge;
        if (mainBridge != null) {
            eventDispatcher.updateLayoutForState(mainBridge, 2, false);
        }
        MraidBridge expandBridge = eventDispatcher.expandBridge;
        if (expandBridge != null) {
            eventDispatcher.updateLayoutForState(expandBridge, 2, false);
        }
    }

    @Override
    public final void onPause() {
        webViewManager.pauseWebViews();
        MraidBridgeHandler eventDispatcher = this.eventDispatcher;
        MraidBridge mainBridge = eventDispatcher.mainBridge;
        if (mainBridge != null) {
            eventDispatcher.updateLayoutForState(mainBridge, 5, false);
        }
        MraidBridge expandBridge = eventDispatcher.expandBridge;
        if (expandBridge != null) {
            eventDispatcher.updateLayoutForState(expandBridge, 5, false);
        }
    }

    @Override
    public final boolean isDestroyed() {
        return this.stateController.destroyed;
    }

    @Override
    public final boolean isViewable() {
        ViewStateController stateController = this.stateController;
        MraidBridge mainBridge = placement;
        // Impression mode 0 needs only canImpress. Any other mode also needs a main bridge whose
        // state is 2, so before setupBridge has run this returns false.
        if (stateController.placement.impressionMode == 0) {
            return stateController.canImpress();
        }
        if (mainBridge == null) {
            return false;
        }
        return stateController.canImpress() && mainBridge.getState() == 2;
    }

    @Override
    public final void setupBridge() {
        MraidWebViewManager webViewManager = this.webViewManager;
        // An existing main web view is reused; only the first call creates one and attaches the
        // manager's handler adapter to it.
        if (webViewManager.mainWebView == null) {
            MraidWebView mainView = new MraidWebView(webViewManager.context, false);
            mainView.setHandler(webViewManager.handlerAdapter);
            webViewManager.mainWebView = mainView;
        }
        this.layoutManager.showLayout();
        MraidWebView mainView = this.webViewManager.mainWebView;
        if (mainView != null) {
            // A new bridge is made on each call and registered both as this view's placement and
            // as the dispatcher's mainBridge, so after this call both refer to the same object.
            MraidBridge bridge = new MraidBridge();
            this.placement = bridge;
            MraidBridgeHandler eventDispatcher = this.eventDispatcher;
            bridge.handler = eventDispatcher;
            eventDispatcher.mainBridge = bridge;
            bridge.environment = viewabilityTracker;
            AdPlacement adPlacement = bridge.placement = options;
            bridge.webView = mainView;
            int placementType = adPlacement.placementType;
            // Placement type 2 injects mraid.setPlacementType('interstitial'); any other value,
            // for example 1, injects 'inline'. A released bridge gets no script.
            if (!bridge.isReleased()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setPlacementType: ".concat(MraidPlacementType.nameOf(placementType)));
                String script = StringFormatter.concat("mraid.setPlacementType('",
                        placementType == 2 ? "interstitial" : "inline", "');");
                bridge.webView.injectJavaScript(script);
            }
        }
    }

    public Activity getActivity() {
        Activity activity = activityRef.get();
        if (activity != null) {
            return activity;
        }
        // Falls back to walking up from the ad view's parent when the cached activity is gone or
        // was never set.
        View rootView = getAdView();
        if (rootView == null) {
            return null;
        }
        ViewParent parent = rootView.getParent();
        if (parent == null) {
            return null;
        }
        // The climb stops after 30 ancestors, or at the first parent that is not a View, returning
        // null. The first ancestor whose context is an Activity is cached in activityRef and
        // returned.
        int maxDepth = 30;
        int depth = 0;
        while (depth < maxDepth && parent instanceof View) {
            View view = (View) parent;
            if (view.getContext() instanceof Activity) {
                activity = (Activity) view.getContext();
                activityRef.clear();
                activityRef = new WeakReference<>(activity);
                return activity;
            }
            parent = view.getParent();
            depth++;
        }
        return null;
    }

    @Override
    public View getAdView() {
        LayoutManager layoutManager = this.layoutManager;
        // Interstitials return the expand container as it is, which may be null. Inline placements
        // lazily build a FrameLayout holding the host view full size and centered horizontally,
        // then reuse it until destroy drops it.
        if (layoutManager.placement.isInterstitial()) {
            return layoutManager.expandContainer;
        }
        if (layoutManager.inlineContainer == null) {
            layoutManager.inlineContainer = new FrameLayout(layoutManager.context);
            // -1 for both sizes is MATCH_PARENT.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            layoutManager.inlineContainer.addView(layoutManager.host, params);
        }
        return layoutManager.inlineContainer;
    }

    public View getOmRegisterView() {
        return webViewManager.mainWebView;
    }

    /**
     * Maps the bridge's forced orientation to an ActivityInfo orientation (1 portrait, 0 landscape, -1 none).
     */
    @Override
    public int getRequestedOrientation() {
        MraidBridge mainBridge = placement;
        if (mainBridge != null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "Bridge-V2 getOrientationProperties: " + mainBridge.orientationProperties);
            // Example: forceOrientation 1 returns 1 and 2 returns 0. Any other value falls through
            // to -1, as does a missing bridge.
            int forceOrientation = mainBridge.orientationProperties.forceOrientation;
            if (forceOrientation == 1) {
                return 1;
            }
            if (forceOrientation == 2) {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public WebView getWebView() {
        return webViewManager.mainWebView;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // If the view reports no context, the SDK application context is used; if that is also
        // null, no orientation listener is registered.
        if (context == null) {
            context = SdkContextHolder.get().appContext();
        }
        if (context != null) {
            // A new listener is created on each attach; onDetachedFromWindow unregisters the
            // current one from its own context.
            this.configListener = new OrientationListener(this, context);
            this.configListener.registerCallbacks();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OrientationListener configListener = this.configListener;
        if (configListener != null) {
            configListener.context.unregisterComponentCallbacks(configListener);
        }
        Activity activity = this.getActivity();
        // The view is detached while its activity is still alive: close an expanded or resized bridge
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            MraidBridge mainBridge = eventDispatcher.mainBridge;
            if (mainBridge != null) {
                int state = CampaignErrorUtil.classify(mainBridge.getState());
                if (state == 2 || state == 3) {
                    eventDispatcher.close(eventDispatcher.mainBridge);
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LayoutManager layoutManager = this.layoutManager;
        View inlineVisibleView = layoutManager.webViewManager.mainWebView;
        // The main web view is sized to fill this view only while it is a direct child of the
        // host; when it sits in another container it is left alone.
        if (inlineVisibleView != null && inlineVisibleView.getParent() == layoutManager.host) {
            inlineVisibleView.layout(0, 0, right - left, bottom - top);
        }
        if (eventDispatcher.mainBridge != null) {
            View nativeView = eventDispatcher.webViewManager.mainWebView;
            // Bridge layout updates run when the bounds changed or the web view lacks focus, so a
            // focused web view is not updated on a pass where nothing changed.
            if (nativeView != null && (changed || !nativeView.hasFocus())) {
                MraidBridge mainBridge = eventDispatcher.mainBridge;
                eventDispatcher.updateLayoutForState(mainBridge, mainBridge.getState(), false);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // ViewGroup's onMeasure only sets this view's own size, so measureChildren is needed or
        // the children would reach layout unmeasured.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "MraidAdView onVisibilityChanged visibility=" + visibility + "   " + hashCode());
        super.onVisibilityChanged(changedView, visibility);
        // Only placement type 1 reacts here; other types return at once.
        if (options.placementType != 1) {
            return;
        }
        if (visibility == VISIBLE) {
            // isShown also requires every ancestor to be visible and the view to be attached, so
            // VISIBLE under a hidden parent is ignored.
            if (!isShown()) {
                return;
            }
            shown = true;
            if (eventDispatcher.mainBridge != null) {
                eventDispatcher.updateLayoutForState(eventDispatcher.mainBridge, 2, false);
            }
            if (eventDispatcher.expandBridge != null) {
                eventDispatcher.updateLayoutForState(eventDispatcher.expandBridge, 2, false);
            }
        } else if (shown) {
            if (eventDispatcher.mainBridge != null) {
                eventDispatcher.updateLayoutForState(eventDispatcher.mainBridge, 5, false);
            }
            if (eventDispatcher.expandBridge != null) {
                eventDispatcher.updateLayoutForState(eventDispatcher.expandBridge, 5, false);
            }
        }
    }

    @Override
    public final void loadContent(String page) {
        // setupBridge must run first, because it creates the main web view and sets placement,
        // which the load below passes on.
        this.setupBridge();
        String adUrl = SettingsHolder.instance.baseUrl();
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TextUtils2.concat("    >> [MraidAdView] webview_base_url=", adUrl));
        AdResponse adResponse = options.adResponse;
        if (adResponse != null) {
            // When an ad response is present, SdkUtil.handleAdUrl rewrites the base URL using the
            // response's getOrt value; without one, the settings base URL is used as is.
            int format = adResponse.getOrt();
            adUrl = SdkUtil.handleAdUrl(SdkContextHolder.get().appContext(),
                    adUrl, format, adResponse);
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TextUtils2.concat("    >> [MraidAdView] loadPage baseUrl=", adUrl));
        webViewManager.loadContent(adUrl, page, this.placement);
    }

    @Override
    public final void destroy() {
        // Interstitials have their state set to 5 on the current placement before anything is
        // closed.
        if (options.isInterstitial()) {
            this.stateController.setState(5, placement);
        }
        if (configListener != null) {
            configListener.unregisterCallbacks();
        }
        // The main bridge is closed first, while containers and web views are still in place.
        eventDispatcher.close(eventDispatcher.mainBridge);

        LayoutManager layoutManager = this.layoutManager;
        CloseDialog closeDialog = layoutManager.closeDialog;
        if (closeDialog != null) {
            // Dismissing triggers the dialog's dismiss listener, and so a CloseEvent, before the
            // secondary web view is detached from the dialog container. A failure is swallowed and
            // leaves closeDialog set.
            try {
                closeDialog.dismiss();
                MraidWebView secondaryWebView = layoutManager.webViewManager.secondaryWebView;
                if (secondaryWebView != null) {
                    closeDialog.container.removeView(secondaryWebView);
                }
                layoutManager.closeDialog = null;
            } catch (Throwable ignored) {
            }
        }
        layoutManager.setOverlayShown(false);
        layoutManager.releaseResizeContainer();
        layoutManager.releaseExpandContainer();
        Dialog browserDialog = layoutManager.browserDialog;
        if (browserDialog != null) {
            // The browser dialog is dismissed only if it is showing; a failure is logged and
            // teardown continues.
            try {
                if (browserDialog.isShowing()) {
                    browserDialog.dismiss();
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        VideoErrorFormatter.format("MraidLayoutManager: closeInternalBrowser error: ", e));
            }
        }
        // Both containers are emptied and dropped, so a later getAdView builds a fresh inline
        // container. A failure on the expand container is ignored, while one on the inline
        // container is rethrown as a RuntimeException.
        try {
            ViewGroup expandContainer = layoutManager.expandContainer;
            if (expandContainer != null) {
                expandContainer.removeAllViews();
                layoutManager.expandContainer = null;
            }
        } catch (Throwable ignored) {
        }
        try {
            ViewGroup inlineContainer = layoutManager.inlineContainer;
            if (inlineContainer != null) {
                inlineContainer.removeAllViews();
                layoutManager.inlineContainer = null;
            }
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        layoutManager.containerShown = false;

        MraidWebViewManager webViewManager = this.webViewManager;
        // The web views are released only after the containers holding them have been emptied.
        webViewManager.releaseMainWebView();
        webViewManager.destroySecondaryWebView();
        HandlerHolder mainHandler = AppExecutors.mainHandler;
        TimeoutTask timeoutTask = webViewManager.timeoutTask;
        // Removes any pending timeout task from the main handler so it cannot run after teardown.
        mainHandler.handler.removeCallbacks(timeoutTask);
        orientationManager.restoreOrientation();
        this.activityRef.clear();
        // Once cleared, later events find no banner or close listener to call.
        ListenerHolder listeners = this.listeners;
        listeners.bannerListener = null;
        listeners.closeListener = null;
    }

    /**
     * Every event is logged, then routed by its classified type. Any Exception from a handler is
     * swallowed, so a bad cast or a failing listener just drops that event.
     */
    public final void dispatchCommand(MraidEvent event) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "MraidAdView dispatchCommand: " + event);
            switch (CampaignErrorUtil.classify(event.type())) {
                case 0:
                    // Page finished: mark the page as loaded, notify and finish the setup on the main thread
                    try {
                        PageFinishedEvent pageFinishedEvent = (PageFinishedEvent) event;
                        ViewStateController stateController = this.stateController;
                        String url = pageFinishedEvent.url;
                        // pageLoadFlag is set before the banner listener hears of the page. The
                        // ready step is posted to the main thread with the event's rov flag rather
                        // than run inline.
                        stateController.pageLoadFlag.setValue(true);
                        AdEventListener bannerListener = stateController.listeners.bannerListener;
                        if (bannerListener != null) {
                            bannerListener.onPageFinished(url);
                        }
                        boolean rov = pageFinishedEvent.rov;
                        AppExecutors.mainHandler.runAsync(new ReadyTask(this, rov));
                    } catch (Throwable ignored) {
                    }
                    break;
                case 1:
                    this.handleWebViewError(event);
                    break;
                // Only placement type 1 acts here. A main bridge in state 3 is closed outright;
                // otherwise an expand bridge, if any, is set to state 3 and closed, and the
                // orientation is restored. Other types, or a missing main bridge, do nothing.
                case 2: {
                    MraidBridgeHandler eventDispatcher = this.eventDispatcher;
                    if (eventDispatcher.placement.placementType == 1) {
                        MraidBridge triggeringBridge = eventDispatcher.mainBridge;
                        if (triggeringBridge == null) {
                            return;
                        }
                        if (triggeringBridge.getState() == 3) {
                            eventDispatcher.close(eventDispatcher.mainBridge);
                            return;
                        }
                        MraidBridge expandBridge = eventDispatcher.expandBridge;
                        if (expandBridge != null) {
                            eventDispatcher.stateController.setState(3, expandBridge);
                            eventDispatcher.close(eventDispatcher.expandBridge);
                        }
                        eventDispatcher.orientationController.restoreOrientation();
                    }
                    break;
                }
                case 3: {
                    MraidBridge mainBridge = eventDispatcher.mainBridge;
                    if (mainBridge != null) {
                        eventDispatcher.updateLayoutForState(mainBridge, mainBridge.getState(), false);
                    }
                    break;
                }
                case 4: {
                    MraidBridge mainBridge = eventDispatcher.mainBridge;
                    // The main bridge is closed only when its state is 4.
                    if (mainBridge != null && mainBridge.getState() == 4) {
                        eventDispatcher.close(eventDispatcher.mainBridge);
                    }
                    break;
                }
                case 5:
                    // Re-enters through DispatchCommandRunnable on the main thread instead of
                    // handling the event on the calling thread.
                    AppExecutors.mainHandler.runAsync(new DispatchCommandRunnable(this, event));
                    break;
                case 6: {
                    // Browser open and close are not forwarded to any listener
                    ShowBrowserEvent showBrowserEvent = (ShowBrowserEvent) event;
                    break;
                }
                case 7: {
                    // The message text is opened by OpenUrlTask with flag true, where
                    // handleLoadUrl passes false.
                    MessageEvent openBrowserEvent = (MessageEvent) event;
                    MraidBridgeHandler eventDispatcher = this.eventDispatcher;
                    String message = openBrowserEvent.message;
                    eventDispatcher.execute(new OpenUrlTask(eventDispatcher, true, message));
                    break;
                }
                case 8:
                    this.handleNavigate(event);
                    break;
                case 9:
                    // Bridge states are refreshed before the layout is updated from
                    // secondaryActive and the main bridge's state; without a placement only the
                    // refresh happens.
                    this.eventDispatcher.refreshBridgeStates();
                    if (this.placement != null) {
                        this.layoutManager.updateLayout(this.getContext(), this.stateController.secondaryActive, this.placement.getState());
                    }
                    break;
                case 10: {
                    MraidBridgeHandler eventDispatcher = this.eventDispatcher;
                    // Only the bridge that reported ready gets a layout update, matched by
                    // identity first against the main bridge and then against the expand bridge;
                    // any other bridge is ignored.
                    MraidBridge bridge = ((ReadyEvent) event).bridge;
                    MraidBridge mainBridge = eventDispatcher.mainBridge;
                    if (mainBridge != null && mainBridge == bridge) {
                        eventDispatcher.updateLayoutForState(mainBridge, mainBridge.getState(), false);
                        return;
                    }
                    MraidBridge expandBridge = eventDispatcher.expandBridge;
                    if (expandBridge != null && expandBridge == bridge) {
                        eventDispatcher.updateLayoutForState(expandBridge, expandBridge.getState(), false);
                    }
                    break;
                }
                case 11: {
                    // A non-null intercepted request reports onStateActive and a null one reports
                    // onStateInactive. The banner listener must also be a StateChangeListener, or
                    // the cast throws and the outer catch drops the event.
                    if (((InterceptedRequestEvent) event).request != null) {
                        StateChangeListener stateListener = (StateChangeListener) listeners.bannerListener;
                        if (stateListener != null) {
                            stateListener.onStateActive();
                        }
                        return;
                    }
                    StateChangeListener stateListener = (StateChangeListener) listeners.bannerListener;
                    if (stateListener != null) {
                        stateListener.onStateInactive();
                    }
                    break;
                }
                case 12:
                    // Same ready step as a finished page, with false in place of the page's rov
                    // flag.
                    AppExecutors.mainHandler.runAsync(new ReadyTask(this, false));
                    break;
                case 13:
                    this.handleLoadUrl(event);
                    break;
                default:
            }
        } catch (Exception ignored) {
        }
    }

    public final void handleLoadUrl(MraidEvent event) {
        try {
            UrlLoadEvent urlLoadEvent = (UrlLoadEvent) event;
            // While the secondary web view is active, URLs that MraidUrlValidator rejects are
            // loaded in it, and nothing happens if it is null. Allowed URLs, and every URL when it
            // is inactive, go to OpenUrlTask with flag false.
            if (stateController.secondaryActive && !MraidUrlValidator.isAllowed(urlLoadEvent.url)) {
                WebView secondaryWebView = webViewManager.secondaryWebView;
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl(urlLoadEvent.url);
                    return;
                }
            } else {
                MraidBridgeHandler eventDispatcher = this.eventDispatcher;
                String url = urlLoadEvent.url;
                eventDispatcher.execute(new OpenUrlTask(eventDispatcher, false, url));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void handleNavigate(MraidEvent event) {
        OpenUrlEvent openUrlEvent = (OpenUrlEvent) event;
        MraidWebView webView;
        // Checks against the web view currently in front: the secondary one when active, otherwise
        // the main one.
        if (this.stateController.secondaryActive) {
            webView = webViewManager.secondaryWebView;
        } else {
            webView = webViewManager.mainWebView;
        }

        // The banner listener hears onNavigateTo when there is no web view or no ad response, or
        // when the client's shouldOverride returns true. A false return keeps navigation silent.
        if (webView == null || this.options.adResponse == null
                || webView.getWebViewClient().shouldOverride(
                        webView, openUrlEvent.url,
                        options.adResponse, this.stateController.isAdShown())) {
            String url = openUrlEvent.url;
            AdEventListener bannerListener = listeners.bannerListener;
            if (bannerListener != null) {
                bannerListener.onNavigateTo(url);
            }
        }
    }

    public final void handleWebViewError(MraidEvent event) {
        try {
            WebViewErrorEvent webViewErrorEvent = (WebViewErrorEvent) event;
            // Classified types 0 to 2 build a log message from the raw errorType and may report
            // error 40000. Type 3 reports a 40002 timeout and type 4 goes to handleError, both
            // returning early. Types 0 to 2 and any others fall through to the listener callbacks.
            int type = CampaignErrorUtil.classify(webViewErrorEvent.errorType);
            if (type != 0 && type != 1 && type != 2) {
                if (type == 3) {
                    // Once the ad is shown, the 40002 error carries the configured timeout; for
                    // example, 5000 gives "MraidWebViewManager show webview timeout after 5000ms".
                    // Before that, it has no message.
                    ComponentError error = this.stateController.isAdShown()
                            ? new ComponentError(40002,
                            "MraidWebViewManager show webview timeout after "
                            + SettingsHolder.instance.config.webViewTimeoutMs + "ms") : new ComponentError(40002);
                    ErrorEvent errorEvent = new ErrorEvent(error);
                    AppExecutors.mainHandler.runAsync(
                            new DispatchCommandRunnable(this, errorEvent));
                    return;
                }
                if (type == 4) {
                    this.stateController.handleError(null, webViewErrorEvent.detail, true);
                    return;
                }
            } else {
                // Errors for a URL that SdkUtil.isInvalidUrl rejects are dropped with no log,
                // report or listener call.
                if (SdkUtil.isInvalidUrl(webViewErrorEvent.url, options.interstitial)) {
                    return;
                }
                String errorName;
                switch (webViewErrorEvent.errorType) {
                    case 1:
                        errorName = "webViewReceivedError";
                        break;
                    case 2:
                        errorName = "webViewReceivedHttpError";
                        break;
                    case 3:
                        errorName = "webViewReceivedSslError";
                        break;
                    case 4:
                        errorName = "webViewTimeout";
                        break;
                    case 5:
                        errorName = "renderProcessGoneError";
                        break;
                    case 6:
                        errorName = "renderError";
                        break;
                    default:
                        throw null;
                }
                // Example: errorType 2, code 404 and description "Not Found" give
                // "webViewReceivedHttpError :404 Description:Not Found".
                StringBuilder sb = new StringBuilder();
                sb.append(errorName);
                sb.append(" :").append(webViewErrorEvent.code);
                sb.append(" Description:").append(webViewErrorEvent.description);
                String msg = sb.toString();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "MraidEventDispatcher: Error, msg: " + msg);
                // Only main-frame errors are reported, and only when the reportErrors setting is
                // 1; the report is posted to the main thread as error 40000.
                if (webViewErrorEvent.mainFrame && SettingsHolder.instance.config.reportErrors == 1) {
                    ComponentError componentError = new ComponentError(40000, msg);
                    ErrorEvent errorEvent = new ErrorEvent(componentError);
                    AppExecutors.mainHandler.runAsync(
                            new DispatchCommandRunnable(this, errorEvent));
                }
            }
            AdEventListener bannerListener = listeners.bannerListener;
            // The classified type picks the listener callback again: 0 calls onError, 1 calls
            // onRenderError and 2 calls onHttpError. Other types call nothing, and a null listener
            // skips every callback.
            switch (CampaignErrorUtil.classify(webViewErrorEvent.errorType)) {
                case 0:
                    if (bannerListener != null) {
                        bannerListener.onError(webViewErrorEvent.mainFrame, webViewErrorEvent.description,
                                webViewErrorEvent.url, webViewErrorEvent.code);
                    }
                    break;
                case 1:
                    if (bannerListener != null) {
                        bannerListener.onRenderError(webViewErrorEvent.mainFrame, webViewErrorEvent.description,
                                webViewErrorEvent.url, webViewErrorEvent.code);
                    }
                    break;
                case 2:
                    if (bannerListener != null) {
                        bannerListener.onHttpError(webViewErrorEvent.code, webViewErrorEvent.description, webViewErrorEvent.url);
                    }
                    break;
                default:
            }
        } catch (Throwable t) {
        }
    }
}
