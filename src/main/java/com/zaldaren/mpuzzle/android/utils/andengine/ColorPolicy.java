/*
 * Two color setups for a GLSurfaceView, each pairing an EGL config choice with a surface pixel
 * format; apply wraps the view in a GLSurfaceViewConteiner and hands it this policy.
 */
package com.zaldaren.mpuzzle.android.utils.andengine;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

@SuppressWarnings("deprecation")
public enum ColorPolicy {
    RGB565 {

        @Override
        public void applyConfigChooser(IGLConteiner conteiner) {
            // Uses the built-in chooser with no depth buffer, aiming as close to 16-bit RGB as
            // possible.
            conteiner.setEGLConfigChooser(false);
        }

        @Override
        public void applyPixelFormat(IGLConteiner conteiner) {
        }
    },
    RGB888 {

        @Override
        public void applyConfigChooser(IGLConteiner conteiner) {
            conteiner.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        }

        @Override
        public void applyPixelFormat(IGLConteiner conteiner) {
            conteiner.setPixelFormat(PixelFormat.RGB_888);
        }
    };

    public static ColorPolicy findColorPolicy(String text) {
        // Takes the exact, case-sensitive constant name; an unknown name throws
        // IllegalArgumentException.
        return ColorPolicy.valueOf(text);
    }

    public static ColorPolicy getDefault() {
        return ColorPolicy.RGB888;
    }

    public abstract void applyConfigChooser(IGLConteiner conteiner);

    public abstract void applyPixelFormat(IGLConteiner conteiner);

    public void apply(GLSurfaceView surfaceView) {
        GLSurfaceViewConteiner conteiner = new GLSurfaceViewConteiner(surfaceView);
        conteiner.apply(this);
    }
}
