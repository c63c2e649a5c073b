package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Serializing this needs the runtime class of location to be Serializable too.
 */
class RewardTypeInfo(private val location: GameLocation) : Serializable {

    fun getLocationName(): String = location.getName()
}
