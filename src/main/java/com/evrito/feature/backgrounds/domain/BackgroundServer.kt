/*
 * Background record as received from the server, including its type and update timestamp.
 */
package com.evrito.feature.backgrounds.domain

data class BackgroundServer(
    val id: Long,
    val name: String,
    val type: String,
    val preview: String,
    val pattern: String,
    val trayColor: String,
    val opacity: Float,
    val updatedAt: String,
)
