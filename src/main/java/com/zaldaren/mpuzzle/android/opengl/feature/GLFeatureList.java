/*
 * A circular ArrayList of carousel rectangles. get wraps indices, so neighbors of the selection
 * can be addressed with negative values or values past the end. onDraw draws a window of items
 * around the selection: first the left side, then the right side, then the selected item. Along
 * the way it chains the view matrix with moveFocus and sets each item's target angle.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

import android.content.Context;

import com.zaldaren.mpuzzle.android.opengl.feature.opengl.FeatureTextureFeatureShaderProgram;

import java.util.ArrayList;

public class GLFeatureList extends ArrayList<GLFeatureRectangle> {

	Context mContext = null;

	private int mSelect = 0;

	public GLFeatureList(Context context) {
		mContext = context;
	}

	@Override
	public GLFeatureRectangle get(int location) {
		int size = size();
		// For size 5, index -1 maps to 4 and index 7 maps to 2. Because of abs, -7 maps to 2. A
		// size of 0 throws ArithmeticException, so callers check the size first.
		return super.get(Math.abs((size + location) % size));
	}

	public int getRealIndex(int location) {
		int size = size();
		return Math.abs((size + location) % size);
	}

	public int getSelect() {
		return mSelect;
	}

	public void onDraw(FeatureCarouselCamera camera, float[] viewMatrix, float deltatime) {

		int centerIndex = getSelect();

		float[] resultViewMatrix = viewMatrix;

		FeatureTypeCarusel type = camera.getTypeCarusel();

		// Counts the spacing slots from the camera edge plus one thumb width, capped by the type's
		// limit. For example, a right edge of 5 gives (5+5)/0.625 = 16, which FLAT caps to 2.
		int endIndex = Math.min((int) ((camera.getRight() + FeatureCarouselSizes.getThumbWidth()) / FeatureCarouselSizes
				.getSpiceThumb()), type.getMaxEnd());

		int startIndex = Math.max((int) ((camera.getLeft() - FeatureCarouselSizes.getThumbWidth()) / FeatureCarouselSizes
				.getSpiceThumb()), type.getMaxStart());

		int indexLeft = centerIndex + endIndex;
		int indexRight = centerIndex + startIndex;

		// Moves the focus back by startIndex slots before the left-side loop steps forward one
		// slot per item.
		resultViewMatrix = type.moveFocus(indexRight - centerIndex, resultViewMatrix);
		final float currentItem = camera.getScrolledItem();
		// Only the neighbor on the side of the scroll direction follows the scroll fraction. A
		// scrolled-item value of 0 counts as the negative side.
		final int signCurrentItem = currentItem > 0 ? 1 : -1;
		int indexCurrentIem = centerIndex + signCurrentItem;
		float scrollMin = Math.max(startIndex, endIndex);

		float arrowRC = centerIndex + camera.getScrolledItem();

		for (int index = indexRight; index < centerIndex; index++) {
			GLFeatureRectangle d = get(index);
			d.onUpdate(deltatime);
			resultViewMatrix = type.moveFocus(1, resultViewMatrix);

			if (type.isDegreesCurrentFromScroll()) {
				if (index == indexCurrentIem) {
					// For a scroll of -0.5, this neighbor gets 90 - 45 = 45 degrees directly,
					// while the other left-side items animate toward 90.
					d.setHardDeg(90 + 90 * camera.getScrolledItem());
				} else {
					d.setTargetDeg(90);
				}
			} else {
				d.setTargetDeg(90);
			}

			d.draw(camera.getProjMatrix(), resultViewMatrix);
		}

		// Jumps the focus to the far right before drawing the right side inward, stepping back one
		// slot after each draw.
		if (indexLeft - centerIndex + 1 > 0) {
			resultViewMatrix = type.moveFocus(indexLeft - centerIndex + 1, resultViewMatrix);
		}

		for (int index = indexLeft; index > centerIndex; index--) {
			GLFeatureRectangle d = get(index);
			d.onUpdate(deltatime);
			if (type.isDegreesCurrentFromScroll()) {
				if (index == indexCurrentIem) {
					d.setHardDeg(-90 + 90 * camera.getScrolledItem());
				} else {
					d.setTargetDeg(-90);
				}
			} else {
				d.setTargetDeg(-90);
			}

			d.draw(camera.getProjMatrix(), resultViewMatrix);
			resultViewMatrix = type.moveFocus(-1, resultViewMatrix);
		}

		// The selected item is drawn last with whatever matrix the right-side loop left. For FLAT,
		// its angle is not set here.
		GLFeatureRectangle d = get(centerIndex);
		d.onUpdate(deltatime);
		if (!type.isDegreesCurrentFromScroll()) {
			d.setTargetDeg(0);
		}
		d.draw(camera.getProjMatrix(), resultViewMatrix);
	}

	public void onUpdate(float deltatime) {
		// Any exception from an item ends the loop and is swallowed, so later items in that pass
		// are not updated.
		try {
			for (GLFeatureRectangle obj : this) {
				obj.onUpdate(deltatime);
			}
		} catch (Exception ex) {

		}
	}

	public void setSelect(int select) {
		mSelect = select;
	}

	public void setShaders(FeatureTextureFeatureShaderProgram shaderProgramm) {
		// Each rectangle prepares itself for the given program. A failure skips the remaining
		// rectangles without reporting it.
		try {
			for (GLFeatureRectangle obj : this) {
				obj.prepareForRender(shaderProgramm);
			}
		} catch (Exception ex) {

		}
	}
}
