/*
 * Holds image display settings; animated only when the source is a ColorHolder with an animated
 * inner source.
 */
package com.jaldavo.sdk.internal

class ImageConfig(
    val opacity: Float,
    val source: Marker? = null,
    val placeholder: SourceHolder2? = null
) {
    val isAnimatedSource = source is ColorHolder && source.source.isAnimated
}
