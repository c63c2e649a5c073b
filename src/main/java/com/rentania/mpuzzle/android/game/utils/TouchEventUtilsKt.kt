/*
 * Formats AndEngine touch events for Timber debug logging, giving the action name, the x and y
 * coordinates and the pointer id.
 */
@file:JvmName("TouchEventUtilsKt")

package com.rentania.mpuzzle.android.game.utils

import org.andengine.input.touch.TouchEvent
import android.view.MotionEvent

/**
 * Only the down, up, move, cancel and outside codes have names; any other action code throws
 * IllegalAccessException, and log does not catch it.
 */
fun getTouchEventActionName(action: Int): String = when (action) {
    MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
    MotionEvent.ACTION_UP -> "ACTION_UP"
    MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
    MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
    MotionEvent.ACTION_OUTSIDE -> "ACTION_OUTSIDE"
    else -> throw IllegalAccessException()
}

fun log(touchEvent: TouchEvent) = timber.log.Timber.d("TouchEvent: ${getTouchEventActionName(touchEvent.action)} (${touchEvent.x},${touchEvent.y}) Pointer ${touchEvent.pointerID}")
