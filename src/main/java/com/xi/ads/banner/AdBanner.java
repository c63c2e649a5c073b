/*
 * A banner view that fetches one ad and shows it either as a downloaded image in an ImageView or,
 * in OpenRTB mode, as HTML in a WebView. The constructor builds the views and queues an
 * InitRequestTask on a one-thread scheduler, which creates the AdRequest2. Later requestAd calls
 * queue LoadTask runs on that same thread, so the init task runs before any load queued after it.
 * loadContent does the network work off the UI thread, posts the view update with runOnUiThread,
 * and reports to the AdListener2 from the scheduler thread. Static fields hold values shared by
 * all banners, and both tasks hold the banner only weakly.
 */
package com.xi.ads.banner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xi.utils.AdLog;
import com.xi.utils.AdUtils;
import com.xi.utils.LocationUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdBanner extends RelativeLayout {
    /**
     * Shared by all banners; filled by InitRequestTask on the scheduler thread and sent as the hid
     * query value.
     */
    private static String androidId;

    /**
     * Set once from the first banner's context in initViews; passed to AdRequest2 and into the
     * query string.
     */
    private static String appVersion;

    /**
     * Set once from the first banner's context; goes into the OpenRTB request body.
     */
    private static String packageName;

    private AdListener2 listener;

    private AdRequest2 adRequest;

    /**
     * When true, scheduleLoad copies the last known device location into the coordinate fields
     * before each load.
     */
    private boolean allowLocation;

    private int bgColor;
    private int fontColor;

    private final String logTag;

    private ImageView imageView;

    private WebView webView;
    /**
     * Guards onWindowFocusChanged. False means a scheduleLoad was skipped for lack of focus or
     * visibility, so the next focus gain requests again.
     */
    private boolean loadPending;
    /**
     * One worker thread, so InitRequestTask and every LoadTask run in queue order, never at the
     * same time.
     */
    private final ScheduledExecutorService scheduler;
    private boolean windowFocused;

    private int width;
    private int height;

    private int age;
    private int order;
    private boolean testMode;

    private String gender;

    /**
     * Read only by the OpenRTB body; -1 until scheduleLoad sees a device location.
     */
    private double longitude;
    private double latitude;

    /**
     * Text forms of the coordinates for the plain query string; empty when location is off.
     */
    private String lonString;
    private String latString;

    private String appId;
    private String platformId;
    private String userId;
    private String userAgent;

    private ProgressDialog progressDialog;

    /**
     * Network name parsed from an image ad's response; OpenRTB loads do not update it.
     */
    private String fakeNetwork;

    /**
     * Raw response of the last shown ad, read back by showWebBanner's UI runnable.
     */
    private String adContent;

    private String responseUrl;
    /**
     * Weak so the banner and its queued tasks do not keep a finished Activity alive; every use
     * must expect null.
     */
    private WeakReference<Activity> activityRef;
    private boolean openRtb;

    WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    public String getFakeNetwork() {
        return this.fakeNetwork;
    }

    public String getResponseUrl() {
        return this.responseUrl;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * Returns the raw content stored by showImageBanner or showWebBanner, or null before the first
     * shown ad.
     */
    public String getZaldarenAd() {
        return this.adContent;
    }

    /**
     * Builds the AdRequest2 off the UI thread. It does nothing if the banner or its Activity has
     * already been collected, which leaves adRequest null.
     */
    public class InitRequestTask implements Runnable {
        private WeakReference<AdBanner> bannerRef;

        public InitRequestTask(AdBanner banner) {
            this.bannerRef = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            AdBanner banner = this.bannerRef.get();
            if (banner == null) {
                return;
            }
            Activity activity = (Activity) banner.getActivityRef().get();
            if (activity == null) {
                return;
            }
            // The color passed here is the one at construction time. loadContent sets both colors
            // again before each fetch, so later setter calls still apply.
            if (banner.adRequest == null) {
                AdBanner.androidId = AdUtils.getAndroidID(activity);
                banner.adRequest = new AdRequest2(banner.appId, banner.platformId, AdBanner.appVersion, banner.fontColor);
                banner.adRequest.setUserAgent(banner.userAgent);
            }
        }
    }

    /**
     * Opens links clicked inside the HTML banner in ExtendableActivity, which reads the same two
     * extra keys.
     */
    private class AdWebViewClient extends WebViewClient {
        private AdWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            AdLog.d(AdBanner.this.logTag, "ZaldarenWebViewClient.shouldOverrideUrlLoading: " + url);
            // Only a banner attached to a parent takes over the click. Otherwise, or if starting
            // the activity throws, the WebView's default handling is used.
            if (AdBanner.this.getParent() instanceof View) {
                try {
                    Intent intent = new Intent((Context) AdBanner.this.activityRef.get(), ExtendableActivity.class);
                    intent.putExtra("url_message", url);
                    intent.putExtra("user_agent_message", AdBanner.this.userAgent);
                    ((Activity) AdBanner.this.activityRef.get()).startActivity(intent);

                    if (AdBanner.this.listener != null) {
                        AdBanner.this.listener.onAdClicked();
                    }
                    // True tells the WebView not to load the link itself, so the banner keeps
                    // showing the ad.
                    return true;
                } catch (Exception e) {
                    AdLog.w(AdBanner.this.logTag, "Could not handle click to " + url + " " + e);
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AdLog.d(AdBanner.this.logTag, "ZaldarenWebViewClient.onPageFinished");
            super.onPageFinished(view, url);
            if (AdBanner.this.progressDialog.isShowing()) {
                AdBanner.this.progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors here are only logged; the listener hears only about fetch errors, through
            // notifyListener.
            AdLog.d(AdBanner.this.logTag, "ZaldarenWebViewClient.onReceivedError: " + error.toString());
        }
    }

    /**
     * Runs one load on the scheduler thread; if the banner was collected while queued, nothing
     * happens.
     */
    public class LoadTask implements Runnable {
        private WeakReference<AdBanner> bannerRef;

        public LoadTask(AdBanner banner) {
            this.bannerRef = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            AdBanner banner = this.bannerRef.get();
            if (banner != null) {
                banner.loadContent();
            }
        }
    }

    /**
     * width and height are sent unconverted in the request and passed through AdUtils.toPixelUnits
     * before drawing. initViews must run first, because setAllowLocation and initProgressDialog
     * read activityRef, which it sets.
     */
    public AdBanner(Activity context, String appId, String platformId, String userId, int width, int height, int textColor, int order, int age, String gender, boolean allowLocation, boolean isTestMode) {
        super(context);
        this.logTag = AdBanner.class.getSimpleName();
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.age = 0;
        this.width = 0;
        this.height = 0;
        this.userId = "";
        this.appId = "";
        this.platformId = "";
        this.lonString = "";
        this.latString = "";
        this.longitude = -1.0d;
        this.latitude = -1.0d;
        this.gender = "";
        this.allowLocation = false;
        this.openRtb = false;
        this.age = age;
        this.gender = gender;
        this.order = order;
        this.appId = appId;
        this.platformId = platformId;
        this.userId = userId;
        this.testMode = isTestMode;
        this.width = width;
        this.height = height;
        initViews(context, textColor);
        setAllowLocation(allowLocation);
        initProgressDialog();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.windowFocused = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing focus clears the WebView's child views. Gaining it requests an ad only when
        // loadPending is false, and setting loadPending true first keeps repeated focus gains from
        // queueing extra loads.
        this.windowFocused = hasWindowFocus;
        if (!this.windowFocused) {
            this.webView.removeAllViews();
        } else if (!this.loadPending) {
            this.loadPending = true;
            requestAd();
        }
    }

    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void setAge(int age) {
        // Only 1 to 99 is stored; other values keep the previous age.
        if (age > 0 && age < 100) {
            this.age = age;
        }
    }

    public void setAllowLocation(boolean allowLocation) {
        this.allowLocation = allowLocation;
        if (allowLocation) {
            // Requires activityRef, so this cannot run before initViews.
            LocationUtils.start((Activity) this.activityRef.get());
            return;
        }
        // Turning location off blanks the text coordinates sent in the query string; the numeric
        // fields keep their last values.
        LocationUtils.stop();
        this.latString = "";
        this.lonString = "";
    }

    public void setAppID(String appID) {
        this.appId = appID;
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    public void setBGColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setGender(String gender) {
        if (gender != null && gender.length() > 0) {
            // Keeps the first letter in lower case, e.g. "Female" becomes "f". Null or empty input
            // leaves the old value.
            this.gender = gender.toLowerCase().substring(0, 1);
        }
    }

    public void setIsOpenRtb(boolean isOpenRtb) {
        this.openRtb = isOpenRtb;
        // Adds the WebView in OpenRTB mode and the ImageView otherwise.
        addAdView(this.openRtb);
    }

    public void setLocation(double lat, double lon) {
        // Only the text coordinates are set here. When location is allowed and the device has a
        // last location, scheduleLoad overwrites them before the next load. The OpenRTB body uses
        // the numeric fields, which this does not change.
        setAllowLocation(true);
        this.latString = Double.toString(lat);
        this.lonString = Double.toString(lon);
    }

    public void setPlatformID(String platformID) {
        this.platformId = platformID;
    }

    void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public void setUserID(String userID) {
        this.userId = userID;
    }

    /**
     * Despite the name, this performs the fetch through adRequest and returns the response body,
     * which loadContent then parses or shows. OpenRTB mode posts a JSON body. The plain mode sends
     * every targeting field in the query string, with empty coordinates when location is off.
     */
    private String buildAdUrl() {
        if (this.openRtb) {
            String rtbUrl = "https://rtb.bannerhost.example:8000/ads/api/v1/publish";
            String payload = AdUtils.buildRtbReq(this.appId, packageName, this.width, this.height, this.latitude, this.longitude);
            AdLog.v(this.logTag, "Loading OpenRtb ad from: " + rtbUrl + " with json:\n" + payload);
            return this.adRequest.fetchRtbAd(rtbUrl, payload);
        }
        return this.adRequest.fetchAd(String.format("http://opt.bannerhost.example/internal/?width=%d&height=%d&platform=%s&order=%s&userid=%s&app=%s&version=%s&hid=%s&age=%d&gender=%s&lat=%s&lon=%s&lib=%s&test=%b", new Object[]{Integer.valueOf(this.width), Integer.valueOf(this.height), this.platformId, Integer.valueOf(this.order), this.userId, this.appId, appVersion, androidId, Integer.valueOf(this.age), this.gender, this.latString, this.lonString, AdUtils.getLibVersion(), Boolean.valueOf(this.testMode)}));
    }

    private void initProgressDialog() {
        this.progressDialog = new ProgressDialog(this.activityRef.get());
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
    }

    /**
     * Called on the scheduler thread, so listener callbacks arrive off the UI thread; the outcome
     * is taken from adRequest.hasError after the fetch.
     */
    private void notifyListener() {
        if (!this.adRequest.hasError()) {
            if (this.listener != null) {
                this.listener.onAdLoaded(this);
            }
        } else if (this.listener != null) {
            this.listener.onAdFailed(this);
        }
    }

    /**
     * The WebView's default user agent is read here and passed to AdUtils, to the AdRequest2 and,
     * on clicks, to ExtendableActivity.
     */
    private void initViews(Activity context, int textColor) {
        this.activityRef = new WeakReference<>(context);
        this.fontColor = textColor;
        this.bgColor = getResources().getColor(17170459);
        if (context == null) {
            return;
        }
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (appVersion == null) {
            appVersion = AdUtils.getAppVersion(context);
        }
        this.webView = new WebView(context);
        this.imageView = new ImageView(context);
        this.userAgent = this.webView.getSettings().getUserAgentString();
        AdUtils.setUserAgent(this.userAgent);
        if (this.adRequest == null) {
            // Queued before any load can be, so on the one-thread scheduler it runs first.
            this.scheduler.schedule(new InitRequestTask(this), 0, TimeUnit.SECONDS);
        }
        // JavaScript and zoom apply to the HTML shown in OpenRTB mode.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.imageView.setSaveEnabled(true);
        this.imageView.setFocusable(true);
        this.webView.setScrollBarStyle(33554432);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new AdWebViewClient());
        // Both start true, so the first requestAd is not skipped for focus and the first focus
        // gain does not add a second load.
        this.loadPending = true;
        this.windowFocused = true;
    }

    private String extractHref(String adContent) {
        // Non-greedy, so it stops at the first closing quote: in <a href="a.html"><img
        // src="b.png"> it yields a.html; with no href it returns null.
        Matcher matcher = Pattern.compile("href=\"(.*?)\"").matcher(adContent);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public void requestAd() {
        scheduleLoad(false);
    }

    // Schedules a load when the banner is focused and visible; a delayed load waits for the refresh rate (30s by default).
    private void scheduleLoad(boolean orientationChange) {
        long length = 0;
        // Skipping clears loadPending, so the next focus gain in onWindowFocusChanged retries.
        if (!this.windowFocused || getVisibility() != 0) {
            this.loadPending = false;
            return;
        }
        if (orientationChange) {
            int rate = this.adRequest.refreshRate;
            // For example, a refresh rate of 45 waits 45 seconds, while zero or a negative rate
            // uses the default.
            if (rate > 0) {
                length = (long) rate;
            } else {
                length = 30;
            }
        }
        if (this.allowLocation) {
            // A known device location replaces values from setLocation; with none, the previous
            // coordinates are sent.
            Location location = LocationUtils.getLastLocation();
            if (location != null) {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                this.latString = Double.toString(this.latitude);
                this.lonString = Double.toString(this.longitude);
            }
        }
        this.scheduler.schedule(new LoadTask(this), length, TimeUnit.SECONDS);
    }

    // Reads the value of the first "network" key in the response.
    private String parseNetworkName(String buffer) {
        // Spaces are stripped first, including inside values, so { "network" : "my net" } is read
        // as {"network":"mynet"}. The key must follow an opening brace directly.
        String networkName = buffer.replace(" ", "");
        // 12 is the length of the {"network":" prefix. indexOf returns -1 when it is missing,
        // giving 11, which the check below turns into null.
        int startIndex = networkName.indexOf("{\"network\":\"") + 12;
        if (startIndex < 12)
            return null;
        StringBuilder sb = new StringBuilder("");
        while (networkName.charAt(startIndex) != '\"') {
            sb.append(networkName.charAt(startIndex));
            startIndex++;
        }
        return sb.toString();
    }

    private Bitmap extractBitmap(String adContent) {
        String img = "";
        // Takes the first img src in the content. The image is downloaded on the calling thread,
        // which is the scheduler thread when reached from loadContent.
        Matcher matcher = Pattern.compile("<img src=\"([^\"]+)").matcher(adContent);
        if (matcher.find()) {
            img = matcher.group(1);
        } else {
            return null;
        }
        return AdUtils.downloadBitmap(img);
    }

    private void addAdView(boolean openRtb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13);
        // Uses the openRtb field, not the parameter; both hold the same value when called from
        // setIsOpenRtb.
        if (this.openRtb) {
            addView(this.webView, params);
        } else {
            addView(this.imageView, params);
        }
    }

    /**
     * Runs on the scheduler thread through LoadTask. Colors are reapplied to the request each
     * time, and the fetch and any image download happen here. The listener is notified last, but
     * the view update has only been posted to the UI thread, so onAdLoaded may arrive before the
     * new ad is on screen.
     */
    protected void loadContent() {
        this.adRequest.setFontColor(this.fontColor);
        this.adRequest.setBgColor(this.bgColor);
        AdLog.v(this.logTag, "Loading " + (this.openRtb ? "OpenRtb " : "") + "Banner Ad");
        String content = buildAdUrl();
        if (!this.adRequest.hasError()) {
            AdLog.v(this.logTag, "Loaded " + (this.openRtb ? "OpenRtb " : "") + "Banner Contents:\n" + content);
            setResponseUrl(this.adRequest.getResponseUrl());
            AdLog.v(this.logTag, "Show " + (!this.openRtb ? "" : "OpenRtb ") + "Banner Ad");
            if (this.openRtb) {
                showWebBanner(content);
            } else {
                String href = extractHref(content);
                // The downloaded bitmap is scaled, without filtering, to the banner size converted
                // to pixels by AdUtils.toPixelUnits.
                showImageBanner(content, Bitmap.createScaledBitmap(extractBitmap(content), AdUtils.toPixelUnits(this.activityRef.get(), this.width), AdUtils.toPixelUnits(this.activityRef.get(), this.height), false), href);
            }
        } else {
            AdLog.w(this.logTag, "Failed to Load " + (!this.openRtb ? "" : "OpenRtb ") + "Banner Ad");
        }
        notifyListener();
    }

    void showImageBanner(String adContent, final Bitmap image, final String url) {
        if (!this.adRequest.hasError()) {
            // fakeNetwork is refreshed only for error-free content; adContent is stored either
            // way.
            this.fakeNetwork = parseNetworkName(adContent);
        }
        this.adContent = adContent;
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // View changes must happen on the UI thread; nothing is shown if the Activity has been
            // collected.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdBanner.this.imageView.setImageBitmap(image);
                    AdBanner.this.imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click opens the href from the ad in whatever app handles VIEW for
                            // that link; the Activity must still exist at click time.
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.VIEW");
                            intent2.addCategory("android.intent.category.BROWSABLE");
                            intent2.setData(Uri.parse(url));
                            ((Activity) AdBanner.this.activityRef.get()).startActivity(intent2);
                        }
                    });
                }
            });
        }
    }

    void showWebBanner(String adContent) {
        this.adContent = adContent;
        final Activity activity = this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sizes the WebView to the banner's width and height converted to pixels.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AdUtils.toPixelUnits(activity, AdBanner.this.width), AdUtils.toPixelUnits(activity, AdBanner.this.height));
                    params.addRule(14);
                    AdBanner.this.webView.setLayoutParams(params);
                    // Reads the field when the runnable runs, so a newer load that finished first
                    // would show its own content instead.
                    AdBanner.this.webView.loadData(AdBanner.this.adContent, "text/html", null);
                }
            });
        }
    }
}
