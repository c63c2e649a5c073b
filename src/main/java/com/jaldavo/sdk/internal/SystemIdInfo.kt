package com.jaldavo.sdk.internal

/**
 * Stores mapping between a unique [workSpecId] and the current [systemId].
 */
public data class SystemIdInfo(
    @JvmField val workSpecId: String,
    val generation: Int,
    @JvmField val systemId: Int
) {
}
