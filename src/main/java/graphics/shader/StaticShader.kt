/*
 * Returns the same shader whether or not hardware accelerated.
 */
package graphics.shader

import android.graphics.Shader

class StaticShader(private val shader: Shader) : ShaderSource {
    override fun getShader(isHardwareAccelerated: Boolean): Shader {
        return shader
    }
}
