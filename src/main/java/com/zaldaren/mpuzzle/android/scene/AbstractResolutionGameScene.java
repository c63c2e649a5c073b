/*
 * Scene base that reads its layout from a ResolutionScreen: getAlign, getPoint, getScale, getSize
 * and both z-index helpers all read from mScreen. mScreen starts null, so one of the initScreen
 * overloads must run before any of them. The overload that takes another scene shares that scene's
 * ResolutionScreen object, so both lay out against the same screen.
 */
package com.zaldaren.mpuzzle.android.scene;

import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionScreen;

import org.andengine.b.a_2;
import org.andengine.c.c_2;
import org.andengine.e.g_2;

public abstract class AbstractResolutionGameScene extends AbstractGameScene {

	public static final String DEFAULT_SCREEN_NAME = "screen.prop";

	private ResolutionScreen mScreen;

	public AbstractResolutionGameScene(a_2 engine) {
		super(engine);
	}

	protected g_2 getAlign(ResolutionElement element) {
		return mScreen.getAlign(element);
	}

	protected float[] getPoint(ResolutionElement element) {
		return mScreen.getPoint(element);
	}

	protected float getScale(ResolutionElement element) {
		return mScreen.getScale(element);
	}

	protected float[] getSize(ResolutionElement element) {
		return mScreen.getSize(element);
	}

	protected void initLayerEntity(c_2 entity, ResolutionElement element) {
		float value = 0.0f;
		// The float from getValue is truncated toward zero, so 2.7 gives z-index 2 and -0.5 gives
		// 0.
		value = mScreen.getValue(element, value);
		entity.setZIndex((int) value);
	}
	
	protected void initScreen() {
		mScreen = new ResolutionScreen();
	}

	protected void initScreen(AbstractResolutionGameScene resolutionDialog) {
		mScreen = resolutionDialog.mScreen;
	}

	protected void initZIndexEntity(c_2 entity, ResolutionElement element) {
		int zIndex = mScreen.getZIndex(element);
		entity.setZIndex(zIndex);
	}
}
