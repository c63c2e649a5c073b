/*
 * Maps a requested scene position before ShapeDragAndDrop applies it.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import com.zaldaren.mpuzzle.android.data.Point2D;

public interface IPositionConverter {
	Point2D convert(Point2D point2d);
}
