/*
 * Recognises app store links and opens them in the store app as an overlay install, then reports
 * the outcome to an optional callback. openUri rewrites the link through PlayStoreInstallUris and
 * dispatches the result of startInlineInstall.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class PlayStoreUriHandler : DeepLinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        return runCatching {
            when (uri.scheme) {
                "market" -> {
                    uri.host == "details" &&
                            uri.queryParameterNames.contains("id")
                }

                else -> {
                    uri.host == "play.google.com" &&
                            uri.queryParameterNames.contains("id") &&
                            (uri.path == "/d" ||
                                    uri.path == "/store/apps/details")
                }
            }
        }.getOrDefault(false)
    }

    override fun openUri(context: Context, uri: Uri, callback: ResultCallback5?) {
        val installUri = PlayStoreInstallUris.buildInstallUri(uri)
        InstallResultDispatcher.dispatch(startInlineInstall(context, installUri), callback)
    }

    fun startInlineInstall(
        context: Context,
        uri: Uri,
    ): InstallResult {
        // Any exception in this block falls through to InstallResult.failed().
        runCatching {
            val intent: Intent = IntentUtils.createIntent(uri, false)
            intent.`setPackage`("com.android.vending")
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", context.packageName)
            // A null result means no installed activity accepts the intent, which also ends in
            // failure.
            val activities = intent.resolveActivity(context.packageManager)
            if (activities != null) {
                // An Activity launches with request code 0 so that it can receive a result; other
                // contexts use a plain start.
                if (context is Activity) {
                    context.startActivityForResult(intent, 0)
                } else {
                    context.startActivity(intent)
                }
                // Success means only that the store activity was started, not that an install
                // finished.
                return InstallResult(true, EventMessage2.InlineInstall)
            }
        }
        return InstallResult.failed()
    }
}
