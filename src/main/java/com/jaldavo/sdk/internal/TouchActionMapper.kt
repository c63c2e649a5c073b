/*
 * Translates a MotionEvent masked action into an ApiStatus code; @file:JvmName exposes it to Java
 * as TouchActionMapper.mapActionMasked.
 */
@file:JvmName("TouchActionMapper")

package com.jaldavo.sdk.internal

import android.view.MotionEvent

fun mapActionMasked(actionMasked: Int) : Int {
    // Down, up and move map to their own codes; any other action, such as cancel, yields
    // UNDEFINED.
    return when (actionMasked) {
        MotionEvent.ACTION_DOWN -> ApiStatus.NOT_SENT
        MotionEvent.ACTION_UP -> ApiStatus.SENT
        MotionEvent.ACTION_MOVE -> ApiStatus.MORE_MOVED
        else -> ApiStatus.UNDEFINED
    }
}
