/*
 * Sets up the AppLovin SDK as one mediation network. initialize() writes the user id, two extra
 * parameters and the consent flag into the SDK, then builds an init configuration that lists every
 * ad unit id. It then suspends until the SDK reports that it is initialized. The wait works by
 * handing a CancellableContinuation to SdkInitListener, which resumes it from the SDK callback.
 */
package com.evrito.maxapplovin.implementation.network

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.builder.AdUnitIdsMap
import com.evrito.maxapplovin.utils.logD
import com.evrito.maxapplovin.utils.Loggable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import mediation.config.MediationConfiguration
import mediation.network.Network2
import kotlin.coroutines.resume

internal class ApplovinNetwork(
    private val context: Context,
    private val adUnitIds: AdUnitIdsMap,
    private val mediationConfiguration: MediationConfiguration
) : Network2 {

    init {
        logD { "create ApplovinNetwork" }
    }

    private suspend fun initApplovinSdk(initConfig: AppLovinSdkInitializationConfiguration) {
        // The coroutine stays suspended until onSdkInitialized fires. If the caller is cancelled
        // first, the wait ends early and the later callback finds the continuation inactive.
        suspendCancellableCoroutine<Unit> { continuation ->
            AppLovinSdk.getInstance(context)
                .initialize(initConfig, SdkInitListener(continuation))
        }
    }

    override suspend fun initialize() {
        logD { "start initialize ApplovinNetwork" }

        val settings = AppLovinSdk.getInstance(context)
            .settings

        // A null userId leaves the SDK's user identifier as it was.
        mediationConfiguration.userId?.let {
            logD { "set user identifier: $it" }
            settings.userIdentifier = it
        }

        // Interstitial ids come first, then reward ids, joined by commas. For example, ["a","b"]
        // and ["c"] become "a,b,c". A format missing from the map adds nothing.
        settings.setExtraParameter(
            "disable_b2b_ad_unit_ids",
            mutableListOf<String>()
                .apply {
                    adUnitIds.mapIdsList[AdFormat.INTERSTITIAL]?.let { addAll(it) }
                    adUnitIds.mapIdsList[AdFormat.REWARD]?.let { addAll(it) }
                }
                .joinToString(",")
        )
        settings.setExtraParameter(
            "weak_performance",
            mediationConfiguration.weakPerformance.toString()
        )

        // Ids of every format are collected in map iteration order. An id listed under two formats
        // appears twice.
        val maxIds = mutableListOf<String>()
            .apply {
                adUnitIds.mapIdsList.forEach { (_, ids) ->
                    addAll(ids)
                }
            }

        // Consent is written before the SDK is initialized below.
        AppLovinPrivacySettings.setHasUserConsent(mediationConfiguration.hasUserConsent, context)

        val initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", context)
            .setMediationProvider("max")
            .setAdUnitIds(maxIds)
            .build()

        initApplovinSdk(initConfig)

        logD { "ApplovinNetwork initialization is DONE" }
    }

    private class SdkInitListener(
        private val continuation: CancellableContinuation<Unit>
    ) : AppLovinSdk.SdkInitializationListener {
        override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
            // This guards against resuming a continuation that is no longer active, for example
            // after cancellation or a second callback.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    companion object : Loggable.TagHolder("[MAX]|[SDK]")
}
