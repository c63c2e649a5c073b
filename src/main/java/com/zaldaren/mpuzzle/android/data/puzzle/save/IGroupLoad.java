/*
 * Target that a loader fills with a group's pieces, position, rotation and rotation center.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

import com.zaldaren.mpuzzle.android.data.Point2D;

public interface IGroupLoad {
	
	public void add(IPieceLoad piece);
	
	public void setCenter(Point2D point);
	
	public void setPosition(float x, float y);
	
	public void setRotation(float rotation);

}
