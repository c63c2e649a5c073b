/*
 * Turns integer error codes into AdError2 cases, with one path for WebView error constants and
 * another for the ad codes that match AdError2's defaults.
 */
package io.oblatec.internal.banner

import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_TIMEOUT

internal class AdErrorMapper {
    /**
     * Only host-lookup and timeout errors get named cases; any other WebView code becomes Custom
     * and keeps that raw number.
     */
    fun webViewToAdError(webViewError: Int): AdError2 {
        return when (webViewError) {
            ERROR_HOST_LOOKUP -> AdError2.UnknownHost()
            ERROR_TIMEOUT -> AdError2.Timeout()
            else -> AdError2.Custom(webViewError, "Unknown error")
        }
    }

    /**
     * Converts an int error code to AdError2 sealed class
     * @param errorCode Integer error code
     * @return AdError2 subclass representing the error
     */
    fun getError(errorCode: Int): AdError2 {
        // Each key equals the default code of the case it builds, so getError(8013) returns
        // Timeout() with code 8013; any unlisted code becomes Custom with the same number.
        return when (errorCode) {
            0 -> AdError2.NoError()
            8001 -> AdError2.UnknownHost()
            8003 -> AdError2.Unknown()
            8004 -> AdError2.NoInventory()
            8006 -> AdError2.LoadAfterRelease()
            8010 -> AdError2.NoAds()
            8011 -> AdError2.NoSuitableAdSize()
            8012 -> AdError2.ViewSizeNotSet()
            8013 -> AdError2.Timeout()
            8054 -> AdError2.NetworkNotAvailable()
            else -> AdError2.Custom(errorCode, "Unknown error")
        }
    }
}
