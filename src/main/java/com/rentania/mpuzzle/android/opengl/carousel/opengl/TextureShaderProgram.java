package com.rentania.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;

/**
 * Icon shader. Shader resources are passed in so that subclasses can swap the fragment shader.
 */
public class TextureShaderProgram extends ShaderProgram {

  // Uniform locations
  private final int uMatrixLocation;
  private final int uTextureUnitLocation0;
  private final int uBrightUnitLocation;
  private final int uAlphaUnitLocation;


  public TextureShaderProgram(Context context, int verteShaderResId, int fragmentShaderResId) {
    super(context, verteShaderResId, fragmentShaderResId);

    // Retrieve uniform locations for the shader program.
    uMatrixLocation = GLES20.glGetUniformLocation(mProgram, "u_Matrix");
    uTextureUnitLocation0 = GLES20.glGetUniformLocation(mProgram, "u_Texture0");
    uBrightUnitLocation = GLES20.glGetUniformLocation(mProgram, "u_Bright");
    uAlphaUnitLocation = GLES20.glGetUniformLocation(mProgram, "u_Alpha");
  }

  /**
   * Must be called with this program in use. Brightness and alpha are set on every call.
   */
  public void setUniforms(float[] matrix, TextureObject textureObj, float bright, float alpha) {
    // Pass in the combined matrix.
    GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
    GLES20.glUniform1f(uBrightUnitLocation, bright);
    GLES20.glUniform1f(uAlphaUnitLocation, alpha);

    // Set the active texture unit to texture unit 0.
    int textureId = 0;
    if (textureObj != null)
      textureId = textureObj.getTextureId();

    // With a null or zero texture id the previously bound texture stays on unit 0.
    if (textureId != 0) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

      // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
      GLES20.glUniform1i(uTextureUnitLocation0, 0);
    }
  }

  public static int getFragmentShaderId()
  {
    return R.raw.carusel_fsl;
  }

  public static int getVertexShaderId()
  {
    return R.raw.carusel_vsh;
  }
}
