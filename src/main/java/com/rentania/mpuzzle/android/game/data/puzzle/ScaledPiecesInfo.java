/*
 * Returns the positions, sizes and pivot of the piece multiplied by mScale and rounded, while the
 * stored values stay unscaled and remain readable through the getClear* getters.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

import com.rentania.mpuzzle.android.game.data.Point2D;

public class ScaledPiecesInfo extends PieceInfo {
	private float mScale = 1.0f;
	
	@Override
	public Point2D getSrc(){
		return super.getSrc().multiple(mScale).round();
	}

	@Override
	public Point2D getDst(){
		return super.getDst().multiple(mScale).round();
	}

	@Override
	public float getWidth(){
		// For example, a width of 75 at scale 0.5 gives 37.5, which Math.round turns into 38.
		return Math.round(super.getWidth() * mScale);
	}

	@Override
	public float getHeight(){
		return Math.round(super.getHeight() * mScale);
	}

	@Override
	public PieceInfo clone(){
		// copyTo does not carry mScale, so it is copied here.
		ScaledPiecesInfo info = new ScaledPiecesInfo();
		copyTo(info);
		info.mScale = mScale;
		return info;
	}

	@Override
	public float getScale(){
		return mScale;
	}

	public void setScale(float scale){
		mScale = scale;
	}

	@Override
	public Point2D getPivot(){
		return super.getPivot().multiple(mScale).round();
	}
}
