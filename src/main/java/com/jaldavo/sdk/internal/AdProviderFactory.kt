package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Factory creating an ad adapter for each [AdFormat2].
 *
 * @property scope Scope handed to the created adapters
 * @property mediationConfiguration Mediation settings; supplies the native banner refresh time
 */
class AdProviderFactory(
    private val scope: CoroutineScope,
    private val mediationConfiguration: MediationConfiguration
) : AdapterFactory {

    /**
     * Creates the adapter for the specified ad type.
     *
     * @param type The type of ad to create an adapter for
     * @return An implementation of [EventSink2] specific to the requested ad type
     */
    override fun createAdapter(type: AdFormat2): EventSink2 {
        // No else branch, so a new AdFormat2 value will not compile until it is mapped here.
        return when (type) {
            // Only native banners take a refresh time from the mediation settings.
            AdFormat2.NATIVE_BANNER -> {
                NativeBannerReloadPolicy(
                    scope,
                    mediationConfiguration.getNativeRefreshTime()
                )
            }

            AdFormat2.BANNER -> {
                BannerAdPhase(
                    scope
                )
            }

            // Interstitial and reward share one policy class; passing type lets that class tell
            // them apart.
            AdFormat2.INTERSTITIAL -> {
                FullscreenReloadPolicy(
                    scope,
                    type
                )
            }

            AdFormat2.REWARD -> {
                FullscreenReloadPolicy(
                    scope,
                    type
                )
            }
        }
    }
}
