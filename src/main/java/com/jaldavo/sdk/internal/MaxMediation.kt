/*
 * Provides the waterfall. Construction returns at once, after launching a coroutine on the scope
 * with DefaultConfigs.primaryDefault. That coroutine initializes every resolved ad network in turn
 * and only then preloads the waterfall, which the waterfall property exposes as the same instance.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.evrito.maxapplovin.api.mediation.ImpressionData

internal class MaxMediation(
    private val scope: CoroutineScope,
    private val adUnitIds: AdUnitIds,
    private val networksProvider: AdUnitSource,
    private val preloadedWaterfall: Preloadable,
    override val settings: AudioControl,
    override val impression: DataFlow<ImpressionData>,
) : WaterfallProvider {
    init {
        scope.launch(DefaultConfigs.primaryDefault) {
            networksProvider.resolveAds(adUnitIds).forEach { it.initialize() }
            preloadedWaterfall.preload()
        }
    }

    override val waterfall: Preloadable = preloadedWaterfall

    companion object : Tagged.Impl("[MAX]|[MEDIATION]")
}
