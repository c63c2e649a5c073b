/*
 * Sends collect-event state to the shop server and turns server-side failures into stream errors.
 * syncState serializes its maps and lists to JSON with the shared Gson instance and drops empty
 * values before the request. Every response then passes through checkSuccess.
 */
package app.statistics

import app.api.dto.CollectEventSyncResponse
import app.json.GsonProvider
import com.rentania.mpuzzle.android.collectevent.core.PointsOperation
import com.google.gson.Gson
import com.evrito.api.ApiServers
import io.reactivex.Single

class RemoteEventStatsApi(private val evritoApi: ApiServers): EventStatsApi {

    private val gson: Gson = GsonProvider.gson

    override fun getStatistics(): Single<CollectEventSyncResponse> = super.getStatistics()

    override fun startEvent(event: String?): Single<CollectEventSyncResponse> = super.startEvent(event)

    override fun syncState(
        returnStats: Boolean,
        data: Map<Int, Map<String, Int>>?,
        points: List<PointsOperation>?,
        boosts: Int?,
        products: List<String>?,
        eventName: String?
    ): Single<CollectEventSyncResponse> {
        // A null map or points list is passed on as null instead of being turned into JSON text.
        val dataStr = data?.let { gson.toJson(data) }
        val pointsStr = points?.let { gson.toJson(points) }
        // Zero or negative boosts, and an empty product list, are sent as null, just like missing
        // values.
        val boostsVal = if (boosts != null && boosts > 0) boosts else null
        val productsVal = if (products != null && products.isNotEmpty()) products else null
        return evritoApi.shopServer.eventStats(
            if (returnStats) 1 else 0,
            dataStr,
            pointsStr,
            boostsVal,
            productsVal,
            eventName
        ).map(::checkSuccess)
    }

    /**
     * Fails the Single with a generic Exception that includes the server's error text whenever
     * isSuccess is false.
     */
    private fun checkSuccess(response: CollectEventSyncResponse): CollectEventSyncResponse {
        if (response.isSuccess()) {
            return response
        }
        throw Exception("API error: ${response.error}")
    }
}
