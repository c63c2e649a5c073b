/*
 * Domain background: identity, image references, tray color and opacity.
 */
package com.evrito.feature.backgrounds.domain

data class Background(
    val id: Long,
    val name: String,
    val preview: String,
    val pattern: String,
    val trayColor: String,
    val opacity: Float,
)
