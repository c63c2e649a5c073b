/*
 * Describes one spotlight circle: centre, radius and the distance ratio where its fade begins.
 */
package app.spotlight

data class Spot(val x: Float, val y: Float, val radius: Float, val edge: Float)
