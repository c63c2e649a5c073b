/*
 * Turns a TextureRegionSource into a DrawCanvas via CanvasUtils.wrapImage.
 */
package com.jaldavo.sdk.internal

fun toPainter(image: TextureRegionSource): DrawCanvas = CanvasUtils.wrapImage(image)
