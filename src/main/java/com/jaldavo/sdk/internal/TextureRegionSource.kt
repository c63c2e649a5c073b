/*
 * Contract for a sized, code-identified texture region that holders must release.
 */
package com.jaldavo.sdk.internal

interface TextureRegionSource {
    fun getCode(): Int
    fun getHeight(): Int
    fun getWidth(): Int
    fun release()

    companion object
}
