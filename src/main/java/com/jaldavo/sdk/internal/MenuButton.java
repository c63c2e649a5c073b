/*
 * Abstract menu button that builds its scene view once through the subclass's createView, hands
 * that view the click handler and attaches it through the factory. Icon sprites use the button's
 * normal and pressed image names and are sized from dimension IDs, which setIconSizes can replace.
 * createLabel turns a string resource into upper-case text for subclasses, while setLabel attaches
 * a new text overlay plus a padded background. initView must run before setViewEnabled or
 * setLabel, because both use the view field, which stays null until then.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class MenuButton<T extends ItemScene> extends BaseButton {
    private ResourceLoader imageFactory;
    private VertexBufferObjectManager textureRegion;
    /**
     * Last text passed to setLabel, null until the first call; it is compared so that an unchanged
     * label is not rebuilt.
     */
    private String labelText;
    private ClickTrackingHandler theme;
    /**
     * Zero, the value left by the shorter constructor, makes createLabel return no label.
     */
    private int labelResId;
    private int heightResId;
    private T view;
    /**
     * Null keeps the default icon dimension ID; width and height fall back independently.
     */
    private Integer iconWidthOverride = null;
    private Integer iconHeightOverride = null;

    public ClickTrackingHandler getTheme() {
        return theme;
    }

    public MenuButton(String normal, String pressed, ResourceLoader imageFactory, VertexBufferObjectManager textureRegion, ClickTrackingHandler theme) {
        super(normal, pressed);
        this.theme = theme;
        this.imageFactory = imageFactory;
        this.textureRegion = textureRegion;
    }

    public MenuButton(String normal, String pressed, final int label_str_id, int heightResId, ResourceLoader imageFactory, VertexBufferObjectManager textureRegion, ClickTrackingHandler theme) {
        this(normal, pressed, imageFactory, textureRegion, theme);
        this.labelResId = label_str_id;
        this.heightResId = heightResId;
    }

    private void layoutLabelBackground(TextEntity label, SceneElementFactory factory) {
        // Padding is added on both sides of the text, so it is doubled. With 8 px padding and a
        // 100 px label, the background is 116 px wide, then raised to the minimum width if that is
        // larger.
        float paddingTotal = (float) factory.getDimensionPixels(DimenIds5.game_menu_btn_label_bg_p) * 2;

        float labelBgWidth = label.getWidth() + (paddingTotal);
        labelBgWidth = Math.max(labelBgWidth, factory.getDimensionPixels(DimenIds5.game_menu_btn_label_bg_min_w));

        float labelBgHeight = (float) factory.getDimensionPixels(DimenIds5.game_menu_btn_label_bg_h);
        Sprite labelBg = factory.createDefaultRectangleSprite(ColorIds.menu_button_magnet_label_bg, labelBgWidth, labelBgHeight);

        float marginTop = (float) factory.getDimensionPixels(DimenIds5.game_menu_btn_label_m_t);
        float marginRight = (float) factory.getDimensionPixels(DimenIds5.game_menu_btn_label_m_r);
        // Only the background is attached here; setLabel attaches the text afterwards with its own
        // top margin.
        view.attachSideItem(labelBg, marginTop, marginRight);
    }

    protected IconPair createIconPair(SceneElementFactory factory, BaseButton button) {
        int widthDp = iconWidthOverride != null ? iconWidthOverride : DimenIds5.game_menu_btn_image_size;
        int heightDp = iconHeightOverride != null ? iconHeightOverride : DimenIds5.game_menu_btn_image_size;
        float width = (float) factory.getDimensionPixels(widthDp);
        float height = (float) factory.getDimensionPixels(heightDp);
        // Both sprites have the same size and start at the origin; the resource loader resolves
        // the image names supplied by the button.
        Sprite iconNormal = new Sprite(0, 0, width, height, imageFactory.getResourceById(button.getNormalImage()), textureRegion);
        Sprite iconPressed = new Sprite(0, 0, width, height, imageFactory.getResourceById(button.getPressedImage()), textureRegion);
        return new IconPair(iconNormal, iconPressed);
    }

    @Nullable
    protected TextEntity createLabel(SceneElementFactory factory) {
        TextEntity label = null;
        if (labelResId != 0) {
            String labelText = factory.context.getString(labelResId).toUpperCase();
            label = factory.createText(labelText, StringResourceIds.game_menu_btn_text);
        }
        return label;
    }

    protected abstract T createView(SceneElementFactory factory);

    protected float getLabelHeight(SceneElementFactory factory) {
        return (float) factory.getDimensionPixels(heightResId);
    }

    public void initView(SceneElementFactory factory) {
        // Later calls keep the first view; the field is set only after the view has been wired and
        // attached.
        if (view == null) {
            T view = createView(factory);
            view.setClickHandler(getTheme());
            factory.attachItem(view);
            this.view = view;
        }
    }

    public T getView(){
        return view;
    }

    public void setViewEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void setIconSize(Size4 sizeDp) {
        setIconSizes(sizeDp.getWidth(), sizeDp.getHeight());
    }

    public void setIconSizes(Integer widthDp, Integer heightDp) {
        this.iconWidthOverride = widthDp;
        this.iconHeightOverride = heightDp;
    }

    public void setLabel(String text, int styleResId, SceneElementFactory factory) {
        // A null text throws NullPointerException here. Because labelText starts null, the first
        // non-null text always builds a label.
        if (!text.equals(labelText)) {
            TextEntity label = factory.createText(text, styleResId);
            layoutLabelBackground(label, factory);
            float marginTop = (float) factory.getDimensionPixels(DimenIds5.game_menu_btn_label_text_m_t);
            view.attachOverlay(label, marginTop);
            labelText = text;
        }
    }
}
