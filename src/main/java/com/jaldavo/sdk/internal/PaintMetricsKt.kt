/*
 * Line height is descent minus ascent, where ascent is negative. For example, an ascent of -12 and
 * a descent of 4 give 16.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint

fun Paint.FontMetricsInt.lineHeight(): Int = descent - ascent
