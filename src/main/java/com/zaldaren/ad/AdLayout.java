/*
 * Shows a banner ad in one embedded WebView, loading the ad through runnables queued on a
 * single-thread scheduler and then showing the returned HTML. The constructor stores the targeting
 * values, builds the WebView in init and applies the location choice before it calls loadAd, so
 * every field that checkAndLoadAd reads is set before the first request. checkAndLoadAd queues
 * work only while hasWindow is set and the view is VISIBLE. Otherwise it clears isDisplayed, so
 * that regaining window focus triggers a new load. showReceivedAd sizes the WebView from the
 * images in the markup, loads the HTML on the UI thread and reports success or failure to the
 * listener.
 */
package com.zaldaren.ad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zaldaren.ad.utils.AdLog;
import com.zaldaren.ad.utils.AdUtils;
import com.zaldaren.ad.utils.LocationUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AdLayout extends RelativeLayout {

    public static final String class_tag = AdLayout.class.getName();

    /**
     * Weak so the view does not keep the Activity alive; get() yields null once the Activity has
     * been collected.
     */
    WeakReference<Activity> activityReference;

    private int mAge = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mBgColor;
    private int mTextColor;
    private String mUserID = "";
    private String mAppID = "";
    private String mPlathormID = "";
    private String mLongtitude = "";
    private String mLatitude = "";
    private String mGender = "";
    private int mOrder;
    private boolean mAllowLocation = false;
    private boolean autoRefresh = true;
    private boolean mTestMode;
    private String mVersion;
    /**
     * hasWindow gates all loading, and isDisplayed records whether the last load attempt was
     * queued, so a focus gain reloads only after a skipped attempt.
     */
    private boolean hasWindow;
    private boolean isDisplayed;
    private String network;
    private String responseUrl;
    String userAgent;
    private IAdListener listener;
    ProgressDialog mProgressDialog;
    /**
     * A single worker thread runs manager setup and ad loads one at a time, and tasks with equal
     * delays run in the order they were scheduled.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private AdManager mAdManager;
    String mZaldarenAd;
    WebView mWebView;


    public AdLayout(Activity context, String appID, String platformID, String userID, int width, int height,
                    int bkColor, int fontColor, int order, int age, String gender, boolean isAllowLocation,
                    boolean isTestMode) {
        super(context);
        mAge = age;
        mGender = gender;
        mOrder = order;
        mAppID = appID;
        mPlathormID = platformID;
        mUserID = userID;
        mTestMode = isTestMode;
        mWidth = width;
        mHeight = height;
        init(context, bkColor, fontColor);
        setAllowLocation(isAllowLocation);
        loadAd();
        initProgressDialog();
    }



    void setAdManager(AdManager value) {
        mAdManager = value;
    }

    AdManager getAdManager() {
        return mAdManager;
    }

    void setActivityReference(WeakReference<Activity> activityReference) {
        this.activityReference = activityReference;
    }

    WeakReference<Activity> getActivityReference() {
        return activityReference;
    }

    void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public String getFakeNetwork() {
        return network;
    }

    // Reads the value of the "network" key from the JSON-like response text
    private String getNetworkFromResponse(String response) {
        // Spaces are stripped so that { "network" : "abc" } becomes {"network":"abc"} and matches
        // the one literal prefix; the characters up to the next quote, here abc, are returned.
        response = response.replace(" ", "");
        int position = response.indexOf("{\"network\":\"");
        // Null when that exact prefix is absent, for example when network is not the first key of
        // its object.
        if (position < 0)
            return null;
        position += "{\"network\":\"".length();
        StringBuilder builder = new StringBuilder("");
        while (response.charAt(position) != '"') {
            builder.append(response.charAt(position));
            position++;
        }
        return builder.toString();
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setAge(int age) {
        // Ages outside 1..99 are ignored and the previous value is kept.
        if (age > 0 && age < 100)
            mAge = age;
    }

    public void setGender(String gender) {
        // Only the first letter is kept, lower-cased, so "Male" becomes "m"; null or empty input
        // leaves the gender unchanged.
        if (gender != null && gender.length() > 0)
            mGender = gender.toLowerCase().substring(0, 1);
    }

    public void setFontColor(int color) {
        mTextColor = color;
    }

    public void setBGColor(int color) {
        mBgColor = color;
    }

    @SuppressWarnings("deprecation")
    private void init(Context context, int bkColor, int fontColor) {
        // The cast requires the context to be an Activity; the constructor passes its Activity
        // parameter here.
        activityReference = new WeakReference<Activity>((Activity) context);

        mTextColor = fontColor;
        mBgColor = bkColor;
        Activity activity = activityReference.get();
        // If the Activity is already gone, no WebView is made and hasWindow stays false, so
        // checkAndLoadAd will not queue loads.
        if (activity != null) {
            mVersion = AdUtils.getAppVersion(activity);
            mWebView = new WebView(activity);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setSaveEnabled(true);
            mWebView.setFocusable(true);
            RelativeLayout.LayoutParams adWebViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adWebViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setWebViewClient(new ZaldarenWebViewClient(this));
            addView(mWebView, adWebViewParams);

            // Captured once here and later passed along when a click opens a new activity.
            userAgent = mWebView.getSettings().getUserAgentString();

            // Starting as displayed and windowed lets the constructor's loadAd request
            // immediately.
            isDisplayed = true;
            hasWindow = true;
        }
    }

    private void initProgressDialog() {
        // Created after the constructor's first loadAd; the WebViewClient dismisses it when a page
        // finishes.
        mProgressDialog = new ProgressDialog(activityReference.get());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
    }

    public void setAdListener(IAdListener bannerListener) {
        this.listener = bannerListener;
    }

    public void setAppID(String value) {
        mAppID = value;
    }

    public void setPlatformID(String value) {
        mPlathormID = value;
    }

    public void setUserID(String value) {
        mUserID = value;
    }

    public void setAllowLocation(boolean value) {
        mAllowLocation = value;
        // Enabling starts location tracking. Disabling removes the listeners and clears the
        // coordinates, so no stale position is sent.
        if (value) {
            LocationUtil.init(activityReference.get());
        } else {
            LocationUtil.removeAllLocationListeners();
            mLatitude = "";
            mLongtitude = "";
        }
    }

    public void setLocation(double latitude, double longtitude)
    {
        // Automatic location is turned off first because disabling clears the coordinates; the
        // fixed values set afterwards are then sent unchanged.
        setAllowLocation(false);
        mLatitude = Double.toString(latitude);
        mLongtitude = Double.toString(longtitude);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindow) {
        this.hasWindow = hasWindow;
        // Regaining focus reloads only when an earlier checkAndLoadAd was skipped; losing focus
        // removes the WebView's child views.
        if (this.hasWindow) {
            if (!isDisplayed) {
                isDisplayed = true;
                loadAd();
            }
        } else {
            mWebView.removeAllViews();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With hasWindow false, later checkAndLoadAd calls skip loading; stopAds has the same
        // effect.
        this.hasWindow = false;
    }

    public void stopAds() {
        hasWindow = false;
    }

    private void loadAd() {
        checkAndLoadAd(false);
    }

    private void loadAdDelayed() {
        // Only delayed loads depend on autoRefresh; loadAd always tries.
        if (autoRefresh) {
            checkAndLoadAd(true);
        }
    }

    private void checkAndLoadAd(boolean isDelayedLoad) {
        if (hasWindow && getVisibility() == View.VISIBLE) {
            if (mAdManager == null) {
                // Setup is queued with zero delay ahead of the load task, so on the single worker
                // thread it runs before that load.
                scheduler.schedule(new ManagerInitRunnable(this, mUserID, mAppID, mPlathormID, mVersion, mTextColor,
                        mOrder, mTestMode), 0, TimeUnit.SECONDS);
            }

            long delay = 0;
            if (isDelayedLoad) {
                // The refresh delay is the manager's cycle in seconds, or 30 when that cycle is
                // zero or negative.
                delay = mAdManager.mTimeCycle > 0 ? mAdManager.mTimeCycle : 30;
            }

            if (mAllowLocation) {
                // Coordinates are refreshed only when a fix exists; otherwise the previous strings
                // are sent again.
                Location location = LocationUtil.getCurrentLocation();
                if (location != null) {
                    mLatitude = Double.toString(location.getLatitude());
                    mLongtitude = Double.toString(location.getLongitude());
                }
            }

            // The runnable gets the targeting values current at scheduling time, so setter calls
            // made later affect only later loads.
            scheduler.schedule(new LoadAdRunnable(this, mTextColor, mBgColor, mAge, mGender, mLatitude, mLongtitude),
                    delay, TimeUnit.SECONDS);
        } else {
            // Marks the ad as not shown so the next focus gain calls loadAd.
            isDisplayed = false;
        }
    }

    /**
     * Blocking network call; the caller gets the response body read into memory, and the client
     * is shut down.
     */
    private InputStream fetch(String urlString) throws IOException {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(urlString);
            HttpResponse response = httpClient.execute(request);
            // The whole body is buffered before the finally block shuts the connection manager
            // down, so the returned stream stays readable.
            return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    private void scaleWebView(String data) throws IOException {
        float width = 0;
        float height = 0;
        // Factor applied to the current WebView zoom, which is read on the UI thread.
        float scale = 1;
        // Finds double-quoted src attributes written directly after "<img "; group 1 is the URL.
        Pattern pattern = Pattern.compile("<img src=\"([^\"]+)");
        Matcher matcher = pattern.matcher(data);
        while (matcher.find()) {
            // This pattern has one group, so each matched URL is fetched once.
            int groupCount = matcher.groupCount();
            for (int i = 1; i <= groupCount; i++) {
                InputStream inputStream = fetch(matcher.group(i));
                if (inputStream != null) {

                    Drawable d = null;
                    Bitmap bitmap = null;
                    try {
                        d = Drawable.createFromStream(inputStream, "src");
                        // A drawable that is not a BitmapDrawable makes the cast throw. The
                        // exception is swallowed and the markup fallback below is used.
                        bitmap = ((BitmapDrawable) d).getBitmap();
                    } catch (Exception e) {
                    }
                    if (d == null || bitmap == null) {
                        // Image could not be decoded: fall back to the size attributes in the markup
                        String t1 = "";
                        String t2 = "";
                        // Takes the first height attribute anywhere in the markup, not necessarily
                        // this image's. For height="50" the match is height="50" plus the closing
                        // quote, and the two replaces leave "50".
                        Pattern pHeight = Pattern.compile("\\bheight=\"(\\d+)(?:$|\\D)");
                        Matcher mHeight = pHeight.matcher(data);
                        if (mHeight.find()) {
                            t1 = mHeight.group();
                            t1 = t1.replace("height=\"", "");
                            t1 = t1.replace("\"", "");
                        }
                        Pattern pWidth = Pattern.compile("\\bwidth=\"(\\d+)(?:$|\\D)");
                        Matcher mWidth = pWidth.matcher(data);
                        if (mWidth.find()) {
                            t2 = mWidth.group();
                            t2 = t2.replace("width=\"", "");
                            t2 = t2.replace("\"", "");
                        }

                        // A found height is enough. If the width text is empty or does not parse,
                        // originalWidth stays 0 and only the height counts. If height="50px" gives
                        // "50p", the height parse throws and both stay 0.
                        if (t1.length() != 0) {
                            int originalHeight = 0;
                            int originalWidth = 0;
                            try {
                                originalHeight = Integer.parseInt(t1);
                                originalWidth = Integer.parseInt(t2);
                            } catch (Exception e) {
                            }
                            // Width and height are maximised independently across all images, so
                            // they may come from different images.
                            if (originalHeight > height) {
                                height = originalHeight;
                            }
                            if (originalWidth > width) {
                                width = originalWidth;
                            }
                        }
                    } else {
                        int originalWidth = bitmap.getWidth();
                        int originalHeight = bitmap.getHeight();
                        if (originalWidth > width) {
                            width = originalWidth;
                        }
                        if (originalHeight > height) {
                            height = originalHeight;
                        }
                    }
                }
            }
        }

        // The tallest image is scaled to the view height. With mHeight 50 and a 100-pixel image,
        // scale is 0.5 and a width of 640 becomes 320. When no height above 1 is found, width is
        // zeroed and scale stays 1.
        if (height > 1) {
            float i = (float) mHeight / (float) height;
            scale = i;
            width *= i;
        } else {
            width = 0;
        }
        Resources r = this.getResources();
        int origWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, r.getDisplayMetrics());
        // The scaled width is used only when it lies strictly between mWidth-120 and mWidth. For
        // example, with mWidth 320 it must be above 200 and below 320; otherwise the full mWidth,
        // converted from dp, is used.
        if (width > mWidth - 120 && width < mWidth) {
            origWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, r.getDisplayMetrics());
        }
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(origWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
        final RelativeLayout.LayoutParams scaleViewParams = p;
        final float initialScale = scale;
        // Layout changes must run on the UI thread; the final copies carry the computed values
        // into the runnable.
        activityReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.setLayoutParams(scaleViewParams);
                // The initial scale is a percentage: the current zoom times 100 times the factor,
                // so a zoom of 1.0 and a factor of 0.5 give 50.
                mWebView.setInitialScale((int) (initialScale * (mWebView.getScale() * 100)));
            }
        });
    }

    void showReceivedAd(final String xAd) {
        // isResponseNull is a static AdManager flag shared by all layouts. The network is parsed
        // only for a non-null response; otherwise the previous value remains.
        if (!AdManager.isResponseNull) {
            network = getNetworkFromResponse(xAd);
        }
        try {
            // Sizing failures, such as an image download error, are only logged, and the ad is
            // still loaded at the current size.
            scaleWebView(xAd);
        } catch (Exception e) {
            AdLog.d(class_tag, "Cant scale \n" + e.toString());
        }
        mZaldarenAd = xAd;
        // The runnable reads mZaldarenAd when it runs on the UI thread, not when it is posted.
        activityReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadDataWithBaseURL(null, mZaldarenAd, "text/html", "utf-8", null);
            }
        });
        // The listener is called on this thread right after the load is posted, without waiting
        // for the page to finish.
        if (!AdManager.isResponseNull) {
            if (listener != null) {
                listener.onReceivedAd(this);
            }

        } else {
            if (listener != null) {
                listener.onFailedToReceiveAd(this);
            }
        }
    }

    public String getZaldarenAd() {
        return mZaldarenAd;
    }

}
