/*
 * Handles URIs with the calendar scheme. canHandle filters by scheme. openUri parses the URI into
 * a calendar event and hands it to the intent launcher. When parsing yields nothing, openUri
 * instead reports an invalid MRAID command error through the callback.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.net.Uri

internal class MraidCalendarDeeplinkProcessor(
    private val mraidNativeFeatureUrlParser: MraidNativeFeatureUrlParser,
    private val intentLauncher: IntentLauncher,
) : DeepLinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        // Putting the literal first means a URI with no scheme simply returns false.
        return "calendar" == uri.scheme
    }

    override fun openUri(
        context: Context,
        uri: Uri,
        callback: ResultCallback5?,
    ) {
        val mraidCalendarEvent = mraidNativeFeatureUrlParser.parse(uri)
        if (mraidCalendarEvent == null) {
            Logger.log(TAG, "processUrl (mraidCalendarEvent is null)")
            ErrorNotifier.sendError(ErrorCodes.invalidMraidCommand(), callback)
        } else {
            intentLauncher.launch(context, mraidCalendarEvent, callback)
        }
    }

    companion object {
        private const val TAG = "MraidCalendarDeeplinkProcessor"
    }
}
