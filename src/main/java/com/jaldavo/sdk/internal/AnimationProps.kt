/*
 * Exposes typed, read-only getters on ImageOptions for four animation settings, each read by
 * passing a private DataKey to lookup. The keys are built with null for the painter and both
 * callbacks, and with -1 for repeatCount.
 */
package com.jaldavo.sdk.internal

// Доступ к свойствам анимации изображения из [ImageOptions].

private val animatedTransformationKey =
    ImageExtras.DataKey<CanvasPainter?>(null)

internal val ImageOptions.animatedTransformation: CanvasPainter?
    get() = lookup(animatedTransformationKey)

private val animationEndCallbackKey =
    ImageExtras.DataKey<(() -> Unit)?>(null)

internal val ImageOptions.animationEndCallback: (() -> Unit)?
    get() = lookup(animationEndCallbackKey)

private val animationStartCallbackKey =
    ImageExtras.DataKey<(() -> Unit)?>(null)

internal val ImageOptions.animationStartCallback: (() -> Unit)?
    get() = lookup(animationStartCallbackKey)

private val repeatCountKey =
    ImageExtras.DataKey(value = -1)

internal val ImageOptions.repeatCount: Int
    get() = lookup(repeatCountKey)
