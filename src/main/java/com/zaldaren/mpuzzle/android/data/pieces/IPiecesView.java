/*
 * The view side of a piece. Piece pushes position and rotation into it, either immediately or
 * animated around a centre. It also maps scene points to local coordinates for hit tests.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

import org.andengine.opengl.c.c.b_2;

public interface IPiecesView extends IShadowView {
	public void updatePosition(float x, float y);
	public void updateRotation(float rotation);
	public void updateState(float x, float y, float rotation);
	public void updateStateWithAnimation(float x, float y, float rotation,
			float centerX, float centerY);
	public boolean detachSelf();
	public b_2 getImageTextureRegion();
	public b_2 getMaskTextureRegion();
	public float[] convertSceneToLocalCoordinates(float x, float y);
	public boolean contains(float x, float y);
	public void setLayer(int layer);
}
