/*
 * Side panel that lists background previews in a vertical scroll. onCreateElements declares the
 * layout tree, and onLoadResources builds one preview group per offered background, stacks the
 * groups and wires click handlers. Choosing a preview notifies the listener and widens that
 * preview's border. mBorders links each background to its border element and is shared by the
 * builder and the highlight code. The panel slides in from and out to the left instead of scaling,
 * and a touch down outside it closes the dialog.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.rentania.mpuzzle.android.game.elements.RelativeSystem;
import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.Backgrounds;
import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.IBackground;
import com.rentania.mpuzzle.android.game.sprite.border.Border;
import com.rentania.mpuzzle.android.game.sprite.listeners.OnClickTouchArea;
import com.rentania.mpuzzle.android.game.sprite.scroll.ScrollEntity;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;

import game.scene.R;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class DialogBackgrounds extends AnimationSceneDialog implements IOnSceneTouchListener {

	public interface OnChangeBackground {
		void onChangeBackground(IBackground background);
	}
	
	private ResolutionElement mScreenElement;
	private ResolutionElement mBackgroundElement;
	private ResolutionElement mTopDecorElement;
	private ResolutionElement mBottomDecorElement;
	private ResolutionElement mScrollElement;
	
	private OnChangeBackground mOnChangeBackground;
	private IBackground mCurrentBackground;
	
	/**
	 * Filled by createBackgroundPreviewElement and cleared at the start of onLoadResources. Gold
	 * backgrounds that were skipped have no entry, so they can never show as selected.
	 */
	private Map<IBackground, ResolutionElement> mBorders = new HashMap<>();
	private int mBorderSelectedLineWidth;
	private Backgrounds[] backgrounds;
	private boolean isUseAd;
	
	/**
	 * Mirrors onShow and onHide so hideIfVisible closes only an open dialog.
	 */
	boolean mIsVisible = false;

	public DialogBackgrounds(Context context, Engine engine, OnChangeBackground listener, boolean isUseAd, Backgrounds[] backgrounds)
	{
		super(context, engine);
		this.isUseAd = isUseAd;
		initScreen();
		setOnSceneTouchListener(this);
		mOnChangeBackground = listener;
		// The backgrounds array is read in onLoadResources and the listener in the click handlers,
		// so both must be set before those run.
		this.backgrounds = backgrounds;
	}

	@Override
	public void onCreateElements(Engine engine)
	{
		mScreenElement = new ResolutionElement("dialog_backdrounds");
		getRelativeSystem().initScreenSize(mScreenElement);
		{
			mBackgroundElement = mScreenElement.createSprite("background");
			{
				mTopDecorElement = mBackgroundElement.createSprite("decor_up");
				mBottomDecorElement = mBackgroundElement.createSprite("decor_bottom");
				mScrollElement = mBackgroundElement.createScroll("scroll");
			}
		}
		
		getRelativeSystem().setDrawable(mBackgroundElement, R.drawable.game_screen_backgrounds_panel);
		getRelativeSystem().setDrawable(mTopDecorElement, R.drawable.game_screen_backgrounds_panel_top_decor);
		getRelativeSystem().setDrawable(mBottomDecorElement, R.drawable.game_screen_backgrounds_panel_bottom_decor);
		
		// The panel spans the screen height and takes its width from its content. The scroll fills
		// the panel, and the decor strips are layered over the scroll, so previews pass beneath
		// them at the top and bottom edges.
		getRelativeSystem().fillParentHeight(mBackgroundElement);
		getRelativeSystem().alignParentTop(mTopDecorElement);
		getRelativeSystem().alignParentBottom(mBottomDecorElement);
		getRelativeSystem().alignParentLeft(mTopDecorElement);
		getRelativeSystem().alignParentLeft(mBottomDecorElement);
		getRelativeSystem().setWrapContentWidth(mBackgroundElement);
		getRelativeSystem().fillParent(mScrollElement);
		getRelativeSystem().setLayerOver(mBottomDecorElement, mScrollElement);
		getRelativeSystem().setLayerOver(mTopDecorElement, mScrollElement);
		
		getRelativeSystem().addAutoElement(mTopDecorElement);
		getRelativeSystem().addAutoElement(mBottomDecorElement);
	}

	protected ResolutionElement createBackgroundPreviewElement(IBackground background){
		// Group names include the background id, such as "icon_blue", so groups for different
		// backgrounds get distinct names.
		final ResolutionElement groupElement = mScrollElement.createGroup("icon_"+background.getId());
		final ResolutionElement spriteElement = groupElement.createSprite("preview");
		ResolutionElement borderElement = groupElement.createBorder("border");

		final RelativeSystem r = getRelativeSystem();
		r.setDrawableAsset(spriteElement, background.getPreview());
		
		// The group spans the scroll width with equal padding on every side. The preview fills
		// that width at its own aspect ratio, and the group height wraps it, which gives the
		// height that onLoadResources stacks by.
		r.fillParentWidth(groupElement);
		final int padding = getContext().getResources().getDimensionPixelSize(R.dimen.popup_bacgrounds_padding);
		r.setPadding(groupElement, new Rect(padding, padding, padding, padding));
		r.fillParentWidthRatioHeight(spriteElement);
		r.setWrapContentHeight(groupElement);
		r.alignParentTop(spriteElement);
		r.centerHorisontal(spriteElement);
		
		// The border copies the preview's size and is drawn over it, so its line outlines the
		// image. Its line width is changed later through setBorderLineWidth.
		r.copySize(borderElement, spriteElement);
		r.setLayerOver(borderElement, spriteElement);
		
		r.addAutoElement(spriteElement);
		r.addAutoElement(borderElement);
		mBorders.put(background, borderElement);
		return groupElement;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if(pScene != this)
			return false;
		
		// Any touch down that reaches the scene closes the dialog at once; touches over the panel
		// are stopped earlier by the touch area registered in onLoadResources.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			DialogBackgrounds.this.close(0);
		}
		
		return true;
	}
	
	@Override
	public void onLoadResources()
	{
		super.onLoadResources();
		final Sprite backgroundSprite = createSprite(mBackgroundElement);
		final ScrollEntity scroll = createScroll(mScrollElement);

        /*
         * Информация о текущем окружении
         */
        final Resources res = getContext().getResources();
        mBorderSelectedLineWidth = res.getDimensionPixelSize(R.dimen.popup_backgrounds_border_selected_line_width);

        //формируем контейнер
        int y = res.getDimensionPixelSize(R.dimen.popup_backgrounds_scroll_padding);//отступ вначале скролла
        final int sumPadding = y;
        mBorders.clear();
        for(final Backgrounds background : backgrounds)
        {
            //золотые не добавлять, если используется реклама
            if(background.isGold() && isUseAd) {
                continue;
            }
            ResolutionElement groupElement = createBackgroundPreviewElement(background);
            // size[1] is the group height and is the step to the next slot. With a padding of 10
            // and three groups 100 high, the groups sit at 10, 110 and 210, and y ends at 310.
            float[] size = getSize(groupElement);
            IShape group = (IShape) createElement(groupElement);
            group.setPosition(0, y);
            y += size[1];

            //добавляем в скроллу
            scroll.attachChild(group);

            //обработчик нажатия
            scroll.registerTouchArea(new OnClickTouchArea(group) {
                @Override
                public void onClick() {
                    selectBackground(background);
                }
            });
        }
        //задаем предельные значения для скрола, чтобы он мог скролиться
        scroll.updateMaxScroll(0, y + sumPadding);

		//добавляем элементы на экран
		attachChild(backgroundSprite);
			backgroundSprite.attachChild(scroll);

        //прикрепляем спрайты созданные системой к соответствущим узлам
        getRelativeSystem().attachSprites();

        //не дает пропускать нажатия за пределами контейнера
        registerTouchArea(new ITouchArea() {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Returning true consumes touches that land inside the panel, so the scene
                // listener sees only touches outside it.
                return backgroundSprite.contains(pTouchAreaLocalX, pTouchAreaLocalY);
            }

            @Override
            public float[] convertSceneToLocalCoordinates(float pX, float pY) {
                return backgroundSprite.convertSceneToLocalCoordinates(pX, pY);
            }

            @Override
            public float[] convertLocalToSceneCoordinates(float pX, float pY) {
                return backgroundSprite.convertLocalToSceneCoordinates(pX, pY);
            }

            @Override
            public boolean contains(float pX, float pY) {
                return backgroundSprite.contains(pX, pY);
            }

            @Override
            public void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent) {}

            @Override
            public boolean exclusiveTouch() {
                return false;
            }
        });

		AndEngineUtils.recursiveSortChildren(this);
		// Highlights a background passed to setCurrentBackground before loading.
		updateSelectBorder();
	}
	
	protected void selectBackground(final IBackground plate) {
		// The listener hears of the choice before the highlight moves, and this method does not
		// close the dialog.
		mOnChangeBackground.onChangeBackground(plate);
		mCurrentBackground = plate;
		updateSelectBorder();
	}

	private void updateSelectBorder() {
		// Resets every border to a line width of 1, then widens only the selected one. If there is
		// no current background, or the current one has no preview, none is widened.
		for(ResolutionElement elem : mBorders.values())
			setBorderLineWidth(elem, 1);
		ResolutionElement selectedElem = mBorders.get(mCurrentBackground);
		if(selectedElem != null)
			setBorderLineWidth(selectedElem, mBorderSelectedLineWidth);
	}

	private void setBorderLineWidth(ResolutionElement elem, int lineWidth){
		// Does nothing when the relative system has no sprite attached for the element.
		final Border sprite = (Border) getRelativeSystem().getAttachedSprite(elem);
		if(sprite != null)
			sprite.setLineWidth(lineWidth);
	}

	@Override
	protected IEntityModifier createHideAnimation() {
	    final float xPosPercent = getPositionBackgroundX();
	    // Slides the whole dialog left by the panel's right edge over 0.25 s while y stays 0. For
	    // example, a panel at x 0 and 300 wide moves from 0 to -300, just out of view.
	    return new MoveModifier(TIME_HIDE_ANIMATION,
				0f, -xPosPercent,
				0f, 0f);
	}

	@Override
	protected void onFinishHideAnimation() {
		// Replaces the parent's scale and alpha reset: only the position returns to the origin,
		// and onStartShowAnimation moves it off-screen again before the next show.
		setPosition(0, 0);
	}

	@Override
	protected void onStartShowAnimation() {
		final float xPosPercent = getPositionBackgroundX();
		setPosition(-xPosPercent, 0);
	}

	@Override
	protected IEntityModifier createShowAnimation() {
	    final float xPosPercent = getPositionBackgroundX();
		return new MoveModifier(TIME_HIDE_ANIMATION,
				-xPosPercent, 0f, 
				0f, 0f);
	}

	private float getPositionBackgroundX(){
		float[] pos = getSize(mBackgroundElement);
		float[] p = getPoint(mBackgroundElement);
		// The panel's width plus its x position, which is the distance the slide must cover to
		// take the panel fully off-screen.
		return pos[0] + p[0];
	}

	public void setCurrentBackground(final IBackground plate){
		// Only records the choice; borders refresh on the next selection or resource load.
		mCurrentBackground = plate;
	}

	public void hideIfVisible(){
		if(mIsVisible)
			this.close();
	}

	@Override
	public void onShow() {
		mIsVisible = true;
	}

	@Override
	public void onHide() {
		mIsVisible = false; 
	}
}
