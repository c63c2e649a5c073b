/*
 * Immutable holder of four strings, with an empty companion for extensions.
 */
package com.jaldavo.sdk.internal

class ImageStateConfig(
    val packageId: String,
    val imageStateId: String,
    val imageStatePattern: String,
    val imageStateDifficulties: String
) {
    companion object
}
