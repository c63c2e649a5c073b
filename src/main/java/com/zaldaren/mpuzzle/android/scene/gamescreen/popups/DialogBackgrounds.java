/*
 * Shows a full-height panel listing a preview of each available background in a vertical scroll,
 * and reports a tap on a preview through OnChangeBackground. onCreateElements lays out the panel,
 * its two decor sprites and the scroll. onLoadResources then builds one preview group per
 * background, stacks them, fills mBorders and marks the current one with a border
 * mBorderSelectedLineWidth wide, all others 1 wide. Instead of the parent's scale animation, the
 * panel slides horizontally by the distance of its right edge, and a touch down outside the panel
 * closes the dialog with event 0.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.popups;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;

import com.zaldaren.mpuzzle.android.elements.RelativeSystem;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds.Backgrounds;
import com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds.IBackground;
import com.zaldaren.mpuzzle.android.sprite.border.Border;
import com.zaldaren.mpuzzle.android.sprite.listeners.OnClickTouchArea;
import com.zaldaren.mpuzzle.android.sprite.scroll.ScrollEntity;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.utils.ad.AdBanner;

import java.util.HashMap;
import java.util.Map;

import org.andengine.b.a_2;
import org.andengine.c.a.f;
import org.andengine.c.a.j;
import org.andengine.c.c.c_2;
import org.andengine.c.c.d;
import org.andengine.c.d.b_2;

/**
 * Acts as its own scene touch listener, registered in the constructor, to catch touches that land
 * outside the panel.
 */
public class DialogBackgrounds extends AnimationSceneDialog implements c_2 {

    private ResolutionElement mScreenElement,
            mBackgroundElement,
            mTopDecorElement,
            mBottomDecorElement,
            mScrollElement;

    private int mBorderSelectedLineWidth;

    private IBackground mCurrentBackground;

    /**
     * Filled by createBackgroundPreviewElement and cleared at each onLoadResources, so it holds
     * only the previews currently built; gold backgrounds skipped by the offer check have no
     * entry.
     */
    private Map<IBackground, ResolutionElement> mBorders = new HashMap<IBackground, ResolutionElement>();

    private OnChangeBackground mOnChangeBackground;

    public DialogBackgrounds(Context context, a_2 gameScene, OnChangeBackground onChangeBackground,
                             Handler handler) {
        super(context, gameScene, handler);
        // initScreen runs before the listener is stored, so mOnChangeBackground is still null
        // during it.
        initScreen();
        setOnSceneTouchListener(this);
        mOnChangeBackground = onChangeBackground;
    }

    /**
     * Right edge of the panel, its x plus its width; x 0 and width 300 give 300, the distance the
     * slide animations move it so it sits wholly left of x 0.
     */
    private float getPositionBackgroundX() {
        final float[] size = getSize(mBackgroundElement);
        final float[] point = getPoint(mBackgroundElement);

        return size[0] + point[0];
    }

    /**
     * Looks up the sprite built for the border element and does nothing if none is attached.
     */
    private void setBorderLineWidth(ResolutionElement borderResElement, int width) {
        final Border border = (Border) getRelativeSystem().getAttachedSprite(borderResElement);

        if (border != null) {
            border.setLineWidth(width);
        }
    }

    /**
     * Resets every border to width 1, then widens the one for mCurrentBackground; if that is null
     * or has no entry in mBorders, all borders stay at 1.
     */
    private void updateSelectBorder() {
        for (ResolutionElement borderResElement : mBorders.values()) {
            setBorderLineWidth(borderResElement, 1);
        }

        final ResolutionElement selectedBorder = mBorders.get(mCurrentBackground);

        if (selectedBorder != null) {
            setBorderLineWidth(selectedBorder, mBorderSelectedLineWidth);
        }
    }

