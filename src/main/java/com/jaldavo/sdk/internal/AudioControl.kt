/*
 * Declares two audio operations, muting via setMuted2 and releasing the component.
 */
package com.jaldavo.sdk.internal

interface AudioControl {
    fun setMuted2(mute: Boolean)
    fun release()
}
