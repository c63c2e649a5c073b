// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: URI and intent helpers.
package io.bidmachine.util

import android.content.Intent
import android.net.Uri

fun parseUri(url: String): Uri = Uri.parse(url.trim())

fun Uri.toIntent(newTask: Boolean): Intent = Intent(Intent.ACTION_VIEW, this).apply {
    if (newTask) {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

fun Uri.Builder.appendQueryParametersFrom(uri: Uri): Uri.Builder {
    for (name in uri.queryParameterNames) {
        for (value in uri.getQueryParameters(name)) {
            appendQueryParameter(name, value)
        }
    }
    return this
}
