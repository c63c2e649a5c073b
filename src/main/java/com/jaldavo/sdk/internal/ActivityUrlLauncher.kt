/*
 * Opens a URI string by starting an ACTION_VIEW activity from the held context, turning a missing
 * handler into an IllegalArgumentException.
 */
package com.jaldavo.sdk.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class ActivityUrlLauncher(
    private val context: Context,
) : UriOpener {
    override fun openUri(uri: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (exception: ActivityNotFoundException) {
            // The original exception is kept as the cause.
            throw IllegalArgumentException("Can't open $uri.", exception)
        }
    }
}
