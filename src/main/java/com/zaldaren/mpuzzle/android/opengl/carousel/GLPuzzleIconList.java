/*
 * A list of carousel icons that each frame draws the ones in view around a selected index. onDraw
 * turns the camera's horizontal extent into a window of item offsets, capped by the carousel
 * type's limits. It draws icons left of the selection, then icons right of it from the far end
 * inward, then the selected one last. Each icon gets a transform stepped by the type's moveFocus,
 * a turn angle and an alpha.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.content.Context;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.AlphaTextureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.TextureMirrorShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.TextureShaderProgram;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import java.util.ArrayList;

public class GLPuzzleIconList extends ArrayList<GLPuzzleIcon> {
	Context mContext = null;
	private int mSelect = 0;
	
	public GLPuzzleIconList(Context context) {
		mContext = context;
	}
		
	public int getSelect() {
		return mSelect;
	}
	
	public void onDraw(CarouselCamera camera, float[] initMatrix, float dt) {
		
		int mSelect = getSelect();
		
		TypeCarusel type = camera.getTypeCarusel();
	
		float maxX = camera.getRight();
		float minX = camera.getLeft();
		// Camera bounds become item offsets from the selection, widened by a thumb width so partly
		// visible icons count; right edge 3, thumb 1 and spacing 2 give (3 + 1) / 2 = 2.
		int maxItem = (int)((maxX + CarouselSizes.getThumbWidth()) / CarouselSizes.getSpiceThumb());
		int minItem = (int)((minX - CarouselSizes.getThumbWidth()) / CarouselSizes.getSpiceThumb());
		maxItem = Math.min(maxItem, type.getMaxEnd());
		minItem = Math.max(minItem, type.getMaxStart());
		// The larger offset serves as the alpha falloff width.
		float border = Math.max(minItem, maxItem);
		
		// Offsets become list indices clamped to the list.
		maxItem = Math.min(size()-1, mSelect + maxItem);
		minItem = Math.max(0, mSelect + minItem);
		
		float[] cMatrix = type.moveFocus(minItem - mSelect, initMatrix);
		
		// The neighbour on the scroll side gets an angle set straight from scroll progress instead
		// of a target angle.
		int tSide = camera.getScrolledItem() > 0 ? 1 : -1;
		tSide += mSelect;
		
		float global = camera.getScrolledItem() + mSelect;
		
		for (int k = minItem; k < mSelect; k++) {
			GLPuzzleIcon image = get(k);
			image.onUpdate(dt);
			cMatrix = type.moveFocus(1, cMatrix);
			if (type.isDegressCurrentFromScroll()) {
				if (k == tSide) {
					float angle = 90 + (90 * camera.getScrolledItem());
					image.setHardDeg(angle);
				} else {
					image.setTargetDeg(90);
				}
			} else {
				image.setTargetDeg(90);
			}
			float alpha = type.getAlpha(k, global, border);
			image.setAlpha(alpha);
			image.draw(camera.getProjMatrix(), cMatrix);
		}
		
		float[] leftHand = cMatrix;
		// Jumps past the rightmost drawn item, then steps back one item per icon, so the selected
		// icon is drawn where this walk ends.
		if (maxItem - mSelect + 1 > 0) leftHand = type.moveFocus(maxItem - mSelect + 1, cMatrix);
		
		for (int k = maxItem; k > mSelect; k--) {
			GLPuzzleIcon image = get(k);
			image.onUpdate(dt);
			if (type.isDegressCurrentFromScroll()) {
				if (k == tSide) {
					float angle = -90 + (90 * camera.getScrolledItem());
					image.setHardDeg(angle);
				} else {
					image.setTargetDeg(-90);
				}
			} else {
				image.setTargetDeg(-90);
			}
			float alpha = type.getAlpha(k, global, border);
			image.setAlpha(alpha);
			image.draw(camera.getProjMatrix(), leftHand);
			leftHand = type.moveFocus(-1, leftHand);
		}
		
		// setSelect() on an empty list stores -1, which stays after icons are added.
		if (mSelect >= 0 && mSelect < size()) {
			if (size() > 0) {
				GLPuzzleIcon image = get(mSelect);
				image.onUpdate(dt);
				
				if (type.isDegressCurrentFromScroll()) {
					// Scroll progress maps to a turn of 90 degrees per item, so 0.5 gives 45.
					float mCurDeg = 90 * camera.getScrolledItem();
					image.setHardDeg(MathUtils.between(-90, mCurDeg, 90));
				} else {
					image.setTargetDeg(0);
				}
		
				float alpha = type.getAlpha(mSelect, global, border);
				image.setAlpha(alpha);
				image.draw(camera.getProjMatrix(), leftHand);
			}
		}		
	}
	
	public void setSelect(int select) {
		// Only an upper bound is applied, so a negative argument is kept as is.
		mSelect = Math.min(select, size() - 1);
	}

	public void setShaders(TextureShaderProgram stp, TextureMirrorShaderProgram mtp, AlphaTextureShaderProgram atp ) {
		// An exception stops the loop, leaving later icons unprepared, and is logged.
		try {
			for (GLPuzzleIcon item: this) {
				item.prepareForRender(stp, mtp, atp);
			}
		} catch (Exception e) {
			Logger.e(e);
		}
	}
	
	
}
