/*
 * A failed image result holding an optional frame, its request and the throwable.
 */
package com.jaldavo.sdk.internal

public data class ErrorResult(
    override val image: SpriteFrame?,
    override val request: ImageRequest2,
    val throwable: Throwable,
) : ImageResult
