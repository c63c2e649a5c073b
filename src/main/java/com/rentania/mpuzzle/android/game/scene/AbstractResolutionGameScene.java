/*
 * Scene base that reads layout values (scale, position, size, alignment and z-order) for
 * ResolutionElement keys from a ResolutionScreen.
 */
package com.rentania.mpuzzle.android.game.scene;

import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionScreen;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.util.HorizontalAlign;

public abstract class AbstractResolutionGameScene extends AbstractGameScene {

	public static final String DEFAULT_SCREEN_NAME = "screen.prop";
	private ResolutionScreen mScreen;

	public AbstractResolutionGameScene(Engine pEngine) {
		super(pEngine);
	}

	/**
	 * One initScreen overload must run before any layout getter, because the getters dereference
	 * mScreen; this overload shares the parent's ResolutionScreen instance instead of creating a
	 * new one.
	 */
	protected void initScreen(AbstractResolutionGameScene parentScene) {
		mScreen = parentScene.mScreen;
	}

	protected void initScreen() {
		mScreen = new ResolutionScreen();
	}
	
	// //////////////////////////////////////////////////////////////
	// RESOLUTIONS
	// //////////////////////////////////////////////////////////////

	protected float getScale(ResolutionElement element) {
		return mScreen.getScale(element);
	}

	protected float[] getPoint(ResolutionElement element) {
		return mScreen.getPoint(element);
	}

	protected float[] getSize(ResolutionElement element) {
		return mScreen.getSize(element);
	}

	protected HorizontalAlign getAlign(ResolutionElement element) {
		return mScreen.getAlign(element);
	}

	protected void initZIndexEntity(IEntity entity, ResolutionElement element) {
		int zIndex = mScreen.getZIndex(element);
		entity.setZIndex(zIndex);

	}

	/**
	 * Uses the element's first value, truncated to int, as the z-index, unlike initZIndexEntity,
	 * which reads a dedicated z-index.
	 */
	protected void initLayerEntity(IEntity entity, ResolutionElement element) {
		int layer = (int) mScreen.getValue(element, 0);
		entity.setZIndex(layer);
	}

}
