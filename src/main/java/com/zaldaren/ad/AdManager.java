/*
 * Builds an ad request URL from app, user and device settings, fetches it over HTTP and wraps the
 * returned markup in an HTML page whose style depends on the kind of content. getAd is the single
 * path through the class: it formats the URL, sends a GET with the stored user agent, reads the
 * body to text, fetches a refresh rate through ParamsParser once per process, then classifies the
 * body and passes it to parseResponse. The static isResponseNull and paramsFetched are shared by
 * every instance, and getAd rewrites isResponseNull on each call. The colour setters and
 * setUserAgent take effect only if called before getAd, which reads those fields.
 */
package com.zaldaren.ad;

import android.graphics.Color;
import android.util.Log;

import com.zaldaren.ad.obj.AdParams;
import com.zaldaren.ad.utils.AdLog;
import com.zaldaren.ad.utils.AdUtils;
import com.zaldaren.ad.utils.ParamsParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.b.a_2;
import org.b.d;

public class AdManager {

    private static final String class_tag = AdManager.class.getName();
    /**
     * Public and static, so it reflects the last getAd call of any instance; it is true after a
     * missing body, a request failure or content that isNoAd rejects.
     */
    public static boolean isResponseNull = false;
    private static boolean paramsFetched = false;
    /**
     * Refresh rate from the first successful params fetch, shared by all instances; it stays -1
     * until then.
     */
    private static int sRefreshRate = -1;
    /**
     * Copied from sRefreshRate at the end of every getAd call that reads a body.
     */
    public int mTimeCycle = -1;

    private String mUserID;
    private String mAppID;
    private int mWidth;
    private int mHeight;
    private String mPlathormName;
    private String mVersion;
    private String mStringColor;
    private String mBgColor;
    public String mDeviceID;
    private String userAgent;
    private String url;
    private int mOrder;

    private boolean mTestMode;

    public AdManager(String deviceID, String userID, String appID, String plathormName, int default_width, int default_height,
                     String version, int color, int orderType, boolean testMode) {
        this.mUserID = userID;
        this.mAppID = appID;
        this.mPlathormName = plathormName;
        this.mVersion = version;
        // The request URL always asks for a 320 by 50 ad.
        this.mWidth = 320;
        this.mHeight = 50;
        // Text colour starts from the constructor argument and can be replaced later by
        // setFontColor.
        this.mStringColor = colorToString(color);
        this.mDeviceID = deviceID;
        this.mOrder = orderType;
        this.mTestMode = testMode;
    }


    /**
     * Turns a colour int into six lowercase hex digits, red then green then blue, dropping alpha;
     * each channel is padded to two digits, so red 10, green 128 and blue 255 give "0a80ff".
     */
    private String colorToString(int color) {
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        String colorStr = "";
        if (red.length() == 1)
            colorStr += "0";
        colorStr += red;
        if (green.length() == 1)
            colorStr += "0";

        colorStr += green;

        if (blue.length() == 1)
            colorStr += "0";

        colorStr += blue;
        return colorStr;
    }

    /**
     * Reads the whole stream as text, adding a newline after every line, and closes the stream; it
     * returns null if reading or closing throws, because the return in the finally block overrides
     * the normal result.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            AdLog.e(class_tag, "Caught IOException in convertStreamToString()", e);
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                AdLog.e(class_tag, "Caught IOException in convertStreamToString()", e);
                return null;
            }
        }
        return sb.toString();
    }


    /**
     * Both checks are plain substring tests, so any text that contains img or script matches, not
     * only a tag.
     */
    private boolean isBannerAd(String content) {
        return (content != null && !content.equals("")) && content.contains("img");
    }

    private boolean isScriptAd(String content) {
        return (content != null && !content.equals("")) && content.contains("script");
    }

    /**
     * Wraps content in an html document whose head depends on the content type. Banner is checked
     * first, so content that matches both banner and script gets the banner style. Only the plain
     * style uses mStringColor, for links. Content that isNoAd rejects yields an empty string
     * rather than a page.
     */
    private String parseResponse(String content, boolean isBanner, boolean isScript) {
        if (isNoAd(content)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("<html><head>");
            if (isBanner) {
                // mBgColor is concatenated as it is, so before setBGColor is called it is null and
                // the CSS reads background-color:null.
                builder.append("<style type=\"text/css\">" +
                        "body {-webkit-tap-highlight-color: rgba(0, 0, 0, 0); margin:0px;padding:0px; text-align: center; " +
                        "vertical-align:middle; background-color:" + mBgColor + ";} " +
                        "p{margin:0px;padding:0px; width:100%; text-align:center; }" +
                        "</style></head>");
            } else if (isScript) {
                builder.append("<style>* {margin:0;padding:0;}</style></head>");
            } else {
                builder.append("<style type=\"text/css\">" +
                        "body {-webkit-tap-highlight-color: rgba(0, 0, 0, 0); margin:0px;padding:0px; " +
                        "text-align: center; background-color:" + mBgColor + "} p{margin:0px;padding:0px; width:100%; text-align:center;} a:link{color:#" +
                        mStringColor + "; padding-top:15px; display:block} a:visited{color:#" +
                        mStringColor + "; padding-top:15px; display:block}</style></head>");
            }
            // No body tag is added; the ad markup follows the head directly.
            builder.append(content).append("</html>");
            return builder.toString();
        }

    }

