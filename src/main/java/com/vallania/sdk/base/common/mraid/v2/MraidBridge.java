/*
 * Connects an MRAID ad page in a WebView to native code. The page calls nativeInvoke with a URL:
 * console URLs are only logged, and any other URL is parsed and routed by dispatchCommand on its
 * scheme and host. The bridge scheme sends click, impression and MRAID-support events to
 * mEnvironment's event dispatcher. The mraid scheme drives layout commands through mDispatcher,
 * cast to MraidBridgeHandler, and several of them post runnables to the UI thread. The
 * set*Properties commands store fresh property objects that later commands and runnables read, and
 * native code answers the page by running mraid.* JavaScript through mWebView.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.vallania.sdk.base.common.StringConcat;
import com.vallania.sdk.base.common.ThrowableFormat;
import com.vallania.sdk.base.common.banner.ImpressionState;
import com.vallania.sdk.base.common.campaign.EnumUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.FeatureNames;
import com.vallania.sdk.base.common.mraid.PropertyStore;
import com.vallania.sdk.base.common.mraid.UpdateCoalescer;
import com.vallania.sdk.base.common.mraid.OrientationProperties;
import com.vallania.sdk.base.common.mraid.ViewStateNames;
import com.vallania.sdk.base.common.mraid.utils.Utils;
import com.vallania.sdk.base.common.mraid.v2.event.ClickEvent;
import com.vallania.sdk.base.common.mraid.v2.event.ImpressionEvent;
import com.vallania.sdk.base.common.mraid.v2.event.InterceptedRequestEvent;
import com.vallania.sdk.base.common.util.ScreenUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public final class MraidBridge {
    /**
     * Supplies the event dispatcher and ad controller for bridge-scheme commands; while it is null
     * those commands are dropped.
     */
    public MraidEnvironment mEnvironment;
    /**
     * Receives mraid-scheme commands and must be a MraidBridgeHandler at runtime, because every
     * mraid command casts it; while it is null, mraid commands are dropped.
     */
    public MraidCommandHandler mDispatcher;

    /**
     * Used without a null check by sendErrorMessage and setSupportedFeature, so it must be set
     * before either is called.
     */
    public MraidWebView mWebView;

    /**
     * Only updateCurrentPosition posts through this; other UI work goes through
     * handler.runOnUiThread.
     */
    public final UpdateCoalescer mUiUpdater = new UpdateCoalescer();
    /**
     * Holds per-key send times for the 100 ms duplicate check in sendErrorMessage and also serves
     * as the lock that guards them.
     */
    public final PropertyStore mLastKnownError = new PropertyStore();
    public volatile String mLastSend;

    /**
     * Raw value returned by getState(); it starts at 1 and nothing in this class writes it. It is
     * volatile so that reads on the JavaScript-interface thread see writes made on other threads.
     */
    public volatile int mState = 1;
    /**
     * isReady() is true only when this is set and its allowedFlags is zero.
     */
    public AdPlacement mPlacement;

    /**
     * Each set*Properties command replaces these objects wholesale instead of editing them, so a
     * field left out of a command falls back to its default.
     */
    public ExpandProperties expandProperties = new ExpandProperties();
    public OrientationProperties orientationProperties = new OrientationProperties();
    public ResizeProperties resizeProperties = new ResizeProperties();
    /**
     * Filled by the open command from its tracks JSON array and kept until a later array parses
     * successfully.
     */
    public ArrayList<String> mTracks;

    public MraidBridge() {
        // Only logs; the environment, dispatcher, web view and placement are public fields
        // assigned by the caller.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 Bridge()");
    }

    /************************************* Public Methods ***************************************/

    public final boolean isReady() {
        // With no placement the bridge is never ready. With one, it is ready only when
        // allowedFlags is exactly zero, so any set flag makes this false.
        if (null == mPlacement) {
            return false;
        }
        return 0 == mPlacement.allowedFlags;
    }

    public final int getState() {
        // Logs the state by name on every call, including the calls made during resize and from
        // ResizeRunnable.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 getState: " + ViewStateNames.nameOf(mState));
        return mState;
    }

    /**********************************************************************************************/

    /******************************* Methods for "Page Invoker" ***********************************/
    @JavascriptInterface
    public void nativeInvoke(String url) {
        // Exposed to page JavaScript by @JavascriptInterface, so it runs on a WebView background
        // thread, not the UI thread. That is why the UI work in dispatchCommand is posted, and why
        // every Throwable is caught here instead of reaching the page.
        try {
            if(!TextUtils.isEmpty(url)){
                if(url.startsWith("console")){
                    int qIndex = url.indexOf('?');
                    if(qIndex < 0 || qIndex == url.length()-1){
                        return;
                    }
                    String message = url.substring(qIndex + 1);
                    if(!TextUtils.isEmpty(message)){
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"Bridge-V2  js log --->> " + message);
                    }
                    return;
                }
                // A URL that fails to parse is only logged; the page gets no error reply.
                URI uri = null;
                try {
                    uri = new URI(url);
                }
                catch (URISyntaxException e){
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2  invalid uri: " + url);
                }
                if(uri != null){
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2  nativeInvoke: " + url);
                    dispatchCommand(uri.getScheme().toLowerCase(Locale.US), uri);
                }
            }
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormat.append("Bridge-V2  nativeInvoke error: ", th));
        }
    }

    /**********************************************************************************************/

    /******************************* Methods for "Native Invoker" *********************************/

    public final void sendErrorMessage(String message, String action) {
        // Sends nothing while isReady() is true.
        if (isReady()) {
            return;
        }

        try {
            // Prevent duplicate dispatch
            String key = action + "|" + message;
            synchronized (mLastKnownError) {
                // Uses uptimeMillis, which wall-clock changes do not affect. If the last send was
                // at 1000 ms, a repeat at 1050 is dropped without moving the stored time, and a
                // repeat at 1120 is sent because 120 is at least 100.
                long now = SystemClock.uptimeMillis();
                Long last = (Long) mLastKnownError.timestamps.get(key);
                if (last != null && now - last < 100L) {
                    return;
                }
                mLastKnownError.timestamps.put(key, now);
            }
        } catch (Throwable th) {
        }

        // If the duplicate check itself throws, the error is still sent.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 sendErrorMessage:" + " message -> " + message + ", action -> " + action);

        StringBuilder command = new StringBuilder(128);
        // message and action go inside single-quoted JavaScript literals without escaping, so they
        // must not contain a quote or a backslash; every call in this class passes fixed text that
        // meets this.
        command.append("mraid.fireErrorEvent('").append(message).append("','").append(action).append("');");
        mWebView.runJavascript(command.toString());
    }

    public final void setSupportedFeature(int feature) {
        // Like sendErrorMessage, this does nothing while isReady() is true.
        if (isReady()) {
            return;
        }

        String selector = null;
        // Chooses the JavaScript feature name from the ordinal. Any ordinal outside 0 to 5 leaves
        // selector null, which StringBuilder appends as the text null.
        switch (EnumUtils.ordinal(feature)) {
            case 0:
                selector = "sms";
                break;

            case 1:
                selector = "tel";
                break;

            case 2:
                selector = "calendar";
                break;

            case 3:
                selector = "storePicture";
                break;

            case 4:
                selector = "inlineVideo";
                break;

            case 5:
                selector = "vpaid";
                break;
        }

        String featureName = FeatureNames.nameOf(feature);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 setSupportedFeature: feature -> " + featureName + ", supported -> " + false);

        StringBuilder command = new StringBuilder(128);
        // Every feature is reported as unsupported: the flag is the literal false in both the log
        // and the JavaScript call.
        command.append("mraid.setSupports('").append(selector).append("', 'false');");
        mWebView.runJavascript(command.toString());
    }

    /**********************************************************************************************/

    public final void dispatchCommand(String scheme, URI uri) {
        final String command = uri.getHost();
        if (TextUtils.isEmpty(command)) {
            return;
        }

        // The raw query keeps its percent-escapes, so an encoded & or = inside a value does not
        // split the pairs; each part is decoded only after splitting.
        final String params = uri.getRawQuery();

        final HashMap<String, String> paramsMap = new HashMap<>(8);
        if (!TextUtils.isEmpty(params)) {
            // If decoding fails, parsing stops without a message and the map keeps the pairs
            // decoded before the failure.
            try {
                String[] pairs = params.split("&");
                for (String pair : pairs) {
                    // Only pairs with a non-empty key before the first = are kept. For example,
                    // a=1&b&=2&c=&u=x=y yields a to 1, c to an empty string and u to x=y. A
                    // repeated key keeps its last value.
                    int idx = pair.indexOf('=');
                    if (idx > 0) {
                        String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                        String val = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                        paramsMap.put(key, val);
                    }
                }
            } catch (Throwable th) {
            }
        }

        // bridge-scheme commands need mEnvironment; unknown commands on this scheme are ignored.
        if ("bridge".equals(scheme)) {
            if (null == mEnvironment) {
                return;
            }

            switch (command) {
                case "click":
                    // The click url parameter is passed as it is and is null when absent.
                    mEnvironment.eventDispatcher.dispatch(new ClickEvent(paramsMap.get("url")));
                    break;
                case "impression":
                    ImpressionState impressionState = mEnvironment.adController.impressionState;
                    // The flag is set under the write lock before ImpressionEvent is dispatched,
                    // so code handling the event can already read impressed as true.
                    impressionState.lock.writeLock().lock();
                    try {
                        impressionState.impressed = true;
                    } finally {
                        impressionState.lock.writeLock().unlock();
                    }
                    mEnvironment.eventDispatcher.dispatch(new ImpressionEvent());
                    break;

                case "supportMraid":
                    if (!paramsMap.containsKey("mraid")) {
                        return;
                    }

                    String value = paramsMap.get("mraid");
                    // Only a value that parses to 1 dispatches the event. A non-numeric value
                    // throws NumberFormatException out of this method, which nativeInvoke catches
                    // and logs.
                    if (value != null && Integer.parseInt(value) == 1) {
                        mEnvironment.eventDispatcher.dispatch(new InterceptedRequestEvent(null));
                    }
                    break;
            }
        } else if ("mraid".equals(scheme)) {
            // mraid-scheme commands are dropped under the same condition in which isReady()
            // returns true, and also when no dispatcher is set; unknown commands are ignored.
            if (null != mPlacement && 0 == mPlacement.allowedFlags) {
                return;
            }

            if (null == mDispatcher) {
                return;
            }

            switch (command) {
                // close and expand call the handler directly instead of posting a runnable like
                // the later commands.
                case "close":
                    ((MraidBridgeHandler) mDispatcher).close(MraidBridge.this);
                    break;

                case "createCalendarEvent":
                    // Not supported: the event is read but not handled
                    String event = paramsMap.get("event");
                    break;

                // Only the url parameter reaches the handler, and it is null when absent.
                case "expand":
                    String ltype = paramsMap.get("ltype");
                    ((MraidBridgeHandler) mDispatcher).expand(MraidBridge.this, paramsMap.get("url"));
                    break;

                case "open": {
                    if (null == mDispatcher) {
                        break;
                    }
                    String open_url = paramsMap.get("url");
                    String open_ltype = paramsMap.get("ltype");
                    String tracks = paramsMap.get("tracks");

                    // mTracks is replaced only when tracks is non-empty and parses as a JSON
                    // array. A string that fails to parse leaves the earlier list in place, and
                    // the list is updated even if the handler then ignores this bridge.
                    if(!TextUtils.isEmpty(tracks)){
                         try{

                             JSONArray jsonArray = new JSONArray(tracks);
                             mTracks = new ArrayList<>(jsonArray.length());

                             for (int i = 0; i < jsonArray.length(); i++) {
                                mTracks.add(jsonArray.getString(i));
                             }

                         } catch (Throwable e) {
                             VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormat.append("Bridge-V2  parse tracks error: ", e));
                         }
                    }
                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    // shouldIgnore is checked before each posted command; when it is true, the
                    // command has no effect beyond the parameters already read and stored.
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    // open and playVideo post the same OpenUrlRunnable and differ only in its
                    // boolean argument, which is false here.
                    handler.runOnUiThread(new OpenUrlRunnable(handler, false, open_url));
                    break;
                }

                case "resize": {
                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    // Checks run in a fixed order, and each failure sends one resize error to the
                    // page and stops. The order is: interstitial placement, rejected state,
                    // missing activity, missing web view, size limits, then close-control
                    // placement.
                    if (handler.placement.isInterstitial()) {
                        sendErrorMessage("Cannot resize with placementType interstitial.", "resize");
                        break;
                    }
                    // The state's ordinal must not be 0, 2 or 4; these are the ordinals the error
                    // text calls loading, hidden and expanded.
                    int stateOrdinal = EnumUtils.ordinal(getState());
                    if (stateOrdinal == 0 || stateOrdinal == 2 || stateOrdinal == 4) {
                        sendErrorMessage("Cannot resize loading, hidden or expanded.", "resize");
                        break;
                    }
                    Activity activity = handler.host.getActivity();
                    if (activity == null) {
                        sendErrorMessage("Cannot resize - no activity found", "resize");
                        break;
                    }
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Bridge-V2 getResizeProperties: " + resizeProperties);
                    // Reads the properties last stored by setResizeProperties; before any such
                    // command these are the defaults of a new ResizeProperties.
                    ResizeProperties current = resizeProperties;
                    boolean allowOffscreen = current.allowOffscreen;
                    int offsetX = current.offsetX;
                    int offsetY = current.offsetY;
                    int width = current.width;
                    int height = current.height;
                    int closePosition = current.customClosePosition;
                    View webView = handler.webViewHolder.webView;
                    if (webView == null) {
                        sendErrorMessage("WebView is null.", "resize");
                        break;
                    }
                    int[] location = new int[2];
                    // When the raw state equals 4, the value ResizeRunnable passes to
                    // updateLayoutForState, the web view's own left and top within its parent are
                    // used. Otherwise the host's screen position minus the decor view's screen
                    // position gives its place in the activity window. For example, a host at
                    // 0,300 with the decor at 0,0 gives 0,300.
                    if (getState() == 4) {
                        location[0] = webView.getLeft();
                        location[1] = webView.getTop();
                    } else {
                        int[] hostLocation = new int[2];
                        handler.host.getLocationOnScreen(hostLocation);
                        int[] decorLocation = new int[2];
                        activity.getWindow().getDecorView().getLocationOnScreen(decorLocation);
                        location[0] = hostLocation[0] - decorLocation[0];
                        location[1] = hostLocation[1] - decorLocation[1];
                    }
                    // The offsets are added after conversion, so they are in the same units as
                    // width, height and the 32 and 25 constants.
                    int x = Utils.pxToDp(location[0]) + offsetX;
                    int y = Utils.pxToDp(location[1]) + offsetY;
                    // Screen limits come from the system-wide display metrics rather than the
                    // activity's own resources.
                    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                    int screenWidth = Utils.pxToDp(displayMetrics.widthPixels);
                    int screenHeight = Utils.pxToDp(displayMetrics.heightPixels);
                    // A request is rejected only if it reaches the screen size in both dimensions;
                    // on a 360 by 640 screen, a 360 by 50 request passes this check.
                    if (width >= screenWidth && height >= screenHeight) {
                        sendErrorMessage("Size must be smaller than the max size.", "resize");
                        break;
                    }
                    // 32dp is the minimum close area size
                    if (width < 32 || height < 32) {
                        sendErrorMessage("Size must be at least the minimum close area size.", "resize");
                        break;
                    }
                    int statusBarHeight = ScreenUtils.getStatusBarHeight();
                    // Falls back to a 25dp status bar when the height is unknown
                    int minTop = statusBarHeight > 0 ? Utils.pxToDp(statusBarHeight) : 25;
                    // With allowOffscreen false, the size is first capped to the screen and then
                    // the box is shifted back inside it. On a 360-wide screen, x 100 with width
                    // 300 gives a right edge of 400, so x becomes 60, and a y above minTop is
                    // raised to minTop. With allowOffscreen true, all four values stay as
                    // computed.
                    if (!allowOffscreen) {
                        if (width > screenWidth) {
                            width = screenWidth;
                        }
                        if (height > screenHeight) {
                            height = screenHeight;
                        }
                        int fittedX;
                        if (x < 0) {
                            fittedX = 0;
                        } else {
                            int right = x + width;
                            fittedX = right > screenWidth ? x - (right - screenWidth) : x;
                        }
                        int fittedY;
                        if (y < minTop) {
                            fittedY = minTop;
                        } else {
                            int bottom = y + height;
                            fittedY = bottom > screenHeight ? y - (bottom - screenHeight) : y;
                        }
                        y = fittedY;
                        x = fittedX;
                    }
                    // The ordinal of closePosition sets the horizontal offset of the 32-unit close
                    // square. Ordinals 0 or 4 put it at the left, 1, 3 or 5 centre it (width/2 −
                    // 16), and any other value puts it at the right (width − 32). For width 300
                    // these give 0, 134 and 268.
                    int horizontalOrdinal = EnumUtils.ordinal(closePosition);
                    int closeOffsetX;
                    if (horizontalOrdinal == 0 || horizontalOrdinal == 4) {
                        closeOffsetX = 0;
                    } else if (horizontalOrdinal == 1 || horizontalOrdinal == 3 || horizontalOrdinal == 5) {
                        closeOffsetX = width / 2 - 16;
                    } else {
                        closeOffsetX = width - 32;
                    }
                    // Vertically, ordinals 0 to 2 keep the square at the top, 3 centres it
                    // (height/2 − 16), and any other value puts it at the bottom (height − 32).
                    // For height 250 these give 0, 109 and 218.
                    int verticalOrdinal = EnumUtils.ordinal(closePosition);
                    int closeOffsetY;
                    if (verticalOrdinal == 0 || verticalOrdinal == 1 || verticalOrdinal == 2) {
                        closeOffsetY = 0;
                    } else if (verticalOrdinal == 3) {
                        closeOffsetY = height / 2 - 16;
                    } else {
                        closeOffsetY = height - 32;
                    }
                    int closeX = x + closeOffsetX;
                    int closeY = y + closeOffsetY;
                    // The whole close square must lie on screen and not above minTop, even when
                    // allowOffscreen lets the ad itself extend past the edges. For example, x 60,
                    // width 300 and a right position give closeX 328, and 328 + 32 = 360 fits a
                    // 360-wide screen.
                    if (closeX >= 0 && closeY >= minTop && closeX + 32 <= screenWidth && closeY + 32 <= screenHeight) {
                        // The fitted layout is stored on the handler before posting, and
                        // ResizeRunnable reads its closePosition from there. The pixel values
                        // passed to the runnable are these same numbers converted with dpToPx.
                        handler.resizeLayout = new ResizeLayout(x, y, width, height, closeX, closeY, closePosition);
                        int xPx = Utils.dpToPx(x);
                        int yPx = Utils.dpToPx(handler.resizeLayout.y);
                        int widthPx = Utils.dpToPx(handler.resizeLayout.width);
                        int heightPx = Utils.dpToPx(handler.resizeLayout.height);
                        int closeXPx = Utils.dpToPx(handler.resizeLayout.closeX);
                        int closeYPx = Utils.dpToPx(handler.resizeLayout.closeY);
                        handler.runOnUiThread(new ResizeRunnable(handler, xPx, yPx, widthPx, heightPx, closeXPx, closeYPx,
                                activity, MraidBridge.this));
                        break;
                    }
                    sendErrorMessage("Resize close control must remain on screen.", "resize");
                    break;
                }

                case "storePicture":
                    // Not supported: the url is read but not handled
                    String pictureUrl = paramsMap.get("url");
                    break;

                case "playVideo": {
                    String videoUrl = paramsMap.get("url");
                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    handler.runOnUiThread(new OpenUrlRunnable(handler, true, videoUrl));
                    break;
                }

                case "updateCurrentPosition": {
                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    // Goes through this bridge's mUiUpdater instead of handler.runOnUiThread.
                    mUiUpdater.post(new UpdatePositionRunnable(handler, MraidBridge.this));
                    break;
                }

                case "unload": {
                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    handler.runOnUiThread(new UnloadRunnable(handler));
                    break;
                }

                case "setCloseCounter":
                    // Not supported: the delay is read but not handled
                    String delay = paramsMap.get("seconds");
                    break;

                /********************************** "RICH" Commands *************************************/
                case "setResizeProperties":
                    // A fresh object is built every time, so a field omitted from the command
                    // becomes 0 instead of keeping its earlier value; an empty query stores the
                    // defaults of a new ResizeProperties. Nothing is applied on screen until the
                    // next resize command.
                    ResizeProperties properties = new ResizeProperties();
                    if (!paramsMap.isEmpty()) {
                        String widthValue = paramsMap.get("width");
                        int width = 0;
                        if (null != widthValue) {
                            try {
                                // Each number falls back to 0 when it is missing or not a plain
                                // integer, so width=320px or width=32.5 gives 0.
                                width = Integer.parseInt(widthValue);
                            } catch (NumberFormatException e) {
                                width = 0;
                            }
                        }
                        properties.width = width;

                        String heightValue = paramsMap.get("height");
                        int height = 0;
                        if (null != heightValue) {
                            try {
                                height = Integer.parseInt(heightValue);
                            } catch (NumberFormatException e) {
                                height = 0;
                            }
                        }
                        properties.height = height;

                        String offsetXValue = paramsMap.get("offsetX");
                        int offsetX = 0;
                        if (null != offsetXValue) {
                            try {
                                offsetX = Integer.parseInt(offsetXValue);
                            } catch (NumberFormatException e) {
                                offsetX = 0;
                            }
                        }
                        properties.offsetX = offsetX;

                        String offsetYValue = paramsMap.get("offsetY");
                        int offsetY = 0;
                        if (null != offsetYValue) {
                            try {
                                offsetY = Integer.parseInt(offsetYValue);
                            } catch (NumberFormatException e) {
                                offsetY = 0;
                            }
                        }
                        properties.offsetY = offsetY;

                        // Only the exact lowercase text true enables offscreen placement; True or
                        // 1 leave it false.
                        boolean isOffscreen = "true".equals(paramsMap.get("allowOffscreen"));
                        properties.allowOffscreen = isOffscreen;

                        String closePosition = paramsMap.get("customClosePosition");
                        // 1..7: top-left, top-center, top-right, center, bottom-left, bottom-center, bottom-right
                        int position = 3;
                        // A missing or unrecognised position keeps the default of 3, the same
                        // value as top-right.
                        if (null != closePosition) {
                            if ("top-left".equals(closePosition)) {
                                position = 1;
                            } else if ("top-center".equals(closePosition)) {
                                position = 2;
                            } else if ("top-right".equals(closePosition)) {
                                position = 3;
                            } else if ("center".equals(closePosition)) {
                                position = 4;
                            } else if ("bottom-left".equals(closePosition)) {
                                position = 5;
                            } else if ("bottom-center".equals(closePosition)) {
                                position = 6;
                            } else if ("bottom-right".equals(closePosition)) {
                                position = 7;
                            }
                        }
                        properties.customClosePosition = position;
                    }

                    // For width=320&height=50&customClosePosition=center this stores width 320,
                    // height 50, offsets 0, allowOffscreen false and position 4.
                    resizeProperties = properties;
                    break;

                case "setExpandProperties": {
                    // As with resize properties, a new object replaces the old one and missing or
                    // non-integer sizes become 0. The properties are stored even when the handler
                    // ignores this bridge; only the UI update is skipped.
                    ExpandProperties ep = new ExpandProperties();
                    if (!paramsMap.isEmpty()) {
                        String wValue = paramsMap.get("width");
                        int width = 0;
                        if (null != wValue) {
                            try {
                                width = Integer.parseInt(wValue);
                            } catch (NumberFormatException e) {
                                width = 0;
                            }
                        }
                        ep.width = width;

                        String hValue = paramsMap.get("height");
                        int height = 0;
                        if (null != hValue) {
                            try {
                                height = Integer.parseInt(hValue);
                            } catch (NumberFormatException e) {
                                height = 0;
                            }
                        }
                        ep.height = height;
                    }

                    expandProperties = ep;

                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    handler.runOnUiThread(new ExpandPropertiesRunnable(handler, MraidBridge.this));
                    break;
                }

                case "setOrientationProperties": {
                    OrientationProperties op = OrientationProperties.fromParams(paramsMap);
                    orientationProperties = op;

                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    // Because && binds tighter than ||, the runnable is posted only when the
                    // handler accepts this bridge and either the raw state is 3 or the placement
                    // is interstitial. The stored properties are kept in every case.
                    if (handler.shouldIgnore(MraidBridge.this) || getState() != 3 && !handler.placement.isInterstitial()) {
                        break;
                    }
                    handler.runOnUiThread(new OrientationRunnable(handler, MraidBridge.this));
                    break;
                }

                case "initialize": {
                    MraidBridgeHandler handler = (MraidBridgeHandler) mDispatcher;
                    if (handler.shouldIgnore(MraidBridge.this)) {
                        break;
                    }
                    // An identity comparison decides which flag is set: only the handler's
                    // primaryBridge sets primaryReady, and any other bridge sets secondaryReady.
                    // The flag is set on the calling thread before InitializeRunnable is posted.
                    if (MraidBridge.this == handler.primaryBridge) {
                        handler.state.primaryReady = true;
                    } else {
                        handler.state.secondaryReady = true;
                    }
                    handler.runOnUiThread(new InitializeRunnable(handler, MraidBridge.this));
                    break;
                }

                /*****************************************************************************************/
            }
        } else {
            // Schemes other than bridge and mraid are only logged.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, StringConcat.join("Bridge-V2  unsupported scheme: ", scheme));
        }
    }
}
