package com.jaldavo.sdk.internal

import kotlin.math.sign

/**
 * Returns the sign value of the [Int]:
 * - -1, if this < 0
 * -  0, if this == 0
 * -  1, if this > 0
 */
public fun Int.sign(): Int = sign

/**
 * Returns the sign value of the [Long]:
 * - -1, if this < 0
 * -  0, if this == 0
 * -  1, if this > 0
 */
public fun Long.sign(): Int = sign


/**
 * Rounds this [Double] value to the nearest `Int` value.
 *
 * If this [Double] value is `NaN`, the function throws [kotlin.IllegalArgumentException].
 */
public fun Double.roundToInt(): Int {
    if (this.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else if (this > Int.MAX_VALUE.toDouble()) {
        return Int.MAX_VALUE
    } else if (this < Int.MIN_VALUE.toDouble()) {
        return Int.MIN_VALUE
    } else {
        return Math.round(this).toInt()
    }
}

/**
 * Rounds this [Float] value to the nearest `Int` value.
 *
 * If this [Float] value is `NaN`, the function throws [kotlin.IllegalArgumentException].
 */
public fun Float.roundToInt(): Int {
    if (this.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else {
        // Math.round on a Float already clamps to the Int range; ties round up, so -2.5f gives -2.
        return Math.round(this)
    }
}

/**
 * Rounds this [Double] value to the nearest `Long` value.
 *
 * If this [Double] value is `NaN`, the function throws [kotlin.IllegalArgumentException].
 */
public fun Double.roundToLong(): Long {
    if (this.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else {
        // Math.round saturates at Long.MIN_VALUE and Long.MAX_VALUE; Float.roundToLong goes
        // through this path too.
        return Math.round(this)
    }
}

/**
 * Rounds this [Float] value to the nearest `Long` value.
 *
 * If this [Float] value is `NaN`, the function throws [kotlin.IllegalArgumentException].
 */
public fun Float.roundToLong(): Long = toDouble().roundToLong()
