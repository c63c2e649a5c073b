/*
 * Keeps at most one active event flow. A flow named by a deep link path or an attribution campaign
 * is checked against the stored flow and the payer status. An accepted flow is then persisted,
 * broadcast to collectors and reported to analytics. Later checks read the stored flow, while the
 * shared flow only notifies collectors that are already listening.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConfigFlowManager(
    private val storage: DataSource2,
    private val payerStatusManager: LevelsDataCheck,
    private val analyticsManager: AnalyticsManager
) : EventRepository {

    /**
     * There is no replay and one extra slot with drop-oldest, so emit never suspends and a slow
     * collector sees only the newest flow.
     */
    private val activeFlowChannel = MutableSharedFlow<EventFlow>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    private suspend fun activateFlow(flow: EventFlow, source: FlowSource) {
        Logger5.log("Flow activated: ${flow.name}")
        storage.submit(flow)
        activeFlowChannel.emit(flow)
        analyticsManager.trackFlowStart(flow, source)
    }

    override suspend fun loadEvents(): EventFlow? = storage.fetch()

    override suspend fun isLoaded(): Boolean =
        loadEvents()?.name == "alternativestartflow"

    override suspend fun hasConsent(): Boolean =
        loadEvents()?.name == "payingflow"

    override fun getEventsFlow(): SharedFlow<EventFlow> = activeFlowChannel.asSharedFlow()

    override suspend fun subscribeFlow(flow: EventFlow, source: FlowSource) {
        // Once any flow is stored, every later request is ignored, so the first accepted flow
        // stays.
        loadEvents()?.let {
            Logger5.log("Has active flow: ${it.name}")
            return
        }

        // payingflow needs payer data to be present and LOWEF needs it to be absent. Any other
        // name activates without a check.
        when (flow.name) {
            "payingflow" -> {
                if (payerStatusManager.hasData().not()) {
                    Logger5.log("Can't activate payingflow. User isPayer = false")
                    return
                }
                activateFlow(flow, source)
            }

            "LOWEF" -> {
                if (payerStatusManager.hasData()) {
                    Logger5.log("Can't activate LOWEF. User isPayer = true")
                    return
                }
                activateFlow(flow, source)
            }

            else -> activateFlow(flow, source)

        }
    }

    override suspend fun handleDeepLink(deepLink: DeepLink) {
        val campaign = deepLink.uri.getQueryParameters("campaign").firstOrNull()
        val mediaSource = deepLink.uri.getQueryParameters("media_source").firstOrNull()
        // A link without a media_source parameter counts as directly activated.
        val deeplinkActivated = mediaSource == null

        deepLink.path?.takeIf { path ->
            path in listOf(
                "firstpuzzleads",
                "MHF",
                "morecheckpoints",
                "LOWEF",
                "payingflow",
                "HPF"
            )
        }?.let {
            subscribeFlow(EventFlow(name = it), FlowSource(deeplinkActivated, campaign, mediaSource))
        }
    }

    override suspend fun trackEvent(data: Map<String, *>) {
        val campaigns = mutableListOf<String>()

        val keys = listOf("c", "campaign", "af_adset", "af_ad")
        keys.forEach {
            val campaign = data[it] as? String
            if (campaign != null) {
                campaigns.add(campaign)
            }
        }

        // List order sets priority: the first name found as a substring of any collected campaign
        // wins. For example, the campaign summer_LOWEF_v2 selects LOWEF.
        listOf(
            "firstpuzzleads",
            "MHF",
            "morecheckpoints",
            "LOWEF",
            "payingflow",
            "HPF"
        ).firstOrNull { name -> campaigns.any { it.contains(name) } }?.let {
            val source = data["c"] as? String
            // The campaign id prefers the c value over campaign, and the media source comes from
            // pid.
            val campaignId = source ?: data["campaign"] as? String
            val mediaSource = data["pid"] as? String

            subscribeFlow(EventFlow(it), FlowSource(false, campaignId, mediaSource))
        }
    }
}
