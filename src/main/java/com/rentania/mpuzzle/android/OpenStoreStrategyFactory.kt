/*
 * Builds a store opener from a market URI followed by a web store URI, each ending with this app's
 * package name, and passes them in that order.
 */
package com.rentania.mpuzzle.android

import android.content.Context
import android.net.Uri
import com.rentania.utils.StringUtils

class OpenStoreStrategyFactory(private val context: Context) {

    fun getOpenStoreStrategy(): StoreOpener? {
        val uris =mutableListOf<Uri>()

        if (!StringUtils.isEmpty("market://details?id=")) {
            uris.add(Uri.parse("market://details?id=" + context.packageName))
        }
        if (!StringUtils.isEmpty("https://play.google.com/store/apps/details?id=")) {
            uris.add(Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
        }

        // Returns null when no URI was added, so callers must handle a missing opener.
        return if (uris.isNotEmpty()) UriStoreOpener(context, uris) else null

    }
}
