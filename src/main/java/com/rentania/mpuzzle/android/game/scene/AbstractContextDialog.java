/*
 * Base for scenes shown as dialogs: it plays optional show and hide animations, blocks touches
 * while hiding, and passes a close code to registered listeners. Subclasses supply animations
 * through createShowAnimation and createHideAnimation, and returning null makes that step happen
 * at once. Closing always runs onHide, then back, then the listeners, either directly or when the
 * hide animation finishes.
 */
package com.rentania.mpuzzle.android.game.scene;

import android.content.Context;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteButton;
import com.rentania.mpuzzle.android.game.elements.RelativeSystem;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;
import com.rentania.utils.FabricUtils;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public abstract class AbstractContextDialog extends AbstractContextGameScene
{
	/**
	 * Created lazily on the first add or remove and null until then, which fireEventCloseDialog
	 * treats as having no listeners.
	 */
	private List<IDialogClosedListener> mDialogClosedListeners = null;
	/**
	 * True from the start to the end of the hide animation, and onSceneTouchEvent swallows every
	 * touch while it is set.
	 */
	private boolean mTouchDisabled = false;
	private final RelativeSystem mRelativeSystem;

	public AbstractContextDialog(Context context, Engine engine)
	{
		super(context, engine);

		mRelativeSystem = new RelativeSystem(context, this);
	}

	public void addDialogClosedListener(IDialogClosedListener listener)
	{
		useDialogClosedListener();

		mDialogClosedListeners.add(listener);
	}

	public void removeDialogClosedListener(IDialogClosedListener listener)
	{
		useDialogClosedListener();

		mDialogClosedListeners.remove(listener);
	}

	public void clearDialogClosedListener()
	{
		if(mDialogClosedListeners != null)
			mDialogClosedListeners.clear();
	}

	protected void close()
	{
		// Closes with code -1, unlike initListenerButtonClose, whose default code is 0.
		close(-1);
	}

	public void close(final int pCode)
	{
		IEntityModifier showAnimation = createHideAnimation();
		if (showAnimation == null)
		{
			closeWithoutAnimation(pCode);
		}
		else
		{
			showAnimation.setAutoUnregisterWhenFinished(true);
			showAnimation.addModifierListener(new IModifier.IModifierListener<IEntity>()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity)
				{
					mTouchDisabled = true;
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity)
				{
					mTouchDisabled = false;
					closeWithoutAnimation(pCode);
					onFinishHideAnimation();
				}
			});

			// Drops any running modifiers, such as an unfinished show animation, before starting
			// the hide animation.
			clearEntityModifiers();
			registerEntityModifier(showAnimation);
		}
	}

	private void closeWithoutAnimation(final int code)
	{
		onHide();
		back();
		fireEventCloseDialog(code);
	}

	protected IEntityModifier createHideAnimation()
	{
		return null;
	}

	protected IEntityModifier createShowAnimation()
	{
		return null;
	}

	protected void onStartShowAnimation()
	{
	}

	protected void onFinishShowAnimation()
	{
	}

	protected void onFinishHideAnimation()
	{
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		// Returning true reports the event as handled without calling the superclass, so no touch
		// area receives it.
		if(mTouchDisabled)
			return true;
		else
			return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void setAlpha(float alpha)
	{
		// The recursive pass over the children runs only when the value actually changes, so
		// setting the same alpha again does not walk the tree.
		float oldAlpha = getAlpha();

		super.setAlpha(alpha);

		if (alpha != oldAlpha)
			AndEngineUtils.setAlphaRecursive(this, alpha);
	}

	private void fireEventCloseDialog(int code)
	{
		if (mDialogClosedListeners == null)
			return;

		// Iterates over a copy so a listener may add or remove listeners during its callback
		// without a ConcurrentModificationException, and a throwing listener is logged while the
		// rest still run.
		for (IDialogClosedListener listener : new ArrayList<>(mDialogClosedListeners))
		{
			try
			{
				listener.onClosed(code);
			}
			catch (Exception e)
			{
				Logger.e(e);
				FabricUtils.logException(e);
			}
		}
	}

	/**
	 * Initialize field 'mDialogClosedListeners' if it is null.
	 */
	private void useDialogClosedListener()
	{
		if (mDialogClosedListeners == null)
			mDialogClosedListeners = new ArrayList<>();
	}

	public RelativeSystem getRelativeSystem()
	{
		return mRelativeSystem;
	}

	public void onCreateElements(Engine pEngine)
	{
	}

	public void onChangeElements()
	{
	}

	protected void initListenerButtonClose(SpriteButton button)
	{
		initListenerButtonClose(button, 0);
	}

	/**
	 * The code given here goes to close and from there to every closed listener.
	 */
	protected void initListenerButtonClose(SpriteButton button, final int pCode)
	{
		button.addOnClickListener(new AbstractClickButtonListener()
		{
			@Override
			public void onClick(Entity pEntity)
			{
				AbstractContextDialog.this.close(pCode);
			}
		});
	}

	@Override
	public void onShow()
	{
		super.onShow();

		// onStartShowAnimation is called even when there is no animation, and in that case
		// onFinishShowAnimation follows immediately.
		onStartShowAnimation();

		IEntityModifier showAnimation = createShowAnimation();
		if (showAnimation != null)
		{
			showAnimation.setAutoUnregisterWhenFinished(true);
			showAnimation.addModifierListener(new IModifier.IModifierListener<IEntity>()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity)
				{

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity)
				{
					onFinishShowAnimation();
				}
			});
			clearEntityModifiers();
			registerEntityModifier(showAnimation);
		}
		else
		{
			onFinishShowAnimation();
		}
	}
}
