/*
 * Shared vector constants with every component at negative or positive infinity, for one to four
 * dimensions. Each is built once through the matching createVectorND helper when first used.
 * createAnimatable wraps a Float in a Compose Animatable through Float.vectorConverter.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.Animatable

/**
 * Every component is Float.NEGATIVE_INFINITY, so any finite per-component comparison finds this
 * value smaller.
 */
internal val negativeInfiniteVector1D = createVector1D(Float.NEGATIVE_INFINITY)

internal val negativeInfiniteVector2D =
    createVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

internal val negativeInfiniteVector3D =
    createVector3D(
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )

internal val negativeInfiniteVector4D =
    createVector4D(
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )

/**
 * Every component is Float.POSITIVE_INFINITY, the mirror of the negative set above.
 */
internal val positiveInfiniteVector1D = createVector1D(Float.POSITIVE_INFINITY)

internal val positiveInfiniteVector2D =
    createVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

internal val positiveInfiniteVector3D =
    createVector3D(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY
    )

internal val positiveInfiniteVector4D =
    createVector4D(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY
    )

/**
 * Creates an [Animatable] with [Float] values.
 *
 * @param initialValue initial value of this [Animatable]
 * @param visibilityThreshold a visibility threshold of this [Animatable]
 */
internal fun createAnimatable(initialValue: Float, visibilityThreshold: Float = 0.01f) =
    Animatable(
        initialValue = initialValue,
        typeConverter = Float.vectorConverter,
        visibilityThreshold = visibilityThreshold
    )
