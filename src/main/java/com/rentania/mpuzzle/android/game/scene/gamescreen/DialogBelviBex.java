/*
 * Builds a small dialog with two stacked buttons, a green "next" button and a blue "install game"
 * button, on a background sprite that is stretched to fit them. The background is centred
 * horizontally near the bottom of the camera. onLoadResources calls createContent, which sizes
 * both buttons from their measured labels and returns a Content holder whose width and height set
 * the background size. Clicks go to the IDialogBelviBex callback, and only the next button also
 * closes the dialog. The dialog fades in from transparent and consumes every key event.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ViewUtils;

import game.scene.R;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

public class DialogBelviBex extends AbstractContextDialog {

    protected IDialogBelviBex mCallbackListener;
    protected Sprite background;
    /**
     * These sizes are converted once, when the object is built. margin pads the background around
     * the content and separates the two buttons, while marginTopPx and marginRightPx pad each
     * label inside its button.
     */
    protected final int btnTextSize = ViewUtils.spToPx(18.0F);
    protected final float margin = ViewUtils.dpToPx(30);
    protected final float marginTopPx = ViewUtils.dpToPx(16);
    protected final float marginRightPx = ViewUtils.dpToPx(30);

    public interface IDialogBelviBex {
        void onClickBelviBex();

        void onClickInstallGame();
    }

    public DialogBelviBex(Context context, Engine engine, IDialogBelviBex callback) {
        super(context, engine);
        mCallbackListener = callback;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        final Content content = createContent();

        // The content is padded by margin on each side, so content of 200x150 with a margin of 30
        // gives a 260x210 background.
        float width = content.width + 2 * margin;
        float height = content.height + 2 * margin;
        background = createSpriteFromDrawableRes(R.drawable.menu_bg, width, height);
        background.attachChild(content.content);

        float h = mEngine.getCamera().getHeight();
        float w = mEngine.getCamera().getWidth();
        background.setX(w / 2 - background.getWidth() / 2);
        // Centres the background horizontally and leaves a gap of margin between its bottom edge
        // and the camera's bottom edge.
        background.setY(h - background.getHeight() - margin);

        attachChild(background);
    }

    @NonNull
    protected Content createContent() {
        final Font font = getFont(Typeface.NORMAL);

        String next = ResUtils.getInstance().getString(R.string.btn_next);
        // This position is replaced by createBtn, which centres the text in its button, so only
        // the text's measured size matters here.
        Text textNext = new Text(marginRightPx, marginTopPx, font, next, getVertexBufferObjectManager());

        String install = ResUtils.getInstance().getString(R.string.btn_install_game);
        Text textInstall = new Text(marginRightPx, marginTopPx, font, install, getVertexBufferObjectManager());

        // Both buttons share the wider label's width plus padding on both sides, so they line up.
        // For example, labels 90 and 140 wide with padding of 30 give 200.
        float widthBtn = Math.max(textNext.getWidth(), textInstall.getWidth()) + marginRightPx * 2f;

        float heightBtn = textNext.getHeight() + marginTopPx * 2f;
        final ButtonSprite btnNext = createBtn(R.drawable.button_common_green, textNext, widthBtn, heightBtn,
                (pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY) -> onClickNext());

        // Height is recomputed from the install label, because each button's height follows its
        // own text.
        heightBtn = textInstall.getHeight() + marginTopPx * 2f;
        final ButtonSprite btnInstall = createBtn(R.drawable.button_common_blue, textInstall, widthBtn, heightBtn,
                (pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY) -> onClickInstall());
        // btnNext stays at y 0, and the install button sits below it with a gap of margin.
        btnInstall.setY(margin + btnNext.getHeight());

        Entity entity = new Entity(0, 0);
        entity.attachChild(btnNext);
        entity.attachChild(btnInstall);
        entity.setX(margin);
        entity.setY(margin);

        // This total covers both buttons plus the gap between them. The content entity's own
        // offset of margin is covered by the padding added in onLoadResources.
        float height = margin + btnNext.getHeight() + btnInstall.getHeight();

        return new Content(widthBtn, height, entity);
    }

    @NonNull
    protected Font getFont(int fontStyle) {
        TextureManager textureManager = getEngine().getTextureManager();
        Typeface tf = Typeface.create(Typeface.DEFAULT, fontStyle);
        // Each call creates and loads a new 512x512 font texture with the label size and white
        // colour.
        final Font font = FontFactory.create(getEngine().getFontManager(), textureManager, 512, 512, TextureOptions.BILINEAR, tf, btnTextSize, Color.WHITE_ABGR_PACKED_INT);
        font.load();
        return font;
    }

    @NonNull
    protected ButtonSprite createBtn(int texture, Text text, float width, float height, ButtonSprite.OnClickListener listener) {
        TextureRegion textureDrawable = createTextureRegion(texture, width, height);
        final ButtonSprite btn = new ButtonSprite(0.0f, 0.0f, textureDrawable, getEngine().getVertexBufferObjectManager(), listener);
        // The button is registered as a touch area of this dialog so its click listener can fire.
        registerTouchArea(btn);

        // Centres the label inside the button; for example, a 200-wide button with a 140-wide
        // label puts the label at x 30.
        text.setX(width / 2f - text.getWidth() / 2f);
        text.setY(height / 2f - text.getHeight() / 2f);
        btn.attachChild(text);
        return btn;
    }

    @Override
    protected void onStartShowAnimation() {
        super.onStartShowAnimation();
        // Starts fully transparent, so the AlphaModifier from createShowAnimation fades the dialog
        // from 0 to 1 over one second.
        setAlpha(0.0f);
    }

    @Override
    protected IEntityModifier createShowAnimation() {
        return new AlphaModifier(1, 0.0f, 1.0f);
    }

    protected void onClickNext() {
        // The callback runs before the dialog closes. The install handler below leaves the dialog
        // open.
        mCallbackListener.onClickBelviBex();
        this.close();
    }

    protected void onClickInstall() {
        mCallbackListener.onClickInstallGame();
    }

    /**
     * Carries the measured size of the built content together with its root entity, so
     * onLoadResources can size the background before attaching the entity.
     */
    protected static class Content {
        float width;
        float height;
        IEntity content;

        public Content(float w, float h, IEntity entity) {
            width = w;
            height = h;
            content = entity;
        }
    }

    @Override
    public boolean onKeyEvent(int pKeyCode, KeyEvent pEvent) {
        // Returns true for every key code, so all key events stop at this dialog.
        return true;
    }
}
