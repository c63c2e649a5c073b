/*
 * Converts element positions between parent-relative and absolute coordinates by walking the
 * parent chain. The getters add the superclass's value for the element to the recursively computed
 * absolute offset of its parent, stopping at a null parent. The setters do the reverse: they
 * subtract the parent's absolute offset before handing the value to the superclass. create builds
 * an instance sharing the context and scene of an existing system.
 */
package com.rentania.mpuzzle.android.game.elements;

import android.content.Context;

import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;

public class AbsoluteRelativeSystem extends RelativeSystem {

	public AbsoluteRelativeSystem(Context context, AbstractContextGameScene gameScene) {
		super(context, gameScene);
	}
	
	@Override
	public Float getLeft(ResolutionElement element) {
		Float left = 0f;
		if (element == null)
			return left;
		else {
			// Example: an element at 10 inside a parent at 30 whose own parent is a root at 5
			// gives 10 + 30 + 5 = 45.
			left = super.getLeft(element);
			left += getLeft(element.getParent());
		}
		return left;
	}

	@Override
	public Float getTop(ResolutionElement element) {
		Float top = 0f;
		if (element == null)
			return top;
		else {
			top = super.getTop(element);
			top += getTop(element.getParent());
		}
		return top;
	}
	
	@Override
	public void setTop(ResolutionElement element, float top) {
		// element must not be null here, unlike in the getters; setting top 45 under a parent at
		// absolute 35 stores 10.
		float parentTop = getTop(element.getParent());
		super.setTop(element, top - parentTop);
	}
	
	@Override
	public void setLeft(ResolutionElement element, float left) {
		float parentLeft = getLeft(element.getParent());
		super.setLeft(element, left - parentLeft);
	}

	public static AbsoluteRelativeSystem create(RelativeSystem system) {
		Context context = system.getContext();
		AbstractContextGameScene gameScene = system.getGameScene();
		return new AbsoluteRelativeSystem(context, gameScene);
	}
}
