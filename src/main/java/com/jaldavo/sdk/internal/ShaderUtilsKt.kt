/*
 * Converts an integer tile-mode code to a Shader.TileMode, falling back to CLAMP for unknown
 * codes.
 */
package com.jaldavo.sdk.internal

import android.graphics.Shader
import android.os.Build

fun Int.toTileMode(): Shader.TileMode {
    return when {
        this.isSame(TileMode.clampValue) -> Shader.TileMode.CLAMP
        this.isSame(TileMode.repeatedValue) -> Shader.TileMode.REPEAT
        this.isSame(TileMode.mirrorValue) -> Shader.TileMode.MIRROR
        // The platform decal mode exists only from API 31, so older devices get CLAMP.
        this.isSame(TileMode.decalValue) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TileModeApi31.decal()
            } else {
                Shader.TileMode.CLAMP
            }
        }
        else -> Shader.TileMode.CLAMP
    }
}
