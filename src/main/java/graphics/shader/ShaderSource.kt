/*
 * Supplies a Shader that may depend on hardware acceleration.
 */
package graphics.shader

import android.graphics.Shader

interface ShaderSource {
    fun getShader(isHardwareAccelerated: Boolean): Shader
}