    /**
     * Adds a group named "icon_" plus the background id to the scroll, holding the preview
     * top-centred and a same-sized border layered over it; the group fills the scroll width and
     * wraps its height. It also registers the border in mBorders, so it must run for each listed
     * background before updateSelectBorder.
     */
    protected ResolutionElement createBackgroundPreviewElement(final IBackground background) {
        final ResolutionElement backgroundElement = mScrollElement.createGroup("icon_" + background.getId());
        final ResolutionElement previewElement = backgroundElement.createSprite("preview");
        final ResolutionElement borderElement = backgroundElement.createBorder("border");
        final RelativeSystem relativeSystem = getRelativeSystem();

        relativeSystem.setDrawable(previewElement, background.getPreview());
        relativeSystem.fillParentWidth(backgroundElement);

        int paddingSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.popup_bacgrounds_padding);
        // Vertical padding only; left and right are 0.
        relativeSystem.setPadding(backgroundElement, new Rect(0, paddingSize, 0, paddingSize));

        relativeSystem.setWrapContentHeight(backgroundElement);

        relativeSystem.alignParentTop(previewElement);
        relativeSystem.centerHorisontal(previewElement);

        relativeSystem.copySize(borderElement, previewElement);
        relativeSystem.setLayerOver(borderElement, previewElement);

        relativeSystem.addAutoElement(previewElement);
        relativeSystem.addAutoElement(borderElement);

        mBorders.put(background, borderElement);

