/*
 * Holds the xid, market ids and registration time that Gson fills from the JSON keys named in each
 * annotation, all kept as strings, and serves as a ResponseBody.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class BasicInfoResponse(

    /**
     * Запрашиваемый xid
     */
    @SerializedName("xid")
    val xid: String,

    @SerializedName("puzzles_market_id")
    val puzzles_market_id: String,

    /**
     * Идентификатор рынка запрашиваемого xid
     */
    @SerializedName("market_id")
    val market_id: String,

    @SerializedName("registration_time")
    val registration_time: String
) : ResponseBody {

    /**
     * The text is prefixed GetBasicInfoResponse rather than the class name, so log searches must
     * use that prefix.
     */
    override fun toString(): String {
        return "GetBasicInfoResponse(xid=$xid, puzzles_market_id=$puzzles_market_id, market_id=$market_id, registration_time=$registration_time)"
    }
}
