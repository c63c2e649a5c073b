package com.jaldavo.sdk.internal

import android.graphics.Matrix

/**
 * Sets this [Matrix] from a column-major 4x4 [matrix], ignoring the z-axis coefficients.
 * The first nine entries of [matrix] are used as scratch space for the 3x3 values and are
 * restored afterwards.
 */
fun Matrix.setFrom4x4(matrix: FloatArray) {
    // The array needs at least 16 entries, because indexes 12, 13 and 15 are read.
    val a = matrix[0]
    val b = matrix[1]
    val c = matrix[2]
    val d = matrix[3]
    val e = matrix[4]
    val f = matrix[5]
    val g = matrix[6]
    val h = matrix[7]
    val i = matrix[8]

    val tx = matrix[12]
    val ty = matrix[13]
    val tw = matrix[15]

    // Row-major 3x3 layout expected by Matrix.setValues
    matrix[0] = a
    // Column-major index 4 is row 0, column 1. The z entries c and g are left out of the 3x3
    // result.
    matrix[1] = e
    matrix[2] = tx
    matrix[3] = b
    matrix[4] = f
    matrix[5] = ty
    matrix[6] = d
    matrix[7] = h
    matrix[8] = tw
    this.setValues(matrix)

    // Restore the original 4x4 values
    matrix[0] = a
    matrix[1] = b
    matrix[2] = c
    matrix[3] = d
    matrix[4] = e
    matrix[5] = f
    matrix[6] = g
    matrix[7] = h
    matrix[8] = i
}

/**
 * Fills this array (16 floats) with the values of [matrix] laid out as a column-major 4x4
 * matrix, with an identity z-axis.
 */
fun FloatArray.getValues4x4(matrix: Matrix) {
    // Read the 3x3 row-major values first
    matrix.getValues(this)
    val a = this[0]
    val b = this[1]
    val tx = this[2]
    val c = this[3]
    val d = this[4]
    val ty = this[5]
    val w1 = this[6]
    val w2 = this[7]
    val w3 = this[8]

    this[0] = a
    this[1] = c
    this[2] = 0f
    // Perspective terms go to the bottom row: column-major indexes 3, 7 and 15.
    this[3] = w1
    this[4] = b
    this[5] = d
    this[6] = 0f
    this[7] = w2
    this[8] = 0f
    this[9] = 0f
    this[10] = 1f
    this[11] = 0f
    this[12] = tx
    this[13] = ty
    this[14] = 0f
    this[15] = w3
}
