package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The "cooldownAdvertGame" start condition: the common trigger fields plus the cooldown.
 */
class BehaviourSpec : PromoTriggerConfig() {

    @SerializedName("cooldown")
    var cooldown: Int = 0
        private set
}
