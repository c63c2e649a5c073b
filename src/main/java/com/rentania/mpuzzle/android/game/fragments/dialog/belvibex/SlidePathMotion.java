package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.graphics.Path;

import androidx.transition.PathMotion;

/**
 * Moves a next-puzzle card in a straight slide from its start to its end point, the path the cards
 * take when they leave the dialog (the fly-in uses an arc).
 */
public class SlidePathMotion extends PathMotion {
	@Override
	public Path getPath(float startX, float startY, float endX, float endY) {
		Path path = new Path();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		return path;
	}
}
