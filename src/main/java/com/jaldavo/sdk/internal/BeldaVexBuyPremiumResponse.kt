/*
 * Gson response model that adds three required values to StatusResponse: the static_server string,
 * an event and a rewards object. The setters are private, so only deserialization fills them, and
 * equals, hashCode and toString use these three alone, not StatusResponse state.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.beldavex.BeldaVexCollectRewardsDto
import app.beldavex.BeldaVexEventDto

class BeldaVexBuyPremiumResponse : StatusResponse() {

    @field:SerializedName("static_server")
    lateinit var staticServer: String
        private set

    @field:SerializedName("event")
    lateinit var event: BeldaVexEventDto
        private set

    @field:SerializedName("rewards")
    lateinit var rewards: BeldaVexCollectRewardsDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeldaVexBuyPremiumResponse) return false

        if (staticServer != other.staticServer) return false
        if (event != other.event) return false
        if (rewards != other.rewards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticServer.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + rewards.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeldaVexBuyPremiumResponse(staticServer=$staticServer, event=$event, rewards=$rewards)"
    }
}
