/*
 * Picks which named config flow a user enters and keeps at most one active. Campaign attribution
 * data and deep links are matched against a fixed list of flow names, then passed to
 * checkAndActivateFlow. That method refuses when storage already holds a flow, and it gates
 * payingflow and LOWEF on payer status. Activation saves the flow, announces it on newConfigFlow
 * and reports it to analytics, while the query methods only read the stored flow.
 */
package com.rentania.utils.configflow

import com.rentania.mpuzzle.android.activities.navigation.intent.DeepLinkIntent
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.payer.PayerStatusManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class ConfigFlowManagerImpl(
    val storage: ConfigFlowStorage,
    val payerStatusManager: PayerStatusManager,
    val analyticsManager: EvritoAnalyticsManager
) : ConfigFlowRepository {
    /**
     * With no replay, only collectors subscribed at emit time see an activation; one extra slot
     * with DROP_OLDEST means emit never suspends, and a slow collector keeps only the latest flow.
     */
    private val _newConfigFlowEvents = MutableSharedFlow<ConfigFlow>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val newConfigFlow: SharedFlow<ConfigFlow>
        get() = _newConfigFlowEvents.asSharedFlow()

    override suspend fun getCurrentFlow(): ConfigFlow? {
        return storage.getFlow()
    }

    /**
     * A missing stored flow gives false, and the id must match exactly, including case.
     */
    override suspend fun isPayingFlowActive(): Boolean {
        return getCurrentFlow()
            ?.id
            ?.equals("payingflow")
            ?: false
    }

    override suspend fun isAlternativeFlowActive(): Boolean {
        return getCurrentFlow()
            ?.id
            ?.equals("alternativestartflow")
            ?: false
    }

    /**
     * Storage is written before the event is emitted, and analytics is sent last.
     */
    private suspend fun activateFlow(flow: ConfigFlow, source: FlowSource) {
        Timber.d("Flow activated: ${flow.id}")
        storage.saveFlow(flow)
        _newConfigFlowEvents.emit(flow)
        analyticsManager.sendFlowStart(flow, source)
    }

    /**
     * The first activated flow stays: while storage holds any flow, later calls return unchanged.
     * payingflow needs a payer, LOWEF needs a non-payer, and every other id activates
     * unconditionally.
     */
    override suspend fun checkAndActivateFlow(flow: ConfigFlow, source: FlowSource) {
        val existingFlow = getCurrentFlow()
        if (existingFlow != null) {
            Timber.d("Has active flow: ${existingFlow.id}")
            return
        }
        when (flow.id) {
            "payingflow" -> {
                if (payerStatusManager.isPayer()) {
                    activateFlow(flow, source)
                } else {
                    Timber.d("Can't activate payingflow. User isPayer = false")
                }
            }

            "LOWEF" -> {
                if (payerStatusManager.isPayer()) {
                    Timber.d("Can't activate LOWEF. User isPayer = true")
                } else {
                    activateFlow(flow, source)
                }
            }

            else -> {
                activateFlow(flow, source)
            }
        }
    }

    override suspend fun checkAppsFlyerParams(data: Map<String, *>) {

        // Извлекаем все необходимые значения
        val possibleKeys = listOf("c", "campaign", "af_adset", "af_ad")
        // Absent keys and non-string values are dropped.
        val keyValues = possibleKeys.mapNotNull { key ->
            data[key] as? String
        }
        val allFlowNames = listOf(
            "firstpuzzleads",
            "MHF",
            "morecheckpoints",
            "LOWEF",
            "payingflow",
            "HPF"
        )
        // Matching is by case-sensitive substring, and list order decides ties: a campaign
        // "x_LOWEF_payingflow" yields LOWEF because LOWEF comes before payingflow.
        val matchingFlowName = allFlowNames.firstOrNull { flowName ->
            keyValues.any { campaign ->
                campaign.contains(flowName)
            }
        }
        if (matchingFlowName != null) {
            val campaignId = data["pid"] as? String
            // "c" wins over "campaign", and "pid" is recorded as the media source.
            val campaignName = (data["c"] as? String) ?: (data["campaign"] as? String)
            val flow = ConfigFlow(matchingFlowName)
            val source = FlowSource(
                deeplinkActivated = false,
                campaignName = campaignName,
                mediaSource = campaignId
            )
            checkAndActivateFlow(flow, source)
        }
    }

    override suspend fun checkDeeplink(deepLink: DeepLinkIntent) {
        val campaignId = deepLink.uri.getQueryParameters("campaign")
            .firstOrNull()

        val source = deepLink.uri.getQueryParameters("media_source")
            .firstOrNull()

        // A link without media_source counts as organic, which is stored as deeplinkActivated.
        val isOrganic = source == null
        // A deep link without a path activates nothing.
        val deeplinkPath = deepLink.path ?: return
        val allFlowNames = listOf(
            "firstpuzzleads",
            "MHF",
            "morecheckpoints",
            "LOWEF",
            "payingflow",
            "HPF"
        )
        // Unlike attribution data, a path must equal a flow name exactly.
        if (deeplinkPath in allFlowNames) {
            val flow = ConfigFlow(deeplinkPath)
            val source = FlowSource(
                deeplinkActivated = isOrganic,
                campaignName = campaignId,
                mediaSource = source
            )
            checkAndActivateFlow(flow, source)
        }
    }
}
