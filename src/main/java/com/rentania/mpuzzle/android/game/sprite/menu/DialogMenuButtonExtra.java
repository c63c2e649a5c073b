/*
 * Builds a dimmed overlay that holds a vertical stack of extra menu buttons. The stack is anchored
 * to the bottom of the screen beside a corner sprite, and the overlay fades in and out. Callers
 * add elements with addExtraButton and then call initElements once, which lays out each element,
 * registers its touch area with the scene and leaves the overlay hidden. show and hide flip a
 * shared hidden flag that also blocks or unblocks every element's touch area. They fade the
 * overlay with an alpha modifier, and the setAlpha override passes each alpha value down to the
 * child sprites.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.extramenu.AlphaTouchArea;
import com.rentania.mpuzzle.android.game.anddev.components.extramenu.SpriteViewBase;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extra.MenuButtonExtraElement;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;
import com.rentania.mpuzzle.android.game.utils.RelativeUtil;
import com.rentania.utils.ViewUtils;

import game.scene.R;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class DialogMenuButtonExtra extends Entity
{
	/**
	 * Dims whatever lies behind the overlay; setAlpha keeps this rectangle at half the overlay's
	 * alpha.
	 */
	private Color mGrayAlphaColor = new Color(0, 0, 0, 0.5f);
	/**
	 * Fully transparent, so the touch areas catch taps without drawing over the buttons.
	 */
	private Color mAlphaButtonColor = new Color(0, 0, 0, 0);
	
	private Rectangle mFullScreenRect;
	// ArrayList of MenuButtonExtraElement
	private ArrayList<MenuButtonExtraElement> mElements = new ArrayList<MenuButtonExtraElement>();
	
	private float mScreenHeight;
	/**
	 * Right edge of the menu: the corner sprite ends at this x, and the button stack ends at the
	 * corner's left edge.
	 */
	private float mLeftOffset;
	/**
	 * Starts false so that the hide call at the end of initElements actually runs; show only acts
	 * once this is true.
	 */
	private boolean mHided = false;
	private AbstractContextGameScene mScene = null;
		
	private Sprite mCorner;
	
	public DialogMenuButtonExtra(float pX, float pY, float pScreenHeight, AbstractContextGameScene scene, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(0, 0);

		mLeftOffset 	= pX;
		mScreenHeight 	= pScreenHeight;
		mScene 			= scene;
		// Covers pY in width and the full screen height from the origin, and sits beneath
		// everything attached later.
		mFullScreenRect = new Rectangle(0, 0, pY, pScreenHeight, pVertexBufferObjectManager);
		mFullScreenRect.setColor(mGrayAlphaColor);
		attachChild(mFullScreenRect);
		
		// Stays invisible until show is called, even after initElements has run.
		setVisible(false);
	}
	
	/**
	 * Only collects the element; elements added after initElements are never laid out.
	 */
	public void addExtraButton(MenuButtonExtraElement element)
	{
		mElements.add(element);
	}
	
	public void initElements()
	{
		float margin = mScene.getContext().getResources().getDimension(R.dimen.menu_extra_container_margin);
		float offset = ViewUtils.dpToPx(5);
		float menu_extra_triagle_margin_bottom = mScene.getContext().getResources().getDimension(R.dimen.menu_extra_triagle_margin_bottom);
		// Every row shares one width and height, the largest over all elements, e.g. a 32px icon,
		// 100px text and a 5px gap give a row 137 + 2 * margin wide.
		float itemWidth = 0, itemHeight = 0;	
		for(MenuButtonExtraElement element : mElements)
		{
			element.initContentButtons(mScene);			
			float imgWidth   = element.getSprite().getWidth() + element.getTextSprite().getWidth() + offset;
			float imgHeight  = Math.max(element.getSprite().getHeight(), element.getTextSprite().getHeight()) + 2 * margin;
			
			itemWidth = Math.max(imgWidth + 2 * margin, itemWidth);
			itemHeight = Math.max(imgHeight, itemHeight);
		}
		
		mCorner = mScene.createSpriteFromDrawableRes(R.drawable.menu_corner_right);
		// The corner's bottom sits menu_extra_triagle_margin_bottom above the screen bottom, and
		// its right edge sits at the left offset.
		mCorner.setPosition(mLeftOffset - mCorner.getWidth(), mScreenHeight - mCorner.getHeight() - menu_extra_triagle_margin_bottom);
		AndEngineUtils.setBlendFunctionEntity(mCorner);
		attachChild(mCorner);
		float elementY = 0;
		Sprite extraSprite;
		// Items are stacked upwards from the bottom of the screen, last element first
		for(int i = mElements.size() - 1; i >= 0 ;  i--, elementY += itemHeight)
		{
			// A single element takes this first branch and gets the bottom background.
			if(i == mElements.size() - 1)
			{
				// Backgrounds are one pixel taller than the step between rows, so neighbouring
				// rows overlap by one pixel: three 40px rows start at y = H-41, H-81 and H-121.
				extraSprite = mScene.createSpriteFromDrawableRes(R.drawable.game_menu_extra_bottom, itemWidth, itemHeight + 1);
			} 
			else if(i == 0)
			{
				extraSprite = mScene.createSpriteFromDrawableRes(R.drawable.game_menu_extra_top, itemWidth, itemHeight + 1);
			}
			else
			{
				extraSprite = mScene.createSpriteFromDrawableRes(R.drawable.game_menu_extra_middle, itemWidth, itemHeight + 1);
			}
			
			MenuButtonExtraElement element = mElements.get(i);
			final SpriteViewBase img = element.getSprite();
			final Text txt = element.getTextSprite();
			
			RelativeUtil.centerVertical(img, txt);
			
			// Puts the text right of the icon, with the same gap counted in the width.
			txt.setX(img.getWidth() + offset);
			float areaHeight = Math.max(img.getHeight(), txt.getHeight());
			
			// Transparent hit box inset by the margin inside the row; a tap is forwarded to the
			// element's own listener.
			final AlphaTouchArea touchArea = new AlphaTouchArea(margin, margin, itemWidth - margin, areaHeight, mScene.getVertexBufferObjectManager());

			touchArea.setOnClickListener(new AbstractClickButtonListener()
			{
				@Override
				public void onClick(Entity entity)
				{
					element.getListener().onClick(element);
				}
			});

			touchArea.setPosition(margin, margin);
			touchArea.setColor(mAlphaButtonColor);
			touchArea.attachChild(img);
			touchArea.attachChild(txt);
			
			// The scene must hold the area for it to receive touches; setHide blocks it while the
			// overlay is hidden.
			mScene.registerTouchArea(touchArea);
			
			extraSprite.setPosition(mLeftOffset - itemWidth - mCorner.getWidth(), mScreenHeight - extraSprite.getHeight() - elementY);
			extraSprite.attachChild(touchArea);
			attachChild(extraSprite);
			
			img.setBlendFunctionEntity();			
			AndEngineUtils.setBlendFunctionEntity(txt);
			AndEngineUtils.setBlendFunctionEntity(extraSprite);
			
			// Stored on the element because setAlpha, setHide and contains reach the row
			// background and touch area through it.
			element.setParent(extraSprite);
			element.setAlphaArea(touchArea);
		}
		

		// Listeners are told about initialisation only after every row is built and attached.
		for(MenuButtonExtraElement element : mElements)
		{
			element.getListener().onInit(element);
		}
		
		// Snaps alpha to zero and blocks every touch area, with no animation.
		this.hide(0, null);
	}
	
	public void show(float animDuration)
	{
		// Ignored when already shown, so repeated calls don't stack fade modifiers.
		if(mHided)
		{
			setHide(false);
			registerEntityModifier(createShowModifier(animDuration));
			setVisible(true);
		}
	}
	
	private AlphaModifier createShowModifier(float animDuration)
	{
		return  new AlphaModifier(animDuration, 0.0f, 1.0f);
	}
	
	private AlphaModifier createHideModifier(float animDuration)
	{
		return  new AlphaModifier(animDuration, 1.0f, 0.0f);
	}
	
	public boolean isHided()
	{
		return mHided;
	}

	/**
	 * The fade modifiers call this on every frame, and it needs initElements to have run because
	 * it uses mCorner and each element's parent. The dim rectangle gets half the value, so full
	 * alpha gives 0.5, matching its base colour.
	 */
	@Override
	public void setAlpha(float pAlpha)
	{
		super.setAlpha(pAlpha);
		for(MenuButtonExtraElement element : mElements)
		{
			final SpriteViewBase sprite  = element.getSprite();
			final Sprite parent    		 = element.getParent();
			final Text   txt        	 = element.getTextSprite();

			parent.setAlpha(pAlpha);
			sprite.setAlpha(pAlpha);
			txt.setAlpha(pAlpha);
		}
		
		mCorner.setAlpha(pAlpha);
		mFullScreenRect.setAlpha(pAlpha / 2.0f);
	}
	
	public void setHide(boolean value)
	{
		mHided = value;
		for(MenuButtonExtraElement element : mElements)
		{
			// Blocking stops hidden, transparent rows from still taking taps.
			element.getAlphaArea().blockArea(value);
		}
	}
	public void hide(float animDuration, final IModifier.IModifierListener listener)
	{
		if(!mHided)
		{
			setHide(true);
			// A zero duration jumps straight to transparent and leaves visibility unchanged.
			if(animDuration == 0)
			{
				this.setAlpha(0);
			} 
			else 
			{
				AlphaModifier mod = createHideModifier(animDuration);
				if(listener != null)
				{
					// Visibility is switched off only in this wrapper when the fade finishes, so
					// without a listener the overlay stays visible at zero alpha.
					mod.addModifierListener(new IModifier.IModifierListener<IEntity>()
					{
						@Override
						public void onModifierStarted(IModifier<IEntity> modifier, IEntity item)
						{
							listener.onModifierStarted(modifier, item);
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> modifier, IEntity item)
						{
							listener.onModifierFinished(modifier, item);
							setVisible(false);
						}
					});
				}
				
				registerEntityModifier(mod);
			}
		}
	}
	
	/**
	 * Tests hits against the row backgrounds only; the corner and dim rectangle don't count, and
	 * with no elements the result is false.
	 */
	public boolean contains(float pX, float pY)
	{
		for(MenuButtonExtraElement element : mElements)
		{
			final Sprite parent = element.getParent();
			if(parent.contains(pX, pY)) 
				return true;
		}
		
		return false;		
	}
}
