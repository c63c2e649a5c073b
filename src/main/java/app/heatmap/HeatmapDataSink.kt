package app.heatmap

import com.evrito.feature.heatmap.data.HeatmapScreenData
import kotlinx.coroutines.flow.Y_2

interface HeatmapDataSink {
    suspend fun init()

    fun isEnabled(): Y_2<Boolean>

    /**
     * Unlike init this does not suspend, so callers need no coroutine to send.
     */
    fun sendScreenData(heatmapData: HeatmapScreenData)
}
