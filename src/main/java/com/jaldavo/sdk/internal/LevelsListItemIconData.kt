/*
 * Serializable value holding float x and y plus integer w and h.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class LevelsListItemIconData(val x: Float, val y: Float, val w: Int, val h: Int) : Serializable
