/*
 * Immutable integer rectangle holding an origin and a size.
 */
package com.rentania.utils

class Rect2(val x: Int, val y: Int, val width: Int, val height: Int)
