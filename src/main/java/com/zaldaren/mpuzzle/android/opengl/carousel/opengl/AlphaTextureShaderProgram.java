/*
 * Texture program that keeps TextureShaderProgram's uniform handling; its static getters return
 * the shared carousel vertex shader and a different fragment shader resource id.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class AlphaTextureShaderProgram extends TextureShaderProgram{

	public AlphaTextureShaderProgram(Context context, int vertexShaderId, int fragmentShaderId) {
		super(context, vertexShaderId, fragmentShaderId);
	}
	
	public static int getFragmentShaderId(){
		return R.raw.carusel_iwa_fsl;
	}
	
	public static int getVertexShaderId(){
		return R.raw.carusel_vsh;
	}

}
