/*
 * Base for animated menu panels. It draws a background sprite and lays out a transparent container
 * inset by the shadow dimensions. It can add a centered, word-wrapped ad text below the
 * background. The constructor does all of this layout in order. container is protected, so
 * subclasses can place content inside it.
 */
package app.menu;

import app.resource2.DimenResources;
import app.resource2.DrawableResources;
import app.resource2.StringResources2;

import app.ui.dialog.ElementBuilderScene;

import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.HorizontalAlign;

public abstract class GameMenuPanel extends AnimatedPanel {
    protected Rectangle container;

    public GameMenuPanel(float x, float y, float width, float bgHeight, float height, ElementBuilderScene elementBuilder, Integer adCode, VertexBufferObjectManager manager) {
        super(x, y, width, height, elementBuilder, manager);
        // The panel rectangle itself is fully transparent; only the attached sprite and children
        // show.
        this.setColor(0f, 0f, 0f, 0f);

        // The background is sized to bgHeight, which can differ from the panel height, and its
        // width is truncated to int.
        this.attachChild(elementBuilder.createSpriteFromDrawableRes(DrawableResources.game_menu_panel_bg, (int)getWidth(), (int)bgHeight, TextureOptions.g));

        float shadowLeft = leftShadow(elementBuilder);
        float shadowRight = rightShadow(elementBuilder);
        float shadowBottom = bottomShadow(elementBuilder);
        // The container fills the area inside the shadows. For example, a width of 400 with a left
        // shadow of 10 and a right shadow of 12 gives x 10 and width 378. A bottom shadow of 8 on
        // a height of 300 gives height 292. The top has no inset.
        this.container = new Rectangle(shadowLeft, 0f, getWidth() - shadowLeft - shadowRight, getHeight() - shadowBottom, manager);
        this.container.setColor(0, 0, 0, 0);
        this.attachChild(this.container);

        attachAdText(elementBuilder, adCode, bgHeight, manager);
    }

    public static float bottomShadow(ElementBuilderScene elementBuilder) {
        return elementBuilder.getDimension(DimenResources.game_menu_panel_shadow_bottom);
    }

    public static float leftShadow(ElementBuilderScene elementBuilder) {
        return elementBuilder.getDimension(DimenResources.game_menu_panel_shadow_left);
    }

    public static float rightShadow(ElementBuilderScene elementBuilder) {
        return elementBuilder.getDimension(DimenResources.game_menu_panel_shadow_right);
    }

    private void attachAdText(ElementBuilderScene elementBuilder, Integer adCode, float bgHeight, VertexBufferObjectManager manager) {
        if (adCode != null) {
            String adText = elementBuilder.getContext().getString(adCode);
            Font adFont = elementBuilder.createStyleFont(adText, StringResources2.game_menu_settings_audio_ad_text);
            float width = getWidth();
            TextOptions adTextStyle = new TextOptions(HorizontalAlign.CENTER);
            adTextStyle.setAutoWrap(AutoWrap.WORDS);
            adTextStyle.setAutoWrapWidth(width);
            // Placed at y = bgHeight, directly under the background sprite. It wraps at the full
            // panel width, not the container width.
            Text adTextView = new Text(0, bgHeight, adFont, adText, adTextStyle, manager);
            this.attachChild(adTextView);
        }
    }
}
