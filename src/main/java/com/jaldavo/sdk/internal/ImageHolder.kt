/*
 * Wraps a ScaledResource as ImageContent; getImage returns that same instance.
 */
package com.jaldavo.sdk.internal

internal class ImageHolder(private val image: ScaledResource) : ImageContent {

    fun getImage() = image
}
