/*
 * Maps cap and join styles onto android.graphics.Paint constants, falling back to BUTT and MITER
 * for any value not listed.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint

internal fun CapStyle.toCap(): Paint.Cap {
    return when (this) {
        CapStyle.Butt -> Paint.Cap.BUTT
        CapStyle.Round -> Paint.Cap.ROUND
        CapStyle.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }
}

internal fun StrokeJoin.toJoin(): Paint.Join {
    return when (this) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }
}
