package com.jaldavo.sdk.internal

import android.graphics.Color

/**
 * Converter for different color formats.
 */
internal object ColorConverter {

    /**
     * Parse hex color string to [ColorPalette].
     * Uses Android's Color.parseColor.
     */
    fun fromHex(colorHex: String): ColorPalette {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name, and throws
        // IllegalArgumentException otherwise.
        val colorInt = Color.parseColor(colorHex)
        return fromColorInt(colorInt)
    }

    /**
     * Convert color int (0xAARRGGBB) to [ColorPalette].
     */
    fun fromColorInt(color: Int): ColorPalette {
        // Alpha is dropped. Each channel is scaled from 0..255 to 0..1, so 0x80 gives 128/255 ≈
        // 0.502.
        return ColorPalette(
            red = Color.red(color) / 255f,
            green = Color.green(color) / 255f,
            blue = Color.blue(color) / 255f,
        )
    }

    /**
     * Convert Android color resource to [ColorPalette].
     */
    fun fromColorResource(colorRes: Int): ColorPalette {
        val colorInt = AppContextHolder.getInstance().getColor(colorRes)
        return fromColorInt(colorInt)
    }
}
