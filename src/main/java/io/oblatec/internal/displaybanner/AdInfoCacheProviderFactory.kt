/*
 * Builds cache providers from one shared set of bid request use cases, the placement config
 * parser, banner parameters and the display metrics source.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.internal.adcontrol.PlacementConfigParser
import io.oblatec.internal.bannerconfig.AdViewParams
import io.oblatec.internal.bidrequest.GenerateBidRequestUseCase
import io.oblatec.internal.bidrequest.MakeDisplayBannerBidRequestUseCase

internal interface AdInfoCacheProviderFactory {
    fun create(): AdInfoCacheProvider

    class DefaultAdInfoCacheProviderFactory(
        private val generateBidRequestUseCase: GenerateBidRequestUseCase,
        private val makeBidRequestUseCase: MakeDisplayBannerBidRequestUseCase,
        private val placementConfigParser: PlacementConfigParser,
        private val displayBannerConfig: AdViewParams,
        private val displayMetricsProvider: DisplayMetricsProvider
    ) : AdInfoCacheProviderFactory {
        /**
         * Each call returns a new Base with its own empty cache and adapter info, while the
         * injected dependencies are shared by every provider this factory creates.
         */
        override fun create(): AdInfoCacheProvider {
            return AdInfoCacheProvider.Base(
                generateBidRequestUseCase = generateBidRequestUseCase,
                makeBidRequestUseCase = makeBidRequestUseCase,
                placementConfigParser = placementConfigParser,
                displayBannerConfig = displayBannerConfig,
                displayMetricsProvider = displayMetricsProvider
            )
        }
    }
}
