package com.jaldavo.sdk.internal

import java.io.Serializable
import ads.RewardLocation

class PlacementInfo(val type: RewardPlacement, val location: RewardLocation?, val placement: RewardTypeInfo?) : Serializable {

    /**
     * Only the type is set; location and placement stay null.
     */
    constructor(type: RewardPlacement) : this(type, null, null)
}
