/*
 * Contract for deeplink handlers. canHandle decides whether a Uri applies, and the String overload
 * of processUrl parses the text with parseUri and forwards the result to the Uri overload.
 */
package deeplink

import android.content.Context
import android.net.Uri

import io.bidmachine.util.k_2
import io.bidmachine.util.parseUri

interface DeeplinkProcessor {
    fun canHandle(uri: Uri): Boolean
    fun processUrl(context: Context, uri: Uri, adParams: k_2?)
    fun processUrl(context: Context, url: String, adParams: k_2?) {
        val uri = parseUri(url)
        processUrl(context, uri, adParams)
    }
}
