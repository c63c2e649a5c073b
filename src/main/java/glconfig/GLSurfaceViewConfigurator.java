/*
 * Applies EglConfigurator settings to one GLSurfaceView by forwarding each call to the view. apply
 * passes itself and a ColorFormat to EntityEffects.applyColorPolicy.
 */
package glconfig;

import android.opengl.GLSurfaceView;

import com.rentania.mpuzzle.android.game.utils.EntityEffects;

public class GLSurfaceViewConfigurator implements EglConfigurator {
	private final GLSurfaceView surfaceView;

	public GLSurfaceViewConfigurator(GLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public void apply(ColorFormat colorPolicy) {
		EntityEffects.applyColorPolicy(this, colorPolicy);
	}

	@Override
	public void setEGLConfigChooser(boolean needDepth) {
		surfaceView.setEGLConfigChooser(needDepth);
	}

	@Override
	public void setPixelFormat(int format) {
		// Pixel format is set on the view's SurfaceHolder, not on the view itself.
		surfaceView.getHolder().setFormat(format);
	}

	@Override
	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
									int alphaSize, int depthSize, int stencilSize) {
		surfaceView.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
	}
}
