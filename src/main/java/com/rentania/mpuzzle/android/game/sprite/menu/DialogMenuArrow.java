/*
 * Draws one arrow sprite centred in a box as wide as the menu and half as tall, and plays its
 * opening and closing animations. The constructor places the entity so that this box ends at the
 * given y. animateIn spins, shifts and shrinks the arrow, then hides it through alpha. The
 * listener from getBackCloseListener runs the reverse fade-and-grow once its own modifier
 * finishes, and passes the caller's listener on to that animation.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.scene.gamescreen.DialogMenu;

import game.scene.R;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class DialogMenuArrow extends Entity
{
	private AbstractContextGameScene mScene;
	private float mMenuWidth;
	private float mHeight;
	
	private Sprite mMenuArrow = null;
	
	public DialogMenuArrow(AbstractContextGameScene scene, float x, float menuWidth, float initY, float maxZoom) 
	{
		super(0, 0);
		setZIndex(2003);
		// The sprite is attached before initElements runs, because that method reads the sprite's
		// width and height to centre it.
		setMenuSprite(scene.createSpriteFromDrawableRes(R.drawable.game_screen_menu_extended));
		
		mScene = scene;		
		mMenuWidth = menuWidth;
		initElements(x, initY);
	}
	
	private void setMenuSprite(Sprite sprite)
	{
		// A previous sprite that is still attached is detached before the new one takes its place.
		if (mMenuArrow != null && mMenuArrow.getParent() != null)
			mMenuArrow.detachSelf();
		
		mMenuArrow = sprite;
		attachChild(mMenuArrow);
	}
	
	public void animateIn()
	{
		// Running modifiers are cleared first so a repeated call does not stack a second animation
		// on the arrow.
		mMenuArrow.clearEntityModifiers();
		mMenuArrow.reset();
		
		float time = 0.4f;
		
		RotationModifier rm	= new RotationModifier(time, 0, 180.f, DialogMenu.GLOBAL_MENU_FUNCTION);
		// The shift lasts 0.3 s of the 0.4 s and moves y by minus a tenth of the arrow's height,
		// for example 3 units for a 30-unit arrow; the parallel group runs until its longest child
		// ends, 0.4 s.
		MoveModifier mm = new MoveModifier(time*0.75f, mMenuArrow.getX(), mMenuArrow.getX(), mMenuArrow.getY(), mMenuArrow.getY() - mMenuArrow.getHeight()/10, DialogMenu.GLOBAL_MENU_FUNCTION);
		ScaleModifier sm	= new ScaleModifier(time, 1f, 0.1f, DialogMenu.GLOBAL_MENU_FUNCTION);
					
		ParallelEntityModifier pm = new ParallelEntityModifier(rm, sm, mm);
		pm.addModifierListener(new IModifierListener<IEntity>()
		{
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				// Alpha 0 keeps the shrunken arrow invisible once the animation ends; animateOut
				// fades it back in from 0.
				mMenuArrow.setAlpha(0);
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		});
		mMenuArrow.registerEntityModifier(pm);
	}
	
	public IModifierListener getBackCloseListener(final IModifierListener listener)
	{
		return new IModifierListener<IEntity>()
		{
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				// The arrow's closing animation starts only when the modifier carrying this
				// listener finishes, and the caller's listener is handed on so that it fires when
				// the arrow's own animation ends.
				animateOut(listener);
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		};
	}
	
	private void animateOut(IModifierListener listener)
	{
		mMenuArrow.clearEntityModifiers();
		mMenuArrow.reset();
		
		// Centring the arrow again undoes the y shift left by animateIn, so the arrow grows back
		// in the spot that initElements gave it.
		float y = mHeight / 2 - mMenuArrow.getHeight() / 2;
		mMenuArrow.setPosition((mMenuWidth - mMenuArrow.getWidth()) / 2, y);
		
		mMenuArrow.clearEntityModifiers();
				
		float time = 0.4f;
		
		AlphaModifier am = new AlphaModifier(time, 0, 1.f, DialogMenu.GLOBAL_MENU_FUNCTION);
		ScaleModifier sm = new ScaleModifier(time, 0.1f, 1.f, DialogMenu.GLOBAL_MENU_FUNCTION);
		ParallelEntityModifier pm = new ParallelEntityModifier(am, sm);
		pm.addModifierListener(listener);
		mMenuArrow.registerEntityModifier(pm);
	}
	
	private void initElements(float x, float y)
	{
		// Example: menuWidth 200 gives mHeight 100, and a 40 by 30 arrow is placed at (80, 35) in
		// its box; the entity sits at initY - 100, so the box ends at initY.
		mHeight = mMenuWidth / 2;		
		this.setPosition(x, y - mHeight);
		
		float arrowY = mHeight / 2 - mMenuArrow.getHeight() / 2;
		mMenuArrow.setPosition((mMenuWidth - mMenuArrow.getWidth()) / 2, arrowY);
	}
	
	public float getHeight() { return mHeight; }
}
