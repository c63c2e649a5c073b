/*
 * Single entry point bundling the waterfall, the settings, the impression stream and a shutdown
 * call.
 */
package com.evrito.maxapplovin.api.mediation

import kotlinx.coroutines.flow.Flow

interface MediationService {
    val waterfall: AdWaterfall
    val settings: MediationSettings
    val impression: Flow<ImpressionData>
    fun shutdown()
}
