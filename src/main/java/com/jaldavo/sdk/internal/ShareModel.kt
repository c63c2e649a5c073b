package com.jaldavo.sdk.internal

/**
 * Data class, so equality and copy() depend only on norsaTia.
 */
data class ShareModel(
    val norsaTia: NorsaTia
)
