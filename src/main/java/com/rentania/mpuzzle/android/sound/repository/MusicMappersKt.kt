package com.rentania.mpuzzle.android.sound.repository

import app.dto.SoundDto
import audio.Music

fun SoundDto.mapToMusic(staticServer: String): Music {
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
