/*
 * Holds the reply to a collect-event sync, filled by Gson from the JSON keys named in
 * @SerializedName. Setters are private, so values come from deserialization and cannot be changed
 * from outside the class. equals, hashCode and toString cover only these five fields, not anything
 * inherited from StatusResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class CollectEventSyncResponse: StatusResponse() {
    /**
     * If the JSON has no "event" key, this stays uninitialized, and equals, hashCode and toString
     * then throw on access.
     */
    @SerializedName("event")
    lateinit var event: String
        private set

    @SerializedName("points")
    var points: Int = 0
        private set

    /**
     * The JSON key is "boost", while the property is named boosts.
     */
    @SerializedName("boost")
    var boosts: Int = 0
        private set

    @SerializedName("expired")
    var expired = false
        private set

    @SerializedName("start_date")
    var startDate: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectEventSyncResponse) return false

        if (event != other.event) return false
        if (points != other.points) return false
        if (boosts != other.boosts) return false
        if (expired != other.expired) return false
        if (startDate != other.startDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + boosts.hashCode()
        result = 31 * result + expired.hashCode()
        // A null start date contributes 0 to the hash.
        result = 31 * result + (startDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CollectEventSyncResponse(event=$event, points=$points, boosts=$boosts, expired=$expired, startDate=$startDate)"
    }
}
