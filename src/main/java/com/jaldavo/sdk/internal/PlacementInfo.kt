/*
 * Serializable reward type with optional location and placement; the one-argument constructor
 * leaves both null.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import ads.RewardLocation
import ads.RewardType

class PlacementInfo(val type: RewardType, val location: RewardLocation?, val placement: RewardTypeInfo?) : Serializable {

    constructor(type: RewardType) : this(type, null, null)
}
