/*
 * A serializable pair of integer x and y coordinates.
 */
package com.rentania.utils

import java.io.Serializable

data class Position(val x: Int, val y: Int) : Serializable
