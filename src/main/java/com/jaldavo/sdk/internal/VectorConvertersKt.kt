/*
 * Maps value types to and from fixed-length float vectors for animation. Each private converter is
 * built once by createConverter from a to-vector and from-vector function pair, and the public
 * companion extension properties return those shared instances. Two-component types keep both
 * halves in one Long, with the first value in the high 32 bits and the second in the low 32 bits,
 * so unpacking shifts and masks and packing reverses it.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntSize

val DensityUtils.Companion.dpConverter: Converter<DensityUtils, ScalarVector1D>
    get() = dpToVectorConverter

val DpOffset.Companion.dpSizeConverter: Converter<DpOffset, AnimationVector2D>
    get() = dpSizeToVectorConverter

val ColorValue.Companion.textUnitConverter: Converter<ColorValue, AnimationVector2D>
    get() = textUnitToVectorConverter

val IntSize.Companion.intOffsetConverter: Converter<IntSize, AnimationVector2D>
    get() = intOffsetToVectorConverter

val Offset2.Companion.sizeConverter: Converter<Offset2, AnimationVector2D>
    get() = sizeToVectorConverter

val Bounds3.Companion.rectConverter: Converter<Bounds3, AnimationVector4D>
    get() = rectToVectorConverter

val Color2.Companion.offsetConverter: Converter<Color2, AnimationVector2D>
    get() = offsetToVectorConverter

val Float.Companion.floatConverter: Converter<Float, ScalarVector1D>
    get() = floatToVectorConverter

val Int.Companion.intConverter: Converter<Int, ScalarVector1D>
    get() = intToVectorConverter

private val floatToVectorConverter: Converter<Float, ScalarVector1D> =
    createConverter({ floatToVector(it) }, { vectorToFloat(it) })

private val intToVectorConverter: Converter<Int, ScalarVector1D> =
    createConverter({ intToVector(it) }, { vectorToInt(it) })

private val dpToVectorConverter: Converter<DensityUtils, ScalarVector1D> =
    createConverter({ dpToVector(it) }, { vectorToDp(it) })

private val dpSizeToVectorConverter: Converter<DpOffset, AnimationVector2D> =
    createConverter({ dpSizeToVector(it) }, { vectorToDpSize(it) })

private val offsetToVectorConverter: Converter<Color2, AnimationVector2D> =
    createConverter({ offsetToVector(it) }, { vectorToOffset(it) })

private val sizeToVectorConverter: Converter<Offset2, AnimationVector2D> =
    createConverter({ sizeToVector(it) }, { vectorToSize(it) })

private val textUnitToVectorConverter: Converter<ColorValue, AnimationVector2D> =
    createConverter({ textUnitToVector(it) }, { vectorToTextUnit(it) })

private val intOffsetToVectorConverter: Converter<IntSize, AnimationVector2D> =
    createConverter({ intOffsetToVector(it) }, { vectorToIntOffset(it) })

private val rectToVectorConverter: Converter<Bounds3, AnimationVector4D> =
    createConverter({ rectToVector(it) }, { vectorToRect(it) })

private fun floatToVector(float: Float) = ScalarVector1D(float)

/**
 * Int to Float is exact only up to 2^24 in magnitude; larger values lose low bits.
 */
private fun intToVector(int: Int) = ScalarVector1D(int.toFloat())

private fun dpToVector(dp: DensityUtils) = ScalarVector1D(dp.value)

private fun dpSizeToVector(dpSize: DpOffset) = AnimationVector2D(dpSize.dx, dpSize.dy)

private fun textUnitToVector(textUnit: ColorValue) =
    AnimationVector2D(textUnit.value.toFloat(), textUnit.type.toFloat())

// Both coordinates are packed as float bits: high 32 bits first, low 32 bits second.
private fun offsetToVector(offset: Color2) = AnimationVector2D(
    Float.fromBits((offset.packedValue shr 32).toInt()),
    Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
)

/**
 * Uses the same high and low float-bit layout as offsetToVector.
 */
private fun sizeToVector(size: Offset2) = AnimationVector2D(
    Float.fromBits((size.packedValue shr 32).toInt()),
    Float.fromBits((size.packedValue and 0xffffffffL).toInt())
)

private fun rectToVector(rect: Bounds3): AnimationVector4D =
    AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)

/**
 * Each half is read as a signed Int, not as float bits: packed (3 shl 32) or 5 gives (3f, 5f).
 */
private fun intOffsetToVector(offset: IntSize) = AnimationVector2D(
    (offset.packedValue shr 32).toInt().toFloat(),
    (offset.packedValue and 0xffffffffL).toInt().toFloat()
)

private fun vectorToFloat(vector: ScalarVector1D) = vector.value

/**
 * toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
 */
private fun vectorToInt(vector: ScalarVector1D) = vector.value.toInt()

private fun vectorToDp(vector: ScalarVector1D) = DensityUtils(vector.value)

/**
 * The low half is masked so that sign extension of a negative y, such as -1f whose top bit is set,
 * cannot overwrite x in the high 32 bits.
 */
private fun vectorToDpSize(vector: AnimationVector2D): DpOffset {
    val x = DensityUtils(vector.v1)
    val y = DensityUtils(vector.v2)
    return DpOffset((x.value.toRawBits().toLong() shl 32) or (y.value.toRawBits().toLong() and 0xffffffffL))
}

/**
 * Each component is rounded to the nearest whole number before packing, so fractions are lost: 2.6
 * becomes 3.
 */
private fun vectorToTextUnit(vector: AnimationVector2D) = ColorValue(
    (Math.round(vector.v1).toLong() shl 32) or (Math.round(vector.v2).toLong() and 0xffffffffL)
)

/**
 * Each float keeps its exact raw bits, so offsetToVector returns the same values.
 */
private fun vectorToOffset(vector: AnimationVector2D) = Color2(
    (vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL)
)

private fun vectorToSize(vector: AnimationVector2D) = Offset2(
    (vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL)
)

private fun vectorToRect(vector: AnimationVector4D)= Bounds3(
    left = vector.v1,
    top = vector.v2,
    right = vector.v3,
    bottom = vector.v4
)


// Sizes never go below zero.
private fun vectorToIntOffset(vector: AnimationVector2D): IntSize {
    // Rounds first, then clamps: v1 = 2.6 gives width 3, and v2 = -1.2 rounds to -1 and becomes
    // height 0.
    val width = Math.round(vector.v1).coerceAtLeast(0)
    val height = Math.round(vector.v2).coerceAtLeast(0)
    return IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
}

/**
 * Wraps the two functions in ConverterImpl without checking that they invert each other.
 */
fun <T, V : FloatArrayBuffer> createConverter(
    convertToVector: (T) -> V,
    convertFromVector: (V) -> T
): Converter<T, V> = ConverterImpl(convertToVector, convertFromVector)
