/*
 * Vertex buffer contract for a puzzle piece, with callbacks that refresh positions, image texture
 * coordinates, mask texture coordinates and color.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import com.rentania.mpuzzle.android.game.data.pieces.IPiecesView;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.IVertexBufferObject;

public interface IPieceVertexBufferObject extends IVertexBufferObject {
	
	public void onUpdateVertices(final ICenterAreaShape centerAreaShape);
	
	public void onUpdateImageTextureCoordinates(IPiecesView pieceView);
	
	public void onUpdateMaskTextureCoordinates(IPiecesView pieceView);
	
	public void onUpdateColor(final Shape centerAreaShape);
}
