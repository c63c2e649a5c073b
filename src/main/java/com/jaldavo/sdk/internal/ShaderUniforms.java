/*
 * Static helper that forwards a named colour uniform to ShaderProgram.setColorUniform.
 */
package com.jaldavo.sdk.internal;

public final class ShaderUniforms {
    public static void setColor(ShaderProgram shader, String name, int color) {
        shader.setColorUniform(name, color);
    }
}
