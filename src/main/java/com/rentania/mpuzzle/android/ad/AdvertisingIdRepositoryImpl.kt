/*
 * Supplies the device advertising ID according to the build flavor. Market and desktop builds get
 * it from Google Play services, and Amazon builds read it from the secure system setting.
 * getAdvertisingId runs this work on the IO dispatcher, which the Play services path needs because
 * it refuses the main thread.
 */
package com.rentania.mpuzzle.android.ad

import android.content.Context
import android.provider.Settings
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.utils.ThreadUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.evrito.api.xcfserver.AdvertisingIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class AdvertisingIdRepositoryImpl(
    private val context: Context,
): AdvertisingIdProvider {

    private fun readSettingsAdvertisingId(): String? {
        return try {
            // Returns null when the setting is absent.
            Settings.Secure.getString(context.contentResolver, "advertising_id").also {
                Timber.d("Advertising ID: %s", it)
            }
        } catch (e: Settings.SettingNotFoundException) {
            null
        }
    }

    /**
     * If Play services is missing or repairable, the error is swallowed silently, and IO errors
     * are logged; all three cases return null.
     */
    private fun fetchGmsAdvertisingId(): String? {
        if (ThreadUtils.isMainThread()) {
            throw IllegalThreadStateException("Don't use main thread for getting ad id")
        }
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).id.also {
                Timber.d("gaid: %s", it)
            }
        } catch (_: GooglePlayServicesNotAvailableException) {

        } catch (_: GooglePlayServicesRepairableException) {

        } catch (e: IOException) {
            Timber.e(e)
        }
        return null
    }

    override suspend fun getAdvertisingId(): String? =
        withContext(Dispatchers.IO) {
            // Any other flavor throws, so a new flavor must get a branch here.
            when {
                BuildFlavor.isMarket() || BuildFlavor.isDesktop() -> fetchGmsAdvertisingId()
                BuildFlavor.isAmazon() -> readSettingsAdvertisingId()
                else -> throw RuntimeException("provide ad id for platform")
            }
        }

}
