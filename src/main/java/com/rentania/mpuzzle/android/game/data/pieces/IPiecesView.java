/*
 * View of one piece: adds hit testing, scene-to-local conversion, detaching, layer order, image
 * and mask regions and flip flags to the shadow and movement contracts. Piece uses it for hit
 * tests, shadows and position updates.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import org.andengine.opengl.texture.region.ITextureRegion;

public interface IPiecesView extends IShadowView {
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
	
	boolean detachSelf();

	void setLayer(int layer);


	ITextureRegion getImageTextureRegion();
	
	ITextureRegion getMaskTextureRegion();

	boolean isFlippedHorizontal();
	boolean isFlippedVertical();
	
	void updateStateWithAnimation(final float pX, final float pY, final float rotation, final float packX, final float packY);
	
    void updateState(final float pX, final float pY, final float rotation);

    void updateRotation(final float angle);

	void updatePosition(final float pX, final float pY);

}
