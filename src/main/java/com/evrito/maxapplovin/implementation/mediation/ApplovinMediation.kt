/*
 * Starts AppLovin MAX mediation. Construction launches a coroutine in the supplied scope that
 * initializes each network in turn and then preloads the waterfall, which is exposed unchanged.
 * Shutdown cancels that scope.
 */
package com.evrito.maxapplovin.implementation.mediation

import com.evrito.maxapplovin.api.mediation.ImpressionData
import com.evrito.maxapplovin.api.mediation.MediationService
import com.evrito.maxapplovin.api.mediation.MediationSettings
import com.evrito.maxapplovin.api.mediation.PreloadableWaterfall
import com.evrito.maxapplovin.builder.AdUnitIdsMap
import com.evrito.maxapplovin.utils.Loggable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mediation.network.NetworkFactory

class ApplovinMediation(
    private val scope: CoroutineScope,
    private val adUnitIds: AdUnitIdsMap,
    private val networksProvider: NetworkFactory,
    private val preloadedWaterfall: PreloadableWaterfall,
    override val settings: MediationSettings,
    override val impression: Flow<ImpressionData>,
) : MediationService {

    companion object : Loggable.TagHolder("[MAX]|[MEDIATION]")

    init {
        // initialize every network first, then start preloading the waterfall
        scope.launch(Dispatchers.Default) {
            networksProvider.networks(adUnitIds).forEach {
                it.initialize()
            }

            preloadedWaterfall.preload()
        }
    }

    override val waterfall: PreloadableWaterfall = preloadedWaterfall

    override fun shutdown() {
        // Cancels the whole injected scope, including any initialization or preload still running
        // and any other coroutines launched in it.
        scope.cancel("shutdown MAX Applovin mediation")
    }
}
