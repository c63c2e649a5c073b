/*
 * Abstracts the EGL config and pixel format settings that ColorFormat constants apply to a target.
 */
package glconfig;

public interface EglConfigurator {
	void setEGLConfigChooser(boolean needDepth);

	void setPixelFormat(int format);

	void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
							 int alphaSize, int depthSize, int stencilSize);
}
