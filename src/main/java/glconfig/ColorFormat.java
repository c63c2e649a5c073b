/*
 * Chooses between two surface color depths. Each constant supplies its own EGL config and pixel
 * format, and apply hands the constant to a GLSurfaceViewConfigurator for one view.
 */
package glconfig;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

public enum ColorFormat {
	RGB565{
		@Override
		public void applyConfigChooser(EglConfigurator configurator) {
			configurator.setEGLConfigChooser(false);
		}

		@Override
		public void applyPixelFormat(EglConfigurator configurator) {}
	},

	RGB888{
		@Override
		public void applyConfigChooser(EglConfigurator configurator) {
			// Eight bits per color channel, with no alpha, depth or stencil bits.
			configurator.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
		}

		@Override
		public void applyPixelFormat(EglConfigurator configurator) {
			configurator.setPixelFormat(PixelFormat.RGB_888);
		}
	};

	public static ColorFormat findColorPolicy(String value) {
		// Exact, case-sensitive name match, and an unknown name throws IllegalArgumentException.
		return ColorFormat.valueOf(value);
	}

	public static ColorFormat getDefault() {
		return RGB888;
	}

	public void apply(GLSurfaceView surfaceView) {
		new GLSurfaceViewConfigurator(surfaceView).apply(this);
	}

	public abstract void applyConfigChooser(EglConfigurator configurator);

	public abstract void applyPixelFormat(EglConfigurator configurator);
}
