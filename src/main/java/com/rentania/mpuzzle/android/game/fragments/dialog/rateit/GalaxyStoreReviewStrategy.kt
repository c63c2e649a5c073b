/*
 * Checks whether the Samsung store app supports in-app review and, if so, asks it for a review
 * deeplink and opens it. isAvailable checks the device and a positive review version in the
 * store's meta-data. runOrFallback calls requestReviewDeeplink, which registers a receiver,
 * broadcasts a request and waits up to 5 seconds for the reply. With a deeplink it starts the
 * store screen; otherwise, or if that launch fails, it calls fallback. The receiver unregisters
 * itself on reply, on timeout or on cancellation.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.jaldavo.sdk.internal.AvailabilityGate
import com.jaldavo.sdk.internal.ReviewType
import com.rentania.utils.device.DeviceUtils

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import retrofit2.HttpException
import timber.log.Timber

class GalaxyStoreReviewStrategy(private val activity: Activity) : AvailabilityGate {
    override fun isAvailable(): Boolean =
        DeviceUtils.isSamsungDevice() && isInAppReviewSupported()

    /**
     * If the store app is not installed, getApplicationInfo throws NameNotFoundException, which is
     * caught below as unsupported.
     */
    private fun isInAppReviewSupported(): Boolean {
        return try {
            val applicationInfo: ApplicationInfo = activity.getPackageManager().getApplicationInfo(
                GALAXY_STORE_PACKAGE_NAME,
                PackageManager.GET_META_DATA
            )
            val metaData: Bundle? = applicationInfo.metaData
            // A missing Bundle and a missing key both give 0, so such a store counts as
            // unsupported.
            val apiVersion: Int = if ((metaData != null)) metaData.getInt(KEY_INAPP_REVIEW_VERSION, 0) else 0
            apiVersion > 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override suspend fun runOrFallback(fallback: () -> Unit): ReviewType {
        // Only HttpException and non-runtime throwables are treated as failures; other runtime exceptions propagate.
        val deeplink = try {
            requestReviewDeeplink()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Timber.w(e, "open: Galaxy Store review authority request failed")
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (t: Throwable) {
            Timber.w(t, "open: Galaxy Store review authority request failed")
            null
        }
        // A null deeplink covers a timeout, a reply without authority, an empty URI and any caught
        // failure, and all of these go to fallback.
        if (deeplink != null) {
            val galaxyIntent = Intent()
                .setData(Uri.parse(deeplink))
                .setPackage(GALAXY_STORE_PACKAGE_NAME)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                )
            val launched = try {
                activity.startActivity(galaxyIntent)
                true
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: ActivityNotFoundException) {
                Timber.w(e, "open: failed to start Galaxy Store review screen")
                false
            } catch (e: RuntimeException) {
                throw e
            } catch (t: Throwable) {
                Timber.w(t, "open: failed to start Galaxy Store review screen")
                false
            }
            // fallback runs at most once per call, either for a missing deeplink or for a failed
            // launch.
            if (!launched) fallback()
        } else {
            fallback()
        }
        // The same value is returned whether the store opened or fallback ran.
        return ReviewType.EXTERNAL_STORE
    }

    /**
     * Returns null if no reply comes within 5000 ms. The timeout cancels the inner wait, and its
     * cancellation handler then removes the receiver.
     */
    private suspend fun requestReviewDeeplink(): String? = withTimeoutOrNull(5000L.toDuration(DurationUnit.MILLISECONDS)) {
        // Registering, unregistering and sending all use this one context, because a receiver must
        // be unregistered from the context it was registered on.
        val appContext = activity.applicationContext
        suspendCancellableCoroutine<String?> { continuation ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    try {
                        // The receiver unregisters itself before reading the reply, so one request
                        // handles only one answer. An error here is ignored, for example when
                        // cancellation already removed the receiver.
                        appContext.unregisterReceiver(this)
                    } catch (_: Throwable) {
                    }

                    val hasAuthority = intent.getBooleanExtra(RESPONSE_EXTRA_HAS_AUTHORITY, false)
                    val deeplinkUrl = intent.getStringExtra(RESPONSE_EXTRA_DEEPLINK_URI)
                    val errorCode = intent.getIntExtra(RESPONSE_EXTRA_ERROR_CODE, 0)
                    Timber.d("Galaxy Store review authority: hasAuthority=$hasAuthority errorCode=$errorCode")

                    // A late reply that comes after a timeout or cancellation is dropped.
                    if (continuation.isActive) {
                        // For example, hasAuthority true with deeplinkUri set resumes with that
                        // URI. hasAuthority false, or a null or empty URI, resumes with null, and
                        // errorCode is only logged.
                        continuation.resume(
                            if (hasAuthority && !deeplinkUrl.isNullOrEmpty()) deeplinkUrl else null
                        )
                    }
                }
            }

            // The response is broadcast by the Galaxy Store app, so the receiver has to be exported.
            ContextCompat.registerReceiver(
                appContext,
                receiver,
                IntentFilter(RESPONSE_ACTION),
                ContextCompat.RECEIVER_EXPORTED
            )

            // This handler is installed before the request is sent, so cancelling at any point
            // after registration removes the receiver.
            continuation.invokeOnCancellation {
                try {
                    appContext.unregisterReceiver(receiver)
                } catch (_: Throwable) {
                }
            }

            // The request is sent last, after the receiver and handler are in place, so a quick
            // reply cannot be missed.
            val request = Intent(REQUEST_ACTION)
                .setPackage(GALAXY_STORE_PACKAGE_NAME)
                .putExtra(EXTRA_CALLER_PACKAGE, appContext.packageName)
            appContext.sendBroadcast(request)
        }
    }

    /**
     * The request action, the response action and the extra keys must match what the store app
     * sends and expects.
     */
    private companion object {
        const val GALAXY_STORE_PACKAGE_NAME = "com.sec.android.app.samsungapps"
        const val REQUEST_ACTION = "com.sec.android.app.samsungapps.REQUEST_INAPP_REVIEW_AUTHORITY"
        const val RESPONSE_ACTION = "com.sec.android.app.samsungapps.RESPONSE_INAPP_REVIEW_AUTHORITY"
        const val EXTRA_CALLER_PACKAGE = "callerPackage"
        const val RESPONSE_EXTRA_HAS_AUTHORITY = "hasAuthority"
        const val RESPONSE_EXTRA_DEEPLINK_URI = "deeplinkUri"
        const val RESPONSE_EXTRA_ERROR_CODE = "errorCode"
        const val KEY_INAPP_REVIEW_VERSION = "com.sec.android.app.samsungapps.review.inappReview"
    }
}
