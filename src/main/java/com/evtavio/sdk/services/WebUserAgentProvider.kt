/*
 * Looks up the platform WebView default user agent once per process and returns the cached string
 * on later calls.
 */
package com.evtavio.sdk.services

import android.content.Context
import android.webkit.WebSettings
import com.evtavio.sdk.interfaces.utility.IAMDebug

class WebUserAgentProvider {
    companion object {
        private var cachedUserAgent: String? = null

        fun getWebUserAgent(context: Context, amDebug: IAMDebug): String {
            if (cachedUserAgent == null) {
                // On failure the empty string is cached, so later calls do not retry and return
                // it.
                cachedUserAgent = try {
                    WebSettings.getDefaultUserAgent(context)
                } catch (e: Exception) {
                    amDebug.log("Failed to get default user agent: ${e.message}")
                    ""
                }
            }
            return cachedUserAgent ?: ""
        }
    }
}
