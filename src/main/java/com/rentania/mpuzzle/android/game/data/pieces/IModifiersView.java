/*
 * Contract for views moved or rotated, either instantly or animated together with a pack position.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

public interface IModifiersView {
	void updateStateWithAnimation(final float pX, final float pY, final float rotation, final float packX, final float packY);
	
    void updatePosition(final float pX, final float pY);

    void updateRotation(final float angle); 
}
