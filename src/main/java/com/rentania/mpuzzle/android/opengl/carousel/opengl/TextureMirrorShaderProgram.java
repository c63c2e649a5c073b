package com.rentania.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;

/**
 * Shader pair for the icon reflections. Alpha is sent per draw, but not brightness.
 */
public class TextureMirrorShaderProgram extends ShaderProgram {

  // Uniform locations
  private final int uMatrixLocation;
  private final int uTextureUnitLocation0;
  private final int uTextureUnitLocation1;
  private final int uAlphaUnitLocation;
  private final int uUseMaskUnitLocation;

  // Attribute locations
  private final int aTextureCoordinatesLocation;

  public TextureMirrorShaderProgram(Context context) {
    super(context, R.raw.carusel_mirror_vsh, R.raw.carusel_mirror_fsl);

    // Retrieve uniform locations for the shader program.
    uMatrixLocation = GLES20.glGetUniformLocation(mProgram, "u_Matrix");
    uTextureUnitLocation0 = GLES20.glGetUniformLocation(mProgram, "u_Texture0");
    uTextureUnitLocation1 = GLES20.glGetUniformLocation(mProgram, "u_Texture1");
    uAlphaUnitLocation = GLES20.glGetUniformLocation(mProgram, "u_Alpha");
    uUseMaskUnitLocation = GLES20.glGetUniformLocation(mProgram, "u_UseMask");

    // Retrieve attribute locations for the shader program.
    aTextureCoordinatesLocation =
        GLES20.glGetAttribLocation(mProgram, "a_TextureCoord0");
  }

  @Override
  public int getTextureCoordinatesAttributeLocation() {
    return aTextureCoordinatesLocation;
  }

  /**
   * Matrix and alpha are always set. The texture is bound only for a non-zero id; otherwise unit 0
   * keeps whatever was bound last.
   */
  public void setUniforms(float[] matrix, TextureObject textureObj, float alpha) {
    // Pass in the combined matrix.
    GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
    GLES20.glUniform1f(uAlphaUnitLocation, alpha);

    // Set the active texture unit to texture unit 0.
    int textureId = 0;
    if (textureObj != null)
      textureId = textureObj.getTextureId();

    // 0 is the GL name for "no texture", so a missing or unloaded texture skips binding.
    if (textureId != 0) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

      // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
      GLES20.glUniform1i(uTextureUnitLocation0, 0);
    }
  }
}
