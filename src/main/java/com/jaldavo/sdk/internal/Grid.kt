/*
 * Holds a column count and a row count as a value with data-class equality.
 */
package com.jaldavo.sdk.internal

data class Grid(
    val cols: Int,
    val rows: Int,
)
