/*
 * Maps a background DTO to the domain model and prefixes the preview and pattern paths with the
 * static server.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.backgrounds.domain.Background
import app.api.dto.BackgroundDto

fun BackgroundDto.withStaticServer(staticServer: String): Background {
    return Background(
        id = id,
        name = name,
        type = type,
        preview = "$staticServer$preview",
        pattern = "$staticServer$pattern",
        trayColor = trayColor,
        opacity = opacity,
        updatedAt = updatedAt,
    )
}
