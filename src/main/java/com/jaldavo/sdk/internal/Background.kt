/*
 * Immutable record for one background: identity, preview, pattern, tray colour and opacity.
 */
package com.jaldavo.sdk.internal

data class Background(
    val id: Long,
    val name: String,
    val preview: String,
    val pattern: String,
    val trayColor: String,
    val opacity: Float,
)
