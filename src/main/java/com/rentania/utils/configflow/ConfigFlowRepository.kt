/*
 * Contract for observing, reading and activating config flows, with checks driven by deep links
 * and AppsFlyer data.
 */
package com.rentania.utils.configflow

import com.rentania.mpuzzle.android.activities.navigation.intent.DeepLinkIntent
import kotlinx.coroutines.flow.Flow

interface ConfigFlowRepository {

    /**
     * This may emit null, so collectors must handle a null value.
     */
    val newConfigFlow: Flow<ConfigFlow?>
    suspend fun getCurrentFlow(): ConfigFlow?
    suspend fun checkAndActivateFlow(flow: ConfigFlow, source: FlowSource)
    suspend fun checkDeeplink(deepLink: DeepLinkIntent)
    /**
     * The map values are nullable, so any entry may carry null.
     */
    suspend fun checkAppsFlyerParams(data: Map<String, Any?>)
    suspend fun isPayingFlowActive(): Boolean
    suspend fun isAlternativeFlowActive(): Boolean
}
