/*
 * Groups helpers for the view tree and for 4x4 float matrices. Each public method forwards to a
 * private one: a walk up the view hierarchy, a helper lookup through AutofillNodes, and an
 * in-place product that replaces base with other times base. translateMatrix fills the caller's
 * scratch array through Mat4 and multiplies it into base in the same way.
 */
package com.jaldavo.sdk.internal

import android.view.View

object ViewMatrixUtils {
    var transformFunction: (TransformPoint) -> TransformPoint = { it }
        private set

    fun isViewDescendant(view: View, parent: View): Boolean = isDescendantOfView(view, parent)

    fun obtainViewHelper(view: View): ViewHelper = createViewHelper(view)

    fun multiplyMatrixBy(base: FloatArray, other: FloatArray) = multiplyMatrixInto(base, other)

    fun translateMatrix(base: FloatArray, x: Float, y: Float, tmp: FloatArray) =
        translateMatrixInto(base, x, y, tmp)

    /**
     * Returns true only when view is found among parent's ancestors; the same view gives false.
     * For root > group > leaf, (root, leaf) is true and (leaf, root) is false.
     */
    private fun isDescendantOfView(view: View, parent: View): Boolean {
        if (parent == view) return false

        var ancestor = parent.parent
        while (ancestor != null) {
            if (ancestor === view) return true
            ancestor = ancestor.parent
        }

        return false
    }

    /**
     * Dot product of row rowIndex of left and column colIndex of right, reading both arrays as 4x4
     * with index row * 4 + col.
     */
    private fun dotProductRowColumn(
        left: FloatArray,
        rowIndex: Int,
        right: FloatArray,
        colIndex: Int
    ) = left[0 + rowIndex * 4] * right[colIndex + 0 * 4] +
            left[1 + rowIndex * 4] * right[colIndex + 1 * 4] +
            left[2 + rowIndex * 4] * right[colIndex + 2 * 4] +
            left[3 + rowIndex * 4] * right[colIndex + 3 * 4]

    private fun createViewHelper(view: View): ViewHelper {
        AutofillNodes.c(view, 1)
        return AutofillNodes.b(view)
    }

    /**
     * All sixteen results go into locals before any write, because every entry reads all of base;
     * writing earlier would feed updated values into later sums. Entry r * 4 + c is row r of other
     * dotted with column c of base.
     */
    private fun multiplyMatrixInto(base: FloatArray, other: FloatArray) {
        val updated0 = dotProductRowColumn(other, 0, base, 0)
        val updated1 = dotProductRowColumn(other, 0, base, 1)
        val updated2 = dotProductRowColumn(other, 0, base, 2)
        val updated3 = dotProductRowColumn(other, 0, base, 3)

        val updated4 = dotProductRowColumn(other, 1, base, 0)
        val updated5 = dotProductRowColumn(other, 1, base, 1)
        val updated6 = dotProductRowColumn(other, 1, base, 2)
        val updated7 = dotProductRowColumn(other, 1, base, 3)

        val updated8 = dotProductRowColumn(other, 2, base, 0)
        val updated9 = dotProductRowColumn(other, 2, base, 1)
        val updated10 = dotProductRowColumn(other, 2, base, 2)
        val updated11 = dotProductRowColumn(other, 2, base, 3)

        val updated12 = dotProductRowColumn(other, 3, base, 0)
        val updated13 = dotProductRowColumn(other, 3, base, 1)
        val updated14 = dotProductRowColumn(other, 3, base, 2)
        val updated15 = dotProductRowColumn(other, 3, base, 3)

        base[0] = updated0
        base[1] = updated1
        base[2] = updated2
        base[3] = updated3

        base[4] = updated4
        base[5] = updated5
        base[6] = updated6
        base[7] = updated7

        base[8] = updated8
        base[9] = updated9
        base[10] = updated10
        base[11] = updated11

        base[12] = updated12
        base[13] = updated13
        base[14] = updated14
        base[15] = updated15
    }

    /**
     * tmp is written by the Mat4 calls and then used as the other operand, so its earlier contents
     * are not kept.
     */
    private fun translateMatrixInto(
        base: FloatArray,
        x: Float,
        y: Float,
        tmp: FloatArray
    ) {
        Mat4.i(tmp);
        Mat4.p(tmp, x, y);

        multiplyMatrixInto(base, tmp);
    }
}
