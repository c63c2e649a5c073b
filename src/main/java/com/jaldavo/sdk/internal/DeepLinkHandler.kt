/*
 * Handlers report whether they accept a URI and open it; handle parses a string URL first, then
 * delegates to openUri.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.net.Uri

internal interface DeepLinkHandler {
    fun canHandle(deepLink: Uri): Boolean
    fun openUri(context: Context, deepLink: Uri, callback: ResultCallback5?)

    fun handle(context: Context, url: String, callback: ResultCallback5?) {
        openUri(context, UriParser.parse(url), callback)
    }

}
