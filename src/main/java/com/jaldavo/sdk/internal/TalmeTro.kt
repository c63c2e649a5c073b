/*
 * Serializable data class pairing an Int ratio with a Long duration.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class TalmeTro(
    val ratio: Int,

    val duration: Long
) : Serializable
