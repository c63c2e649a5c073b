/*
 * Shows a link clicked in an HTML banner, receiving the link and user agent as intent extras from
 * AdBanner. Play site links and market-scheme links are handed to the system through urlHandler,
 * and the activity finishes. Other links load in a full-screen WebView whose client handles every
 * later navigation. When one specific shop package is installed, each navigation is first turned
 * into an EAN product number and opened through that shop's details intent.
 */
package com.xi.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.xi.utils.AdLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtendableActivity extends Activity {
    public static final String className = ExtendableActivity.class.getName();

    /**
     * Starts the view intent from the Application context, so it still works after finish() has
     * been called right after sending the message.
     */
    Handler urlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) msg.obj));
            intent.setFlags(268435456);
            ExtendableActivity.this.getApplication().startActivity(intent);
        }
    };

    private WebView webView;

    private class NookWebViewClient extends WebViewClient {
        private NookWebViewClient() {
        }

        /**
         * Scans the whole installed package list on every navigation.
         */
        private boolean hasNookShop(Context context) {
            for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
                if (pi.packageName.equals("com.bn.nook.shop")) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true on every path means the WebView never navigates on its own; each
            // branch loads or redirects explicitly.
            if (hasNookShop(ExtendableActivity.this)) {
                String ean = "";
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    // With redirects off, the Location header of the first response carries the
                    // target URL the EAN is read from. If the header is missing, new URL(null)
                    // throws MalformedURLException and the EAN is read from the original URL
                    // instead.
                    con.setInstanceFollowRedirects(false);
                    ean = extractEan(new URL(con.getHeaderField("Location")));
                } catch (MalformedURLException e) {
                    AdLog.e(ExtendableActivity.className, "MalformedURLException in shouldOverrideUrlLoading()", e);
                    try {
                        ean = extractEan(new URL(url));
                    } catch (MalformedURLException e2) {
                        AdLog.e(ExtendableActivity.className, "Second MalformedURLException in  shouldOverrideUrlLoading()", e2);
                    }
                } catch (IOException e) {
                    // After an I/O failure the EAN stays empty and the link simply loads in the
                    // WebView.
                    AdLog.e(ExtendableActivity.className, "IOException in shouldOverrideUrlLoading()", e);
                }
                if (ean.length() != 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.sdk.shop.details");
                    intent.putExtra("product_details_ean", ean);
                    ExtendableActivity.this.startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
            } else if (url.startsWith("market://")) {
                Message msg = new Message();
                msg.obj = url;
                // Hands the market link to the system and closes this screen.
                ExtendableActivity.this.urlHandler.sendMessage(msg);
                ExtendableActivity.this.finish();
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        private String extractEan(URL url) {
            String ean = "";
            // Example: a URL containing /e/9781234567890?x=1 gives 9781234567890.
            Matcher matcher = Pattern.compile("/e/\\w+").matcher(url.toString());
            if (matcher.find()) {
                ean = matcher.group().replace("/e/", "");
            } else {
                AdLog.w(ExtendableActivity.className, "Nook ean is empty!");
                // Fallback for a query parameter: ?ean=123&x=1 gives 123, while mean=5 does not
                // match because ean must start at a word boundary.
                Matcher matcher2 = Pattern.compile("\\bean=(\\d+)(?:$|\\D)").matcher(url.toString());
                if (matcher2.find()) {
                    ean = matcher2.group(1);
                }
            }
            return ean;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before any content view is set.
        requestWindowFeature(1);
        this.webView = new WebView(this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // The user agent comes from the banner's WebView, so pages here see the same browser
        // identity as the ad.
        this.webView.getSettings().setUserAgentString(getIntent().getStringExtra("user_agent_message"));
        this.webView.setSaveEnabled(true);
        this.webView.setFocusable(true);
        String url = getIntent().getStringExtra("url_message");
        this.webView.setWebViewClient(new NookWebViewClient());
        // Play links skip the WebView and go to the system; finish() runs before the handler does,
        // which is why the handler uses the Application context.
        if (url.startsWith("https://play.google.com")) {
            Message msg = new Message();
            msg.obj = url;
            this.urlHandler.sendMessage(msg);
            finish();
            return;
        }
        // Other links start loading before the view is attached; the client then handles any
        // navigation from the page.
        this.webView.loadUrl(url);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1, -1);
        setContentView(this.webView, viewParams);
    }
}
