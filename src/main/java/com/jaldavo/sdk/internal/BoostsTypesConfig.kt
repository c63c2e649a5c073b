/*
 * Holds five integer counts that Gson fills from the JSON keys magnet, fireworks, ghost, preview
 * and edges. Each count starts at 0 and keeps that value when its key is absent. The setters are
 * private, so other code can only read the counts. Equality, hashing and the string form all use
 * these five fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BoostsTypesConfig {

    @SerializedName("magnet") var magnet: Int = 0
        private set

    @SerializedName("fireworks") var fireworks: Int = 0
        private set

    @SerializedName("ghost") var ghost: Int = 0
        private set

    @SerializedName("preview") var preview: Int = 0
        private set

    @SerializedName("edges") var edges: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostsTypesConfig) return false

        if (magnet != other.magnet) return false
        if (fireworks != other.fireworks) return false
        if (ghost != other.ghost) return false
        if (preview != other.preview) return false
        if (edges != other.edges) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31; for example, all fields at 1
        // gives 1, 32, 993, 30784, then 954305.
        var result = magnet
        result = 31 * result + fireworks
        result = 31 * result + ghost
        result = 31 * result + preview
        result = 31 * result + edges
        return result
    }

    override fun toString(): String {
        return "BoostsTypesConfig(magnet=$magnet, fireworks=$fireworks, ghost=$ghost, preview=$preview, edges=$edges)"
    }
}
