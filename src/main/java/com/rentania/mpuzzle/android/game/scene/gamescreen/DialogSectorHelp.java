/*
 * Builds a non-modal hint panel: a bold text label, a finger image scaled to a fixed height to the
 * right of it, and a triangle on the panel's right side. All three are attached to a background
 * sprite, so moving the background moves the whole hint. onLoadResources must run first, because
 * it creates the sprites that setAnchorPoint and animateImage use. setAnchorPoint places the panel
 * to the left of a point and centres it vertically there. animateImage shakes the finger sideways
 * and then reports completion.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;
import android.graphics.Typeface;

import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ViewUtils;

import game.scene.R;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class DialogSectorHelp extends AbstractContextDialog {
    /**
     * Total length of the finger shake. animateImage splits it into three equal moves, so the
     * default 0.4 s gives about 0.133 s per move.
     */
    public static float ANIM_DURATION_IMG = 0.4f;

    /**
     * These sizes are converted to pixels once, when the dialog is constructed, and are reused for
     * every layout step below.
     */
    private final int textSizePx = ViewUtils.spToPx(19);
    private final float marginPx = ViewUtils.dpToPx(24);
    private final float fingerHeight = ViewUtils.dpToPx(40);

    private Sprite fingerSprite;

    private Sprite spriteBackground;
    private Sprite spriteTriangle;

    public DialogSectorHelp(Context context, Engine engine) {
        super(context, engine);
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        final TextureManager textureManager = getEngine().getTextureManager();

        // CREATE TEXT
        final Font font = FontFactory.create(
                getEngine().getFontManager(), textureManager,
                512, 512,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizePx, Color.WHITE_ABGR_PACKED_INT);
        font.load();

        final String txt = ResUtils.getInstance().getString(R.string.game_sector_help);
        // The text starts one margin in from the left. Its y is set to 0 here because the
        // background height is not known yet; it is centred later.
        Text text = new Text(marginPx, 0, font, txt, getVertexBufferObjectManager());

        // CREATE FINGER
        final BitmapTextureAtlas fingerTexture = new BitmapTextureAtlas(textureManager, 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        fingerTexture.load();
        TextureRegion fingerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fingerTexture,
                ResUtils.getInstance().getAppContext().getAssets(), "game_finger.png", 0, 0);
        // The finger starts one margin past the text's right edge. Because the text's x is also
        // marginPx, this x equals two margins plus the text width.
        fingerSprite = new Sprite(marginPx + text.getX() + text.getWidth(), 0, fingerRegion, getVertexBufferObjectManager());
        // The scale maps the image's natural height onto fingerHeight. For example, an 80 px tall
        // image with fingerHeight 40 px gives 0.5.
        float fingerScale = fingerHeight / fingerSprite.getHeight();
        // Moving only the horizontal scale centre to 0 keeps the finger's left edge fixed while it
        // shrinks or grows. The vertical scale centre stays in the middle.
        fingerSprite.setScaleCenterX(0);
        fingerSprite.setScale(fingerScale);

        // CALCULATE BACKGROUND
        float backgroundX = fingerSprite.getX() + fingerSprite.getWidthScaled() + marginPx;
        // The height fits whichever is taller: the text, or the scaled finger with a margin above
        // and below. For example, with text 30 px, finger 40 px and margin 24 px, the height is
        // max(30, 88) = 88.
        float backgroundHeight = Math.max(text.getHeight(), fingerSprite.getHeightScaled() + marginPx * 2);

        spriteBackground = createSpriteFromDrawableRes(R.drawable.menu_bg,
                backgroundX,
                backgroundHeight);

        spriteTriangle = createSpriteFromDrawableRes(R.drawable.menu_coner90);
        // The triangle is centred on backgroundX, so half of its width extends past that x.
        spriteTriangle.setX(backgroundX - spriteTriangle.getWidth() / 2f);

        float centerY = backgroundHeight / 2f;
        text.setY(centerY - text.getHeight() / 2f);
        // The unscaled height is used here, but the finger still scales around its vertical
        // middle, so the visible finger is also centred on centerY.
        fingerSprite.setY(centerY - fingerSprite.getHeight() / 2f);
        spriteTriangle.setY(centerY - spriteTriangle.getHeight() / 2f);

        attachChild(spriteBackground);

        // Child positions computed above are relative to the background, which is why only the
        // background is moved in setAnchorPoint.
        spriteBackground.attachChild(fingerSprite);
        spriteBackground.attachChild(text);
        spriteBackground.attachChild(spriteTriangle);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void animateImage(GameArea.OnCompletedListener listener) {
        // With the 24 dp margin, each sideways move is 6 dp.
        float movementSize = marginPx / 4f;
        float startX = fingerSprite.getX();
        float moveLeft = startX - movementSize;
        float moveRight = startX + movementSize;

        // The finger jumps to the left position first. It then moves left to right, right to left,
        // and finally left back to startX, so it ends where it started.
        fingerSprite.setX(moveLeft);
        MoveXModifier modifier1 = new MoveXModifier(ANIM_DURATION_IMG / 3f, moveLeft, moveRight);
        MoveXModifier modifier2 = new MoveXModifier(ANIM_DURATION_IMG / 3f, moveRight, moveLeft);
        MoveXModifier modifier3 = new MoveXModifier(ANIM_DURATION_IMG / 3f, moveLeft, startX);

        SequenceEntityModifier sequence = new SequenceEntityModifier(modifier1, modifier2, modifier3);
        // The sequence removes itself from the finger when done, so repeated calls do not keep
        // finished modifiers registered.
        sequence.setAutoUnregisterWhenFinished(true);
        sequence.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                // A null listener is allowed; the animation then finishes silently.
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        });
        fingerSprite.registerEntityModifier(sequence);
    }

    @Override
    public void close(int message) {
        super.close(message);
    }

    public void setAnchorPoint(float x, float y) {
        // The panel goes to the left of x, leaving room for the triangle's full width. For
        // example, with x = 500, background width 300 and triangle width 20, the background's x
        // becomes 180.
        spriteBackground.setX(x - spriteBackground.getWidth() - spriteTriangle.getWidth());
        // The background is centred vertically on y.
        spriteBackground.setY(y - spriteBackground.getHeight() / 2);
    }

    @Override
    public boolean isSceneModal() {
        // Returning false marks this hint as a non-modal scene.
        return false;
    }
}
