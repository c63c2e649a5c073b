/*
 * Shader provider that returns its one fixed shader whether or not hardware acceleration is
 * reported.
 */
package com.jaldavo.sdk.internal

import android.graphics.Shader

internal class SimpleShaderProvider(
    private val shader: Shader
) : ShaderProvider {

    override fun getShader(isHardwareAccelerated: Boolean): Shader {
        return shader
    }
}
