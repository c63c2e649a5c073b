@file:JvmName("InlineInstallUris")

package deeplink

import android.net.Uri

import io.bidmachine.util.appendQueryParametersFrom

/**
 * Create Google Play in-app install formatted [Uri]
 */
fun Uri.buildInlineInstallUri(): Uri = Uri.Builder()
    .scheme("https")
    .authority("play.google.com")
    .path("/d")
    .appendQueryParametersFrom(this)
    .build()
