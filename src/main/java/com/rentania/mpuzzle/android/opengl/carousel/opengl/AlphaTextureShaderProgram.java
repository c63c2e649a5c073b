/*
 * Texture shader that shares TextureShaderProgram's vertex shader resource with its own fragment
 * shader; the static getters supply the ids callers pass to the constructor, which reuses the
 * parent's uniform lookups.
 */
package com.rentania.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;

import com.rentania.mpuzzle.android.R;

public class AlphaTextureShaderProgram extends TextureShaderProgram {

  public AlphaTextureShaderProgram(Context context, int verteShaderId, int fragmentShaderId) {
    super(context, verteShaderId, fragmentShaderId);
  }

  public static int getFragmentShaderId() {
    return R.raw.carusel_iwa_fsl;
  }

  public static int getVertexShaderId()
  {
    return R.raw.carusel_vsh;
  }
}
