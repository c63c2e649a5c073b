package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Mirrors JSON:
 * {
 *   "config": { ... } | null
 * }
 */

data class MultipleAdUnitsParams(
    @SerializedName("config") val config: UnitSetConfig?
)
