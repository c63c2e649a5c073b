/*
 * A value holder for a preview's type, x and y position and scale, as the puzzle loaders read it
 * from or write it to a save. It does not validate these values.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import com.rentania.mpuzzle.android.game.data.PreviewType;

public class PreviewInfo {
	private PreviewType previewType;
	private float previewX;
	private float previewY;
	private float previewScale;

	public PreviewInfo(PreviewType type, float previewX, float previewY, float previewScale) {
		this.previewType = type;
		this.previewX = previewX;
		this.previewY = previewY;
		this.previewScale = previewScale;
	}

	public PreviewType getPreviewType() {
		return previewType;
	}

	public float getPreviewX() {
		return previewX;
	}

	public float getPreviewY() {
		return previewY;
	}

	public float getPreviewScale() {
		return previewScale;
	}
}
