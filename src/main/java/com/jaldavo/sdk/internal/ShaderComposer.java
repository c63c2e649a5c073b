/*
 * Static helper that builds a ComposeShader combining two shaders with a BlendMode. That
 * ComposeShader constructor exists only from API 29.
 */
package com.jaldavo.sdk.internal;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.Shader;

public final class ShaderComposer {
    public static ComposeShader compose(Shader source1, Shader source2, BlendMode blendMode) {
        return new ComposeShader(source1, source2, blendMode);
    }
}