    /**
     * Returns the wrapped ad HTML, an empty string when there is no ad or a request error, or null
     * if closing the stream fails.
     */
    public String getAd(int age, String gender, String lat, String lng) {
        HttpClient httpclient = new DefaultHttpClient();
        // Fills the URL template with fourteen values in this order; the result is kept in url for
        // getUrl.
        url = String.format(AdUtils.adURL, mWidth, mHeight, mPlathormName, mOrder, mUserID, mAppID, mVersion, mDeviceID, age, gender, lat, lng,AdUtils.getLibVersion(), mTestMode);
        HttpGet httpget = new HttpGet(url);

        // A missing user agent is only logged, and the request is still sent.
        if (userAgent == null || userAgent.length() == 0) {
            String message = "Empty user agent in request server AD";
            Log.e(class_tag, "Critical error '" + message + "'");
        }
        httpget.setHeader("User-Agent", userAgent);

        InputStream content = null;
        d bootstrap = new d();
        a_2 imageOption = bootstrap.a();

        imageOption.c(true);
        imageOption.b(true);
        imageOption.a(true);

        AdLog.d(class_tag, "Compiled url " + url);
        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            // Without an entity there is nothing to read, so the shared flag marks no ad and the
            // params fetch is skipped.
            if (entity == null) {
                isResponseNull = true;
                return "";
            }
            content = entity.getContent();
            String contentStr = convertStreamToString(content);

            // Parameters are fetched at most once per process, after the first response with a
            // body. Until then mTimeCycle stays -1. A failure here is logged and the ad already
            // read is still returned.
            if (!paramsFetched) {
                try {
                    String URL = String.format(AdUtils.paramsURL,mPlathormName,mAppID,mVersion,AdUtils.getLibVersion());
                    ParamsParser parser = new ParamsParser(URL, userAgent);
                    AdParams params = parser.fetchParams();
                    // Only a non-null result marks params as fetched, so a failed or empty fetch
                    // is retried on the next getAd call.
                    if (parser != null && params != null) {
                        paramsFetched = true;
                        sRefreshRate = params.getRefreshRate();
                    }
                } catch (Exception e) {
                    AdLog.e(class_tag, "Caught Exception while fetching params in getAd()", e);
                }
            }
            // Runs every time a body is read, so instances created after the fetch also pick up
            // the shared rate.
            mTimeCycle = sRefreshRate;
            boolean isScriptContainer = isScriptAd(contentStr);
            boolean isBanner = isBannerAd(contentStr);
            // A null contentStr from a read failure counts as no ad, and parseResponse then
            // returns an empty string.
            isResponseNull = isNoAd(contentStr);
            return parseResponse(contentStr, isBanner, isScriptContainer);

        } catch (ClientProtocolException e) {
            AdLog.e(class_tag, "Caught ClientProtocolException in getAd()", e);
            isResponseNull = true;
            return "";
        } catch (IOException e) {
            AdLog.e(class_tag, "Caught IOException in getCustom()", e);
            isResponseNull = true;
            return "";
        } catch (IllegalStateException e) {
            AdLog.e(class_tag, "Caught IllegalStateException in getAd()", e);
            isResponseNull = true;
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e(class_tag, "CaughtException in getAd() see stack trace");
            isResponseNull = true;
            return "";
        } finally {
            // The body stream is closed here too, after convertStreamToString has already tried to
            // close it; if closing fails, the client is shut down and this return makes getAd
            // return null instead of the ad.
            if (content != null) {
                try {
                    content.close();
                } catch (IOException e) {
                    AdLog.e(class_tag, "Caught IOException while closing input stream", e);
                    httpclient.getConnectionManager().shutdown();
                    return null;
                }
            }
            // Each call creates its own client and shuts it down here, so no connection is reused
            // across getAd calls.
            httpclient.getConnectionManager().shutdown();
        }
    }

    public String getUrl() {
        return url;
    }

    public String getmAppID() {
        return mAppID;
    }

    public String getmUserID() {
        return mUserID;
    }

    /**
     * Content counts as an ad only if it contains href or script; a bare image tag with no link
     * counts as no ad.
     */
    protected boolean isNoAd(String content) {
        return content == null || content.equals("")
                || (!content.contains("href") && !content.contains("script"));
    }

    public void setBGColor(int bgColor) {
        // -1 is stored as the text null, which parseResponse writes into the CSS; any other value
        // becomes # plus six hex digits, such as "#0a80ff".
        if (bgColor == -1) {
            mBgColor = "null";
        } else {
            mBgColor = "#" + colorToString(bgColor);
        }
    }

    public void setFontColor(int color) {
        mStringColor = colorToString(color);
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setmAppID(String mAppID) {
        this.mAppID = mAppID;
    }

    public void setmUserID(String mUserID) {
        this.mUserID = mUserID;
    }

}