        return backgroundElement;
    }

    @Override
    protected f createHideAnimation() {
        float positionBackgroundX = getPositionBackgroundX();

        // Moves from 0 to minus the panel's right edge over TIME_HIDE_ANIMATION; this replaces the
        // parent's version, so mIsAnimationScaleEnbled has no effect in this dialog.
        return new j(TIME_HIDE_ANIMATION, 0, -positionBackgroundX, 0,
                0);
    }

    @Override
    protected f createShowAnimation() {
        float positionBackgroundX = getPositionBackgroundX();

        // Reverse of the hide: from minus the right edge back to 0.
        return new j(TIME_HIDE_ANIMATION, -positionBackgroundX, 0, 0, 0);
    }

    @Override
    public void onCreateElements(a_2 gameScene) {
        // Builds the tree screen, panel, then the two decors and scroll inside the panel; the
        // panel fills the screen height and wraps its content width, and the scroll fills the
        // panel.
        mScreenElement = new ResolutionElement("dialog_backdrounds");
        getRelativeSystem().initScreenSize(mScreenElement);
        mBackgroundElement = mScreenElement.createSprite("background");
        mTopDecorElement = mBackgroundElement.createSprite("decor_up");
        mBottomDecorElement = mBackgroundElement.createSprite("decor_bottom");
        mScrollElement = mBackgroundElement.createScroll("scroll");

        getRelativeSystem().setDrawable(mBackgroundElement, R.drawable.game_screen_backgrounds_panel);
        getRelativeSystem().setDrawable(mTopDecorElement, R.drawable.game_screen_backgrounds_panel_top_decor);
        getRelativeSystem()
                .setDrawable(mBottomDecorElement, R.drawable.game_screen_backgrounds_panel_bottom_decor);

        getRelativeSystem().fillParentHeight(mBackgroundElement);
        getRelativeSystem().alignParentTop(mTopDecorElement);
        getRelativeSystem().alignParentBottom(mBottomDecorElement);

        getRelativeSystem().alignParentLeft(mTopDecorElement);
        getRelativeSystem().alignParentLeft(mBottomDecorElement);

        getRelativeSystem().setWrapContentWidth(mBackgroundElement);

        getRelativeSystem().fillParent(mScrollElement);

        // Both decors are drawn above the scroll, so previews pass under them.
        getRelativeSystem().setLayerOver(mBottomDecorElement, mScrollElement);
        getRelativeSystem().setLayerOver(mTopDecorElement, mScrollElement);

        getRelativeSystem().addAutoElement(mTopDecorElement);
        getRelativeSystem().addAutoElement(mBottomDecorElement);
    }

    @Override
    protected void onFinishHideAnimation() {
        // The hide ends at minus the right edge, so the position is reset to 0,0; there is no
        // super call, so scale and alpha are not reset, and nothing in this dialog changes them.
        setPosition(0, 0);
    }

    @Override
    public void onLoadResources() {
        // Uses mBackgroundElement and mScrollElement, so onCreateElements must already have run.
        super.onLoadResources();

        final org.andengine.c.e.a_2 background = createSprite(mBackgroundElement);
        final ScrollEntity scroll = createScroll(mScrollElement);

        final Backgrounds[] values = Backgrounds.values();

        final Resources res = this.getContext().getResources();
        final int yOffset;
        mBorderSelectedLineWidth = res
                .getDimensionPixelSize(R.dimen.popup_backgrounds_border_selected_line_width);
        yOffset = res.getDimensionPixelSize(R.dimen.popup_backgrounds_scroll_padding);

        // Drops border entries from an earlier load so updateSelectBorder only touches borders
        // built now.
        mBorders.clear();

        // Each preview is placed at the running offsetY, which then grows by its height; with
        // yOffset 10 and two previews 100 high they sit at 10 and 110, and after the bottom
        // padding offsetY is 220, the scroll limit.
        int offsetY = yOffset;
        // Walks Backgrounds.values() in declaration order, so only enum backgrounds are listed,
        // never other IBackground implementations.
        for (final IBackground background1 : values) {
            // Gold backgrounds are hidden while the gold pack offer is shown
            if (background1.isGold() && AdBanner.newInstance().isShowGoldPackOffer()) {
                continue;
            }

            final ResolutionElement resBackgroundPreview = createBackgroundPreviewElement(background1);
            final float[] size = getSize(resBackgroundPreview);
            final b_2 backgroundPreview = (b_2) createElement(resBackgroundPreview);
            backgroundPreview.setPosition(0, offsetY);
            offsetY += size[1];

            scroll.attachChild(backgroundPreview);
            // background1 is a fresh final per iteration, so each listener selects its own
            // background.
            scroll.registerTouchArea(new OnClickTouchArea(backgroundPreview) {
                @Override
                public void onClick() {
                    selectBackground(background1);
                }
            });
        }
        offsetY += yOffset;

        scroll.updateMaxScroll(0, offsetY);

        this.attachChild(background);
        background.attachChild(scroll);

        getRelativeSystem().attachSprites();

        // Consumes touches on the panel so they don't reach the scene and close the dialog
        registerTouchArea(new d() {
            @Override
            public boolean contains(float pX, float pY) {
                return background.contains(pX, pY);
            }

            @Override
            public float[] convertLocalToSceneCoordinates(float pX, float pY) {
                return background.convertLocalToSceneCoordinates(pX, pY);
            }

            @Override
            public float[] convertSceneToLocalCoordinates(float pX, float pY) {
                return background.convertSceneToLocalCoordinates(pX, pY);
            }

            @Override
            public boolean onAreaTouched(org.andengine.input.a.a_2 pSceneTouchEvent, float pX, float pY) {
                return background.contains(pX, pY);
            }
        });

        AndEngineUtils.recursiveSortChildren(this);

        // Runs after the loop so mBorders holds the new borders; a background recorded earlier by
        // setCurrentBackground gets highlighted here.
        updateSelectBorder();
    }

    @Override
    public boolean onSceneTouchEvent(org.andengine.c.c.f pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
        // Returns true for every touch on this dialog's own scene and closes on a down event;
        // touches reported for other scenes return false.
        if (pScene == this) {
            // action down
            if (pSceneTouchEvent.e() == 0) {
                close(0);
            }

            return true;
        }

        return false;
    }

    @Override
    protected void onStartShowAnimation() {
        // Places the panel fully left before the slide-in; there is no super call, so scale and
        // alpha are not zeroed as in the parent.
        float positionBackgroundX = getPositionBackgroundX();
        setPosition(-positionBackgroundX, 0);
    }

    protected void selectBackground(IBackground background) {
        // The listener from the constructor is called without a null check, and it sees the new
        // background before mCurrentBackground changes and the borders are redrawn.
        mOnChangeBackground.onChangeBackground(background);
        mCurrentBackground = background;
        updateSelectBorder();
    }

    /**
     * Only records the value; borders change on the next onLoadResources or selection.
     */
    public void setCurrentBackground(IBackground background) {
        mCurrentBackground = background;
    }

    /**
     * Receives the tapped background on every tap, even when it is already the current one.
     */
    public interface OnChangeBackground {
        public void onChangeBackground(IBackground background);
    }
}
