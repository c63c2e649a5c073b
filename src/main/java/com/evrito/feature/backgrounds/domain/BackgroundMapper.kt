/*
 * Converts server backgrounds into storage records, and turns stored records that have a local
 * copy into domain backgrounds.
 */
package com.evrito.feature.backgrounds.domain

import app.background.BackgroundFull
import app.background.BackgroundDetails

fun BackgroundServer.toEntity() = BackgroundDetails(
	id = id,
	name = name,
	type = type,
	preview = preview,
	pattern = pattern,
	trayColor = trayColor,
	opacity = opacity,
	updatedAt = updatedAt
)

// Only backgrounds with a local copy map to the domain model
fun BackgroundFull.toDomain(): Background? = local?.let {
    // Preview and pattern come from the local copy, while id, name, tray color and opacity come
    // from the server record.
    Background(
        id = server.id,
        name = server.name,
        preview = it.preview,
        pattern = it.pattern,
        trayColor = server.trayColor,
        opacity = server.opacity
    )
}
