/*
 * Update hooks for a piece's vertex buffer, letting color, image coordinates, mask coordinates and
 * corner positions be refreshed separately.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import com.zaldaren.mpuzzle.android.data.pieces.IPiecesView;

import org.andengine.c.d.d;
import org.andengine.opengl.d.c_2;

public interface IPieceVertexBufferObject extends c_2 {
    void onUpdateColor(d pShape);

    void onUpdateImageTextureCoordinates(IPiecesView pShape);

    void onUpdateMaskTextureCoordinates(IPiecesView pShape);

    void onUpdateVertices(ICenterAreaShape pShape);
}
