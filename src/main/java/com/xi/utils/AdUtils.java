/*
 * Holds stateless helpers and a small set of static fields shared by the ad code: the user agent,
 * device ID, Android ID and library version. Network calls go through openConnection, which sends
 * GET or POST and returns a connection only for HTTP 200; fetchHttpUrl reads the body from it and
 * fetchHttpUrlHeaders reads its headers, each disconnecting when done. downloadBitmap and
 * getImgSize fetch images directly through URL.getContent. scaleWebView hands HTML to
 * ScaleWebViewTask, which calls getImgSize and then posts ApplyScaleTask to size the WebView. User
 * agent and device ID are set once and then kept, so the first value set wins.
 */
package com.xi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUtils {
    static final String TAG = AdUtils.class.getSimpleName();
    private static String libVersion = "default";
    private static String userAgent = null;
    private static String androidId = null;
    private static String deviceId = null;

    /**
     * Builds an RTB-style bid request as a JSON string with one banner impression of w by h; the
     * device's ua and ifa come from the static userAgent and deviceId, so they are absent unless
     * set beforehand.
     */
    public static String buildRtbReq(String appName, String bundle, int w, int h,
                                     double lat, double lng) {
        JSONObject json = new JSONObject();
        try {
            json.put("test", 1);
            JSONObject app = new JSONObject().put("bundle", bundle).put("name", appName)
                    .put("keywords", "key,word").put("id", bundle);
            json.put("app", app);
            json.put("ext", new JSONObject());
            json.put("at", 2);
            JSONObject banner = new JSONObject().put("tagid", "2")
                    .put("bidfloorcur", "USD")
                    .put("banner",
                            new JSONObject().put("h", h)
                                    .put("mimes", new JSONArray().put("text/html").put("image/jpg")
                                            .put("image/gif")).put("pos", 1).put("w", w))
                    .put("id", "testimpid");
            JSONArray imp = new JSONArray().put(banner);
            json.put("imp", imp);

            JSONObject device = new JSONObject();
            // Geo is omitted only when both coordinates are zero; negative values are sent.
            if (lat != 0 || lng != 0)
                device.put("geo", new JSONObject().put("lat", lat).put("country", "US").put("lon", lng));
            device.put("make", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("os", "Android");
            device.put("devicetype", 1);
            device.put("ua", userAgent);
            device.put("ifa", deviceId);
            json.put("device", device);
            json.put("tmax", 100);
            json.put("id", UUID.randomUUID().toString());
        } catch (Exception ex) {
            AdLog.w(TAG, "buildRtbReq Exception: " + ex);
            // Any JSON failure makes the method return null instead of a partial request.
            json = null;
        }

        return (json != null) ? json.toString() : null;
    }

    public static RelativeLayout.LayoutParams copyLayoutParams(RelativeLayout.LayoutParams r) {
        // Casting to MarginLayoutParams selects the constructor that copies size and margins only,
        // so the loop re-adds each nonzero rule, using the array index as the rule verb and the
        // value as its anchor.
        RelativeLayout.LayoutParams n = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) r);
        int[] rules = r.getRules();
        for (int i = 0; i < rules.length; i++) {
            if (rules[i] != 0) {
                n.addRule(i, rules[i]);
            }
        }
        return n;
    }

    public static Bitmap downloadBitmap(final String url) {
        Bitmap bitmap = null;
        AdLog.d(TAG, "Downloading Bitmap: " + url);
        try {
            // Blocks on the network, so callers run it off the UI thread; any failure, including
            // an undecodable stream, yields null.
            InputStream in = (InputStream) new URL(url).getContent();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            AdLog.w(TAG, "Bitmap download error: " + e);
        }

        return bitmap;
    }

    private static HttpURLConnection openConnection(String urlString, String userAgent, String content, Map<String, String> header) {
        HttpURLConnection urlConnection = null;
        boolean isHttps = urlString.startsWith("https");
        try {
            // A non-null content body switches the request to POST; the body is written with the
            // platform default charset.
            String method = (content != null) ? "POST" : "GET";
            AdLog.d(TAG, "HTTP" + (isHttps ? "S " : " ") + method + " URL: " + urlString);
            URL url = new URL(urlString);
            urlConnection = isHttps ? (HttpsURLConnection) url.openConnection() : (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(method);
            urlConnection.setReadTimeout(10 * 1000);
            if (userAgent != null) {
                AdLog.d(TAG, "Using User-Agent: " + userAgent);
                urlConnection.setRequestProperty("User-Agent", userAgent);
            }

            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (content != null) {
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                os.write(content.getBytes());
                os.flush();
                os.close();
            }

            // Check to ack the request
            int resCode = urlConnection.getResponseCode();
            AdLog.d(TAG, "HTTP Response Code: "+resCode+" for URL: "+urlString);
            // Any code other than 200 counts as failure, so 204 or other 2xx responses also
            // produce null.
            if(resCode != HttpURLConnection.HTTP_OK) {
                urlConnection.disconnect();
                urlConnection = null; // set to null if invalid response code
            }
        } catch (Exception e) {
            urlConnection = null;
            AdLog.w(TAG, "AdUtils.fetchHttpUrl Exception: " + e);
        }

        // A non-null result is connected with its status already read; the caller must read it or
        // disconnect it.
        return urlConnection;
    }

    private static String readResponse(HttpURLConnection urlConnection) {
        String responseString = null;
        if (urlConnection != null) {
            BufferedReader reader = null;
            try {
                StringBuilder str = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline, so the result ends with one and CRLF line
                    // endings become LF.
                    str.append(line).append("\n");
                }

                responseString = str.toString();
            } catch (IOException e) {
                AdLog.w(TAG, "AdUtils.fetchHttpUrl Exception: " + e);
                responseString = null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch(IOException e) {
                        AdLog.w(TAG, "AdUtils.fetchHttpUrl Exception: " + e);
                    }
                }
            }
        }

        return responseString;
    }

    public static String fetchHttpUrl(final String urlString, String userAgent, boolean readResponse) {
        return fetchHttpUrl(urlString, userAgent, readResponse, null, null);
    }

    /**
     * Returns the body only when readResponse is true and the request got a 200; otherwise it
     * returns null, even on success, after disconnecting.
     */
    public static String fetchHttpUrl(final String urlString, String userAgent, boolean readResponse, String content, Map<String, String> header) {
        String response = null;
        HttpURLConnection urlConnection = openConnection(urlString, userAgent, content, header);

        if(urlConnection != null && readResponse) {
            response = readResponse(urlConnection);
        } else if (urlConnection != null) {
            urlConnection.disconnect();
        }

        return response;
    }

    public static String fetchHttpUrl(final String urlString) {
        return fetchHttpUrl(urlString, null, false, null, null);
    }

    public static List<String> fetchHttpUrlHeader(String urlString, String userAgent, String content, Map<String, String> header, String key) {
        List<String> value = null;
        // Null when the request failed or the key is absent.
        Map<String, List<String>> headers = fetchHttpUrlHeaders(urlString, userAgent, content, header);
        if(headers != null) {
            value = headers.get(key);
        }
        return value;
    }

    public static Map<String, List<String>> fetchHttpUrlHeaders(String urlString, String userAgent, String content, Map<String, String> myHeader) {
        Map<String, List<String>> headers = null;
        HttpURLConnection urlConnection = openConnection(urlString, userAgent, content, myHeader);

        if(urlConnection != null) {
            // Headers are read before disconnecting; after disconnect the connection can no longer
            // provide them.
            headers = urlConnection.getHeaderFields();
            urlConnection.disconnect();
        }

        return headers;
    }

    public static String getAndroidID(Activity activity) {
        // Cached only once a non-null value is found; if both lookups return null, the next call
        // tries again.
        if (androidId == null) {
            androidId =
                    Settings.Secure.getString(activity.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

            if (androidId == null) {
                androidId =
                        Settings.System.getString(activity.getContentResolver(),
                                Settings.System.ANDROID_ID);
            }
        }
        return androidId;
    }

    /**
     * Returns the app's versionName, or null if the package lookup fails.
     */
    public static String getAppVersion(Activity activity) {
        String version = null;
        try {
            PackageInfo pInfo =
                    activity.getPackageManager().getPackageInfo(
                            activity.getPackageName(), PackageManager.GET_META_DATA);
            if (pInfo != null) {
                version = pInfo.versionName;
            }
        } catch (Exception ex) {
            AdLog.w(TAG, "getAppVersion Exception: " + ex);
        }

        return version;
    }

    /**
     * Returns the largest width and height found across all src attributes in html, as a Point of
     * zeros when none can be measured.
     */
    public static Point getImgSize(String html) {
        // pull dimensions for x,y from the image size given to us by the server
        int maxWidth = 0;
        int maxHeight = 0;

        // Group 2 captures the src value up to the first space or quote, whether or not the value
        // is quoted.
        String patternStr = "src\\s*=\\s*([\"'])?([^ \"']*)";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            for (int i = 1; i <= matcher.groupCount(); i++) {
                Drawable drawable = null;
                Bitmap bitmap = null;
                String netImgName = matcher.group(2);
                if (null != netImgName) {
                    try {
                        AdLog.v(TAG, "Src link: " + netImgName);
                        // Each image is downloaded synchronously just to read its size, so the
                        // caller runs this off the UI thread.
                        InputStream imageStream = (InputStream) new URL(netImgName).getContent();
                        drawable = Drawable.createFromStream(imageStream, "src");
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } catch (Exception e) {
                        AdLog.w(TAG, "Ad Exception: " + e);
                    }

                    if (null != drawable && null != bitmap) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        if (width > maxWidth)
                            maxWidth = width;
                        if (height > maxHeight)
                            maxHeight = height;
                    } else {
                        // When the image cannot be fetched or decoded, the first height="N" and
                        // width="N" attributes anywhere in html are used instead, not necessarily
                        // those of this img tag.
                        String widthStr = "";
                        String heightStr = "";

                        pattern = Pattern.compile("\\bheight=\"(\\d+)(?:$|\\D)");
                        Matcher heightMatcher = pattern.matcher(html);
                        if (heightMatcher.find()) {
                            // The match includes one trailing non-digit, normally the closing
                            // quote, which the replace calls strip; for example height="250"
                            // leaves 250.
                            heightStr = heightMatcher.group();
                            heightStr = heightStr.replace("height=\"", "");
                            heightStr = heightStr.replace("\"", "");
                        }

                        pattern = Pattern.compile("\\bwidth=\"(\\d+)(?:$|\\D)");
                        Matcher widthMatcher = pattern.matcher(html);
                        if (widthMatcher.find()) {
                            widthStr = widthMatcher.group();
                            widthStr = widthStr.replace("width=\"", "");
                            widthStr = widthStr.replace("\"", "");
                        }
                        if (heightStr.length() != 0) {
                            // Height is parsed first, so a missing or bad width still keeps the
                            // parsed height while the width stays 0.
                            int iwidth = 0;
                            int iheight = 0;
                            try {
                                iheight = Integer.parseInt(heightStr);
                                iwidth = Integer.parseInt(widthStr);
                            } catch (Exception e) {
                                AdLog.w(TAG, "getImgSize Exception: " + e);
                            }

                            if (iheight > maxHeight) {
                                maxHeight = iheight;
                            }

                            if (iwidth > maxWidth) {
                                maxWidth = iwidth;
                            }
                        }
                    }
                }
            }
        }

        return new Point(maxWidth, maxHeight);
    }

    public static String getLibVersion() {
        return libVersion;
    }

    /**
     * Created lazily from a WebView's default settings; if that throws, the field stays null and
     * the next call retries. A value set earlier through setUserAgent is returned as is.
     */
    public static String getUserAgent(Activity activity) {
        if (userAgent == null) {
            try {
                userAgent = new WebView(activity).getSettings().getUserAgentString();
            } catch (Exception ex) {
                AdLog.e(TAG, "Cannot get/set user agent: " + ex);
            }
        }
        return userAgent;
    }

    public static boolean isAmazon() {
        return Build.MANUFACTURER.equalsIgnoreCase("amazon")
                || Build.BRAND.equalsIgnoreCase("amazon");
    }

    /**
     * False when activity is null or there is no active network; a connecting network counts as
     * online.
     */
    public static boolean isOnline(Activity activity) {
        boolean isOnline = false;

        if (activity != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null) {
                    isOnline = netInfo.isConnectedOrConnecting();
                }
            }
        }

        return isOnline;
    }

    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(Charset.forName("UTF-8").encode(s));
            byte[] messageDigest = digest.digest();

            // Create Hex String
            BigInteger number = new BigInteger(1, messageDigest);
            // BigInteger drops leading zero bytes, so %032x pads the hex back to the full 32
            // characters.
            String md5 = String.format("%032x", number);
            return md5;
        } catch (NoSuchAlgorithmException e) {
            AdLog.w(TAG, "md5 hash generation exception: " + e);
        }
        return "";
    }

    /**
     * The url argument is scanned as HTML markup for img src values, not loaded as a page.
     */
    public static void scaleWebView(final String url, Activity activity, WebView webivew,
                                    Point size) throws IOException {
        ScaleWebViewTask task = new ScaleWebViewTask(url, activity, webivew, size);
        new Thread(task).run();
    }

    public static void setDeviceId(String id) {
        // Only the first non-null ID is kept; later calls are ignored.
        if (deviceId == null) {
            deviceId = id;
        }
    }

    public static void setLibVersion(String version) {
        libVersion = version;
    }

    public static void setUserAgent(String userAgent) {
        // Same first-value-wins rule as setDeviceId, and it also blocks getUserAgent from
        // replacing the value.
        if (AdUtils.userAgent == null) {
            AdUtils.userAgent = userAgent;
        }
    }

    public static int toPixelUnits(Activity activity, int dipUnit) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds dp times density; for example, 40 dp at density 1.5 gives 60 px, and 33 dp gives
        // 49.5, rounded to 50.
        return Math.round(dipUnit * density);
    }
}
