/*
 * Shows a full-screen, untitled interstitial ad in one of two modes, chosen by the boolean extra
 * "isLanvitec": a JavaScript-enabled WebView loading the "url" extra, or a banner built by
 * scanning the "url" extra as HTML. In banner mode, onCreate shows a cancelable progress dialog,
 * then buildBannerLayout starts background downloads for the banner and close images and posts the
 * results back with runOnUiThread. The listener held by AdManager is told onAdOpened in onStart,
 * onAdClicked on a tap or banner click, and onAdClosed in onDestroy. progressDialog is shared
 * state that every exit path clears through dismissProgressDialog.
 */
package com.xi.ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xi.utils.AdLog;
import com.xi.utils.AdUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdInterstitialActivity extends Activity {

    /**
     * Banner height from the "height" extra; buildBannerLayout uses it only as a layout weight,
     * with 40 reserved for the close strip.
     */
    private int adHeight = 0;
    private String adUrl = null;
    private String imageUrl = null;
    private String clickUrl = null;
    ImageView bannerView = null;
    ImageView closeButton = null;

    private ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();

        boolean isLanvitec = intent.getBooleanExtra("isLanvitec", false);
        // The web-page branch never shows the progress dialog, so the dismiss calls in onPause and
        // onDestroy only clear a null field there.
        if (isLanvitec) {
            String url = intent.getStringExtra("url");
            loadWebPage(url);
        } else {
            int adWidth = intent.getIntExtra("width", 0);
            adHeight = intent.getIntExtra("height", 0);
            adUrl = intent.getStringExtra("url");
            String market = intent.getStringExtra("market");
            if(market != null) {
                AdPlatform.valueOf(market);
            }

            progressDialog = null;
            // The dialog stays up until the first banner image finishes loading or the user
            // cancels it; if adUrl has no img tag with a matching URL, nothing dismisses it
            // automatically.
            showProgressDialog();

            buildBannerLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AdLog.v("AdInterstitialActivity", "onDestroy");
        // The dialog is dismissed before the listener is told, so nothing the listener does can
        // find it still attached to this activity.
        dismissProgressDialog();
        AdEventListener2 listener = AdManager.getInstance().getListener();
        if(listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only dismissed when finishing, so the dialog is not left attached to a window that is
        // going away; a plain pause keeps it showing.
        if (isFinishing()) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a restart after the activity was stopped, so onAdOpened
        // can fire more than once for a single ad.
        AdEventListener2 listener = AdManager.getInstance().getListener();
        if(listener != null) {
            listener.onAdOpened();
        }
    }

    // Cross-promo interstitial shown as a web page
    private void loadWebPage(String url) {
        final WebView webView = new WebView(this);
        setContentView(webView);

        WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(true);
            settings.setDefaultTextEncodingName("utf-8");

        webView.loadUrl(url);
        // A single tap is turned into performClick, which runs the click listener below and
        // reports onAdClicked.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                webView.performClick();
                return false;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the WebView still scrolls, zooms
                // and follows links normally.
                return false;
            }
        });
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEventListener2 listener = AdManager.getInstance().getListener();
                if(listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    // Banner Interstitials
    private void buildBannerLayout() {
        LinearLayout parentLayout = new LinearLayout(this);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(parentLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setBackgroundColor(Color.YELLOW);

        setContentView(parentLayout);

        LinearLayout.LayoutParams skipViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 40);
        RelativeLayout closeButtonLayout = new RelativeLayout(this);
        closeButtonLayout.setLayoutParams(skipViewParams);
        closeButtonLayout.setBackgroundColor(Color.BLACK);

        RelativeLayout.LayoutParams skipButtonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new ImageView(this);
        closeButton.setLayoutParams(skipButtonParams);
        closeButtonLayout.addView(closeButton);

        bannerView = new ImageView(this);
        bannerView.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams bannerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (adHeight-40));

        bannerView.setLayoutParams(bannerViewParams);

        // Banner is added first, so the close strip sits below it.
        parentLayout.addView(bannerView);
        parentLayout.addView(closeButtonLayout);

        String hrefPart = "<[^>]+href\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
        Pattern aTag = Pattern.compile(hrefPart);
        String srcPart = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
        Pattern imgTag = Pattern.compile(srcPart);
        String urlPart = "\\(?\\b(https?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
        Pattern urlReg = Pattern.compile(urlPart);

        // Only the first tag carrying an href is used; the URL pattern then picks the first
        // http(s) or www address inside that tag, which becomes clickUrl.
        Matcher aTagMatcher = aTag.matcher(adUrl);

        if (aTagMatcher.find()) {
            String aTagHtml = aTagMatcher.group();
            Matcher urlMatcher = urlReg.matcher(aTagHtml);

            // The banner click handler is attached only when the first href tag yields a matching
            // URL.
            if (urlMatcher.find()) {
                clickUrl = urlMatcher.group();
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                        startActivity(browserIntent);
                        AdEventListener2 listener = AdManager.getInstance().getListener();
                        if(listener != null) {
                            listener.onAdClicked();
                        }
                        // The ad closes after opening the browser, which in turn triggers
                        // onAdClosed from onDestroy.
                        finish();
                    }
                });
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Scans every img tag in adUrl; the first src matching the URL pattern becomes the
        // displayed banner image.
        Matcher m = imgTag.matcher(adUrl);

        while(m.find()) {
            String currentImgTag = m.group();
            Matcher matchUrl = urlReg.matcher(currentImgTag);

            if (matchUrl.find()) {
                final String src = matchUrl.group();

                if(imageUrl == null) {
                    imageUrl = src;

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A bitmap already in AdManager.cachedBanner is shown in place of
                            // imageUrl, so once one banner is cached no download happens here.
                            Bitmap image = AdManager.cachedBanner;
                            if(image == null)
                                image = AdUtils.downloadBitmap(imageUrl);

                            final Bitmap bitmap = image;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cache is written on the UI thread and only when still
                                    // empty, so the first loaded bitmap, or null if that download
                                    // failed, is kept.
                                    if(AdManager.cachedBanner == null)
                                        AdManager.cachedBanner = bitmap;

                                    bannerView.setImageBitmap(bitmap);
                                    // Dismissing here ends the loading state; a null bitmap clears
                                    // the banner view and still dismisses.
                                    dismissProgressDialog();
                                }
                            });
                        }
                    });
                    thread.start();
                } else {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AdUtils.downloadBitmap(src);
                        }
                    });
                    thread.start();
                }
            }
        }

        // The close button image is fetched from a fixed address on its own thread; until it
        // arrives the close button has no image, though its click listener is already set.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap image = AdUtils.downloadBitmap("http://cdn.example/ad3/transact/static/banner_22/skip.png");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeButton.setImageBitmap(image);
                    }
                });
            }
        });
        thread.start();
    }

    private void showProgressDialog() {
        // Indeterminate and cancelable, so the back key cancels it and the listener then closes
        // the whole activity.
        progressDialog = ProgressDialog.show(this, "", "Loading ...", true, true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissProgressDialog();
                finish();
            }
        });
    }

    private void dismissProgressDialog() {
        // The field is nulled on both paths, so repeated calls from cancel, image load, onPause
        // and onDestroy are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        } else {
            progressDialog = null;
        }
    }
}
