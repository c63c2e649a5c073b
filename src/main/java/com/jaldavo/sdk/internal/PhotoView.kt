/*
 * Display contract for hiding, resetting or showing an image file for a ChainMode.
 */
package com.jaldavo.sdk.internal

import java.io.File

interface PhotoView {
    fun hide()
    fun reset()
    fun showImage(type: ChainMode, image: File)
}
