/*
 * Handles only URIs whose scheme is exactly "calendar" (case-sensitive). canHandle checks the
 * scheme. processUrl asks the injected parser to read a calendar event from the Uri and hands a
 * non-null event, with the context and adParams, to the injected launcher. When parsing gives
 * null, it logs an error and passes u_2.FAIL with adParams to F_2.onUiThreadWithArgSafely instead
 * of launching.
 */
package deeplink

import android.content.Context
import android.net.Uri

import io.bidmachine.iab.mraid.G_2
import io.bidmachine.iab.utils.g_2
import io.bidmachine.rendering.internal.j_2
import io.bidmachine.util.F_2
import io.bidmachine.util.k_2
import io.bidmachine.util.u_2

class CalendarDeeplinkProcessor(
    private val mraidNativeFeatureUrlParser: G_2,
    private val intentLauncher: j_2
) : DeeplinkProcessor {

    override fun canHandle(uri: Uri): Boolean {
        // A Uri with no scheme has a null scheme here, so it is rejected.
        return SCHEME_CALENDAR == uri.scheme
    }

    override fun processUrl(context: Context, uri: Uri, adParams: k_2?) {
        val mraidCalendarEvent = mraidNativeFeatureUrlParser.parseCalendarEvent(uri)
        if (mraidCalendarEvent == null) {
            g_2.e(TAG, "processUrl (mraidCalendarEvent is null)")
            F_2.onUiThreadWithArgSafely(u_2.FAIL, adParams)
            return
        }
        intentLauncher.a(context, mraidCalendarEvent, adParams)
    }

    companion object {
        private const val TAG = "MraidCalendarDeeplinkProcessor"
        private const val SCHEME_CALENDAR = "calendar"
    }
}
