package com.jaldavo.sdk.internal

/**
 * The normalized float representation for any `Int` raw color component.
 */
fun Int.toFloatComponent(accuracy: Float = 0.0f): Float = PixelComponents.normalize(this, accuracy)

/**
 * The extracted floating point red component from this [Int] pixel.
 */
fun Int.getRedComponent(): Float = PixelComponents.red(this)

/**
 * The maximum value of the color components of this pixel.
 */
fun Int.getMaxComponent(): Float = maxOf(getRedComponent(), getGreenComponent(), getBlueComponent())

/**
 * The extracted floating point green component from this [Int] pixel.
 */
fun Int.getGreenComponent(): Float = PixelComponents.green(this)

/**
 * The extracted floating point blue component from this [Int] pixel.
 */
fun Int.getBlueComponent(): Float = PixelComponents.blue(this)

/**
 * Takes a floating point component of a pixel (converted between `0f..1f`) into
 * the converted byte component `0..255`.
 */
fun Float.toColorByte(): Int = (this * 255.0f + 0.5f).toInt()
