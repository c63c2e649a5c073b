/*
 * Contract for a receiver of heatmap screen data: suspendable setup, an observable enabled flag
 * and a send call.
 */
package app.heatmap

import com.evrito.feature.heatmap.data.HeatmapScreenData
import kotlinx.coroutines.flow.StateFlow

interface HeatmapDataSink {
    suspend fun init()

    fun isEnabled(): StateFlow<Boolean>

    fun sendScreenData(heatmapData: HeatmapScreenData)
}
