/*
 * Callbacks a piece group sends its listener for added pieces, touch down and up, drag start,
 * moves, drops and long holds; boolean methods let the listener refuse touch handling, a move or
 * dragging.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

public interface IPieceGroupListener {
	void onAddPiece(PiecesGroup group, Piece piece);
	
	void onDrop(PiecesGroup group, float pSceneX, float pSceneY, boolean stable);
	
	void onStartDrag(PiecesGroup group, float pSceneX, float pSceneY);


	void onActionDown(PiecesGroup group, float pSceneX, float pSceneY);
    
    void onActionUp(PiecesGroup group, float pSceneX, float pSceneY);
    
    boolean canHandlePiece(PiecesGroup group, float pTouchAreaLocalX, float pTouchAreaLocalY);

    boolean onMove(PiecesGroup group,final float pOffsetX, final float pOffsetY);
    
    boolean allowDragGroup(PiecesGroup group);

    void onLongHoldStart(PiecesGroup group);
    
}
