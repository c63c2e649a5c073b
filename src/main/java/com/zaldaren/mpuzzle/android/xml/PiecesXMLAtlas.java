/*
 * List of pages holding puzzle pieces. It computes the combined bounding size of all pieces lazily
 * and passes scale and pivot settings down to every piece. Width and height start at -1 to mark
 * them as not yet computed, and the first getWidth or getHeight call scans all pieces and caches
 * both. The scaled getters multiply the cached values by the current scale.
 */
package com.zaldaren.mpuzzle.android.xml;

import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.data.puzzle.ScaledPiecesInfo;

import java.util.ArrayList;

public class PiecesXMLAtlas extends ArrayList<PiecesXMLPage> {
	private static final long serialVersionUID = 1332963486632348595L;
	private float mWidth = -1;
	private float mHeight = -1;
	private float mScale = 1;
	
	/**
	 * Bounds are the largest right and bottom edges over all pieces. For example, a piece at dst
	 * (100, 40) sized 50x30 makes the size at least 150x70, and an atlas with no pieces gives 0x0.
	 * The result is cached, so pieces added later are not counted.
	 */
	private void calcuteSize() {
		float width = 0;
		float height = 0;
		
		for (int i = 0; i < size(); ++i) {
			final PiecesXMLPage page = get(i);
			
			for (int j = 0; j < page.size(); ++j) {
				final PiecesInfo item = page.get(j);
				final Point2D dst = item.getDst();
				
				width = Math.max(width, dst.getX() + item.getWidth());
				height = Math.max(height, dst.getY() + item.getHeight());
			}
		}
		
		mWidth = width;
		mHeight = height;
	}
	

	/**
	 * Hands each piece the given point plus the atlas's full width and height, computing the size
	 * first if it has not been done yet.
	 */
	public void calcutePivot(int x, int y) {
		final float width = getWidth();
		final float height = getHeight();
		
		for (PiecesXMLPage page : this) {
			for (ScaledPiecesInfo itemInfo : page) {
				itemInfo.calcutePivot(x, y, width, height);
			}
		}
	}

	public float getHeight() {
		if (mHeight < 0) {
			calcuteSize();
		}
		
		return mHeight;
	}

	public PiecesXMLPage getPuzzlePage(int index) {
		return get(index);
	}
	
	public float getScale() {
		return mScale;
	}

	/**
	 * Uses the cached height as is, so getHeight or getWidth must have run first for this to
	 * reflect the real size. The same holds for getScaledWidth.
	 */
	public float getScaledHeght() {
		return mHeight * mScale;
	}

	public float getScaledWidth() {
		return mWidth * mScale;
	}

	public float getWidth() {
		if (mWidth < 0) {
			calcuteSize();
		}
		
		return mWidth;
	}

	/**@deprecated Don't use this method. This Method disable for us
	 */
	@Deprecated
	@Override
	public PiecesXMLPage set(int index, PiecesXMLPage element) {
		return null;
	}
	
	/**
	 * Stores the scale for the scaled getters and passes the same value to every piece already in
	 * the atlas.
	 */
	public void setScale(final float scale) {
		mScale = scale;
		
		for (PiecesXMLPage page : this) {
			for (ScaledPiecesInfo itemInfo : page) {
				itemInfo.setScale(scale);
			}
		}
	}
}
