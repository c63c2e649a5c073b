/*
 * Prepares ad content for a WebView. handleAdUrl appends size query parameters to an ad URL: the
 * banner render size, or the screen size in dp matched to the requested orientation. isInvalidUrl
 * screens http URLs against keywords from the settings. loadWebView decodes Base64 content and
 * loads it as HTML, or wraps it in an iframe page when it decodes to an http(s) URL, and returns a
 * two-element array of a WebViewResultCode and the loaded URL or null.
 */
package com.vallania.sdk.base.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.webview.Base64Validator;
import com.vallania.sdk.base.common.webview.WebViewResultCode;
import com.vallania.sdk.base.network.AdResponse;

@Keep
public class SdkUtil {
    /**
     * Interstitials use the w/h keys and banners use rw/rh; each key begins with "&", so the URL
     * is expected to carry a query already.
     */
    private static final String PARAMS_INTERSTITIAL_WIDTH = "&w=";
    private static final String PARAMS_INTERSTITIAL_HEIGHT = "&h=";
    private static final String PARAMS_BANNER_WIDTH = "&rw=";
    private static final String PARAMS_BANNER_HEIGHT = "&rh=";

    /**
     * Returns url unchanged when adResponse is null or url is empty; parameters are added only
     * when neither key of the pair already appears, so a URL holding just one of them is left as
     * it is.
     */
    public static String handleAdUrl(Context context, String url, int screenOrientation, AdResponse adResponse) {
        if(adResponse == null || TextUtils.isEmpty(url)){
            return url;
        }
        StringBuilder newUrlSB = new StringBuilder(url);
        if(adResponse.isBannerAdType()){
            if(!newUrlSB.toString().contains(PARAMS_BANNER_WIDTH)
                    && !newUrlSB.toString().contains(PARAMS_BANNER_HEIGHT)){
                int renderWidth = adResponse.getRenderWidth();
                int renderHeight = adResponse.getRenderHeight();
                // Non-positive render sizes default to 320 by 50; for example, width 0 and height
                // 90 gives &rw=320&rh=90.
                renderWidth = renderWidth > 0 ? renderWidth : 320;
                renderHeight = renderHeight > 0 ? renderHeight : 50;
                newUrlSB.append(PARAMS_BANNER_WIDTH)
                        .append(renderWidth)
                        .append(PARAMS_BANNER_HEIGHT)
                        .append(renderHeight);
            }
        }else{
            if(!newUrlSB.toString().contains(PARAMS_INTERSTITIAL_WIDTH)
                    && !newUrlSB.toString().contains(PARAMS_INTERSTITIAL_HEIGHT)){
                float density = context.getResources().getDisplayMetrics().density;
                // Guards against a zero density so the divisions below cannot produce infinite
                // values.
                density = density > 0 ? density : 1;
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                // Pixels become dp, truncated; for example, 1080x2400 at density 2.75 gives
                // 392x872.
                screenWidth = (int) (screenWidth / density);
                screenHeight = (int) (screenHeight / density);
                // Width and height swap when the measured shape disagrees with the requested
                // orientation; for example, portrait requested with 872x392 measured yields
                // &w=392&h=872, and other orientation values never swap.
                boolean isSwap1 = (screenOrientation == Configuration.ORIENTATION_PORTRAIT && screenWidth > screenHeight);
                boolean isSwap2 = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE && screenWidth < screenHeight);
                if(isSwap1 || isSwap2){
                    int temp = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = temp;
                }
                newUrlSB.append(PARAMS_INTERSTITIAL_WIDTH)
                        .append(screenWidth)
                        .append(PARAMS_INTERSTITIAL_HEIGHT)
                        .append(screenHeight);
            }
        }
        return newUrlSB.toString();
    }

    /**
     * Returns true only for a url starting with "http" when allUrlAsSafe is false and no allowed
     * keyword is contained in it; a keyword "all" allows every url, and non-http urls are never
     * reported invalid.
     */
    public static boolean isInvalidUrl(final String url, final boolean allUrlAsSafe) {
        if ((url.startsWith("http") && !allUrlAsSafe)) {
            final String[] safeUrls = SettingsHolder.flags.config.allowedUrlKeywords;
            for (final String s : safeUrls) {
                if ("all".equals(s)) {
                    return false;
                }
                if (url.contains(s)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static Object[] loadWebView(WebView view, String baseUrl, String html) {
        String url = null;
        // Null content returns DATA_IS_NULL before Base64 validation; invalid Base64 gives
        // BASE64_ERROR and any throwable during decoding or loading gives TRY_CATCH, each with a
        // null URL.
        if (html == null) {
            return new Object[]{WebViewResultCode.DATA_IS_NULL, null};
        }
        try {
            if (!Base64Validator.isValid(html)) {
                return new Object[]{WebViewResultCode.BASE64_ERROR, null};
            }
            // Flag 0 is Base64.DEFAULT, and the bytes become text in the platform default charset.
            html = new String(Base64.decode(html, 0));
            boolean isURL = URLUtil.isHttpsUrl(html) || URLUtil.isHttpUrl(html);
            if(isURL){

                String template = "<html>\n"
                        + "<head>\n"
                        + "    <meta charset=\"utf-8\">\n"
                        + "    <title>Sample Media</title>\n"
                        + "</head>\n"
                        + "\n"
                        + "<body\n"
                        + "    style='user-select:none;user-drag:none;-webkit-touch-callout:none;touch-callout:none;-o-touch-callout:none;-moz-touch-callout:none;'>\n"
                        + "    <style>\n"
                        + "        *,\n"
                        + "        *::before,\n"
                        + "        *::after {\n"
                        + "            margin: 0;\n"
                        + "            padding: 0;\n"
                        + "            box-sizing: border-box;\n"
                        + "        }\n"
                        + "\n"
                        + "        .right-bottom-icon {\n"
                        + "            position: fixed;\n"
                        + "            bottom: 0px;\n"
                        + "            right: 0px;\n"
                        + "            width: 10px;\n"
                        + "            height: 10px;\n"
                        + "            z-index: 9999;\n"
                        + "        }\n"
                        + "    </style>\n"
                        + "    <iframe id=\"ad-container\" allow=\"autoplay\" src=\"{iframe_url}\" scrolling=\"no\" frameborder=\"0\" style=\"width:100%;height:100%\"></iframe>\n"
                        + "</body>\n"
                        + "\n"
                        + "</html>";

                // The decoded URL goes as-is into the iframe src and is also returned as the
                // second array element; plain HTML leaves that element null.
                String html2 = template.replace("{iframe_url}", html);
                view.loadDataWithBaseURL(baseUrl, html2, "text/html", "utf-8", null);
                url = html;
            }else{
                view.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
            }
        }catch (Throwable t){
            return new Object[]{WebViewResultCode.TRY_CATCH, null};
        }
        return new Object[]{WebViewResultCode.NORMAL, url};
    }
}
