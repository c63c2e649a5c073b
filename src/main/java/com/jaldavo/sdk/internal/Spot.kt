/*
 * Immutable float position with a radius and an edge value.
 */
package com.jaldavo.sdk.internal

data class Spot(val x: Float, val y: Float, val radius: Float, val edge: Float)
