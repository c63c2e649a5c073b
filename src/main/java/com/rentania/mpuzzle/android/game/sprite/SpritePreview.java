/*
 * Provides a preview panel that the user drags with one finger and pinch-zooms with two. The panel
 * fades almost out while a drag that started elsewhere passes over it. On touch down, each
 * pointer's offset from the panel position is kept in a map, so moves keep the grabbed point under
 * the finger. Touches not used to drag the panel are forwarded to the drag-and-drop manager.
 */
package com.rentania.mpuzzle.android.game.sprite;

import android.graphics.RectF;

import com.rentania.mpuzzle.android.game.andengine.draganddrop.AreaPositionConverter;
import com.rentania.mpuzzle.android.game.andengine.draganddrop.DragAndDropManager;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

import java.util.HashMap;

import overlay.vignette.RectEntity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;

public class SpritePreview extends RectEntity
{
	private static final float ANIM_TIME = 0.2f;
	private static final float MIN_ALPHA = .1f;
	private static final float QUOTA_SHOW_PREVIEW = .5f;

	private AreaPositionConverter mPositionConverter;
	private DragAndDropManager mDragAndDropManager;
	private HashMap<Integer, Point2D> mTouchDelta = new HashMap<Integer, Point2D>();
	/**
	 * Zoom is relative to the scale at the start of the pinch and is kept between 0.4 and 1.
	 */
	private PinchZoomDetector mZoomDetector = new PinchZoomDetector(new PinchZoomDetector.IPinchZoomDetectorListener()
	{
		private float mStartScale;

		private final int MAX_SCALE = 1;
		private final float MIN_SCALE = 0.4f;

		@Override
		public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent)
		{
			mStartScale = getScaleX();
		}

		@Override
		public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor)
		{
			float fScale = Math.max(MIN_SCALE, Math.min(mStartScale * pZoomFactor, MAX_SCALE));
			SpritePreview.this.setScale(fScale);
		}

		@Override
		public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor)
		{
		}
	});

	public SpritePreview(float pX, float pY, float pWidth, float pHeight, RectF pLimits, DragAndDropManager dragAndDropManager)
	{
		super(pX, pY, pWidth, pHeight);
		this.mDragAndDropManager = dragAndDropManager;
		// The limits are shifted by half the scaled size measured at construction, so later scale
		// changes do not alter them.
		mPositionConverter = new AreaPositionConverter(pLimits.left - getWidthScaled() * .5f,
		                                               pLimits.top - getHeightScaled() * .5f,
		                                               pLimits.right - getWidthScaled() * .5f,
		                                               pLimits.bottom - getHeightScaled() * .5f);
	}

	@Override
	public void setAlpha(float pAlpha)
	{
		float oldAlpha = getAlpha();
		super.setAlpha(pAlpha);
		if (pAlpha != oldAlpha)
			AndEngineUtils.setAlphaRecursive(this, pAlpha);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// The pinch detector sees every event, even while the panel is hidden, so its pointer
		// tracking stays complete.
		mZoomDetector.onManagedTouchEvent(pSceneTouchEvent);
		if (!isVisible())
			return false;
		boolean handled = true;
		float targetAlpha = 1;
		switch (pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_DOWN:
				calcTouchDelta(pSceneTouchEvent);
				break;
			case TouchEvent.ACTION_MOVE:
				if (mZoomDetector.isZooming())
					calcTouchDelta(pSceneTouchEvent);
				else if (mTouchDelta.size() == 1)
				{
					Point2D delta = mTouchDelta.get(pSceneTouchEvent.getPointerID());
					// Dragging needs exactly one tracked pointer; if that entry belongs to a
					// different pointer, the lookup returns null and nothing moves.
					if (delta != null)
					{
						Point2D pos = new Point2D(pSceneTouchEvent.getX() - delta.getX(), pSceneTouchEvent.getY() - delta.getY());
						pos = mPositionConverter.convert(pos);
						setPosition(pos.getX(), pos.getY());
					}
				}
				else
				{
					// With no usable tracked pointer, a move over the panel fades it to 0.1 and a
					// move outside leaves the event unhandled. In both cases the event reaches the
					// drag-and-drop manager.
					if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
						targetAlpha = MIN_ALPHA;
					else
						handled = false;
					mDragAndDropManager.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
				break;
			default:
				// Every other action drops this pointer's offset before forwarding the event.
				mTouchDelta.remove(pSceneTouchEvent.getPointerID());
				mDragAndDropManager.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// The target alpha is 1 unless the panel was faded above, so it returns to full opacity on
		// any other event.
		if (getAlpha() != targetAlpha)
			setAlphaAnimated(targetAlpha);
		return handled;
	}

	public void setAlphaAnimated(float alpha)
	{
		// Clearing first cancels any running fade, so each new 0.2 s fade starts from the current
		// alpha.
		clearEntityModifiers();
		AlphaModifier am = new AlphaModifier(ANIM_TIME, getAlpha(), alpha);
		am.setAutoUnregisterWhenFinished(true);
		registerEntityModifier(am);
	}

	public void calcTouchDelta(TouchEvent pSceneTouchEvent)
	{
		float deltaX = pSceneTouchEvent.getX() - getX();
		float deltaY = pSceneTouchEvent.getY() - getY();
		mTouchDelta.put(pSceneTouchEvent.getPointerID(), new Point2D(deltaX, deltaY));
	}

}
