/*
 * Holds an optional Shader and an optional local Matrix and keeps them in step: a shader set later
 * receives the current matrix, and changing the values updates the current shader.
 */
package com.jaldavo.sdk.internal

import android.graphics.Matrix
import android.graphics.Shader

internal class ShaderMatrixHolder {

    private var localMatrix: Matrix? = null

    private var shader: Shader? = null

    fun getShader(): Shader? = shader

    fun setShader(value: Shader?) {
        localMatrix?.let { matrix -> value?.setLocalMatrix(matrix) }
        shader = value
    }

    /**
     * Reuses one Matrix and allocates it only on first need.
     */
    private fun getOrCreateMatrix(): Matrix {
        return localMatrix ?: Matrix().also { localMatrix = it }
    }

    fun setLocalMatrixValues(values: FloatArray?) {
        // Null values drop the matrix, and the current shader then gets a null local matrix.
        val matrix = if (values == null) {
            localMatrix = null
            null
        } else {
            getOrCreateMatrix().also {
                MatrixUtils.setFrom4x4(it, values)
            }
        }
        shader?.setLocalMatrix(matrix)
    }
}
