/*
 * A brush that merges two shader brushes into one by blending their shaders with a fixed blend
 * mode. Equality and hashing depend on both brushes and the mode.
 */
package com.jaldavo.sdk.internal

import android.graphics.Shader
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ShaderBrush

internal class CompositeShaderBrush(
    private val dstBrush: ShaderBrush,
    val srcBrush: ShaderBrush,
    private val blendMode: BlendMode,
) : ShaderBrush() {
    /**
     * Each call builds fresh shaders from both brushes at the requested size and passes them to
     * blendShaders, destination first.
     */
    override fun createShader(size: Long): Shader =
        blendShaders(
            dstBrush.createShader(size),
            srcBrush.createShader(size),
            blendMode,
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeShaderBrush) return false

        if (dstBrush != other.dstBrush) return false
        if (srcBrush != other.srcBrush) return false
        if (blendMode != other.blendMode) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, using the usual multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = dstBrush.hashCode()
        result = 31 * result + srcBrush.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    override fun toString(): String =
        "CompositeShaderBrush(dstBrush=$dstBrush, srcBrush=$srcBrush, blendMode=$blendMode)"
}
