package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Serializable, so every field must stay serializable; both are primitives.
 */
internal data class TalmeTro(
    val ratio: Int,

    val duration: Long
) : Serializable
