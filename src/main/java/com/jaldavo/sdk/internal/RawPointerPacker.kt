/*
 * Packs a pointer's raw x and y float bits into one Long for Offset2, with x high and y low.
 */
package com.jaldavo.sdk.internal

import android.view.MotionEvent

internal object RawPointerPacker {
    fun packRawPosition(motionEvent: MotionEvent, index: Int): Offset2 {
        val rawX = motionEvent.getRawX(index)
        val rawY = motionEvent.getRawY(index)
        val high = rawX.toRawBits().toLong()
        // The mask stops sign extension of y from overwriting x.
        val low = rawY.toRawBits().toLong() and 0xFFFFFFFFL
        return Offset2((high shl 32) or low)
    }
}
