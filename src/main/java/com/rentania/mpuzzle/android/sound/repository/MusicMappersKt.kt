/*
 * Converts a sound DTO into Music, prefixing its path with the static server, with an empty local
 * path and zero play date.
 */
package com.rentania.mpuzzle.android.sound.repository

import app.dto.SoundDTO
import audio.Music

fun SoundDTO.mapToMusic(staticServer: String): Music {
    return Music(
        id = id,
        name = name,
        order = order,
        serverPath = "$staticServer$path",
        localPath = "",
        updatedAt = updatedAt,
        playDate = 0L
    )
}
