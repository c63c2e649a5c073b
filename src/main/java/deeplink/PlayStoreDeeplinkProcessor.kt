package deeplink

import android.app.Activity
import android.content.Context
import android.net.Uri

import io.bidmachine.util.B_2
import io.bidmachine.util.F_2
import io.bidmachine.util.k_2
import io.bidmachine.util.toIntent
import io.bidmachine.util.u_2

internal class PlayStoreDeeplinkProcessor : DeeplinkProcessor {

    /**
     * Check if URI have id param and correct domain/scheme
     */
    override fun canHandle(uri: Uri): Boolean {
        return try {
            when (uri.scheme) {
                "market" -> uri.host == "details" &&
                        uri.queryParameterNames.contains("id")

                else -> uri.host == "play.google.com" &&
                        uri.queryParameterNames.contains("id") &&
                        (uri.path == "/d" || uri.path == "/store/apps/details")
            }
        } catch (t: Throwable) {
            false
        }
    }

    override fun processUrl(context: Context, uri: Uri, adParams: k_2?) {
        val inlineInstallUri = uri.buildInlineInstallUri()
        F_2.onUiThreadWithArgSafely(tryInlineInstall(context, inlineInstallUri), adParams)
    }

    fun tryInlineInstall(context: Context, uri: Uri): u_2 {
        try {
            val intent = uri.toIntent(false).apply {
                setPackage("com.android.vending")
                putExtra("overlay", true)
                putExtra("callerId", context.packageName)
            }
            // Launches only when some activity resolves the intent. Otherwise, or on any
            // exception, u_2.FAIL is returned.
            if (intent.resolveActivity(
                    context.packageManager
                ) != null
            ) {
                // An Activity context launches with startActivityForResult and request code 0.
                // Other contexts use plain startActivity.
                if (context is Activity) {
                    context.startActivityForResult(intent, 0)
                } else {
                    context.startActivity(intent)
                }
                return u_2(
                    true,
                    B_2.InlineInstall
                )
            }
        } catch (t: Throwable) {
            // Any failure is reported as FAIL below
        }
        return u_2.FAIL
    }
}
