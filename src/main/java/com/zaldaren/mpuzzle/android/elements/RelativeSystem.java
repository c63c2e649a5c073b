/*
 * Lays out ResolutionElements by reading and writing named fields on them ("x", "y", "width",
 * "height", "margin", "padding", "zindex", "font", "text"). The public getters and setters work on
 * the margin-inclusive outer box: getLeft and getTop subtract the margin, getWidth and getHeight
 * add it, and the setters reverse this before storing rounded whole numbers. Alignment methods
 * read the current sizes, so sizes (drawable, text, style, margins) must be set before positions.
 * Elements registered with addAutoElement are later turned into scene objects by attachSprites,
 * which creates ancestors first and caches each result under "current_entity".
 */
package com.zaldaren.mpuzzle.android.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.Gravity;

import com.zaldaren.mpuzzle.android.data.DrawableInfo;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.AbstractContextGameScene;
import com.zaldaren.mpuzzle.android.sprite.font.FontBuilder;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.mpuzzle.android.utils.resolution.TypeElement;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.andengine.b.a_2;
import org.andengine.c.c_2;
import org.andengine.e.g_2;

public class RelativeSystem {

    private final Context mContext;
    /**
     * Only elements in this list get scene objects created by getAttachedSprite, and contains() is
     * a linear scan over it.
     */
    private final List<ResolutionElement> mSprites = new LinkedList<ResolutionElement>();
    private final AbstractContextGameScene mGameScene;

    /**
     * Keyed by style resource id and filled lazily by getFontFromStyle, so each style builds its
     * font once per system.
     */
    private final Map<Integer, FontBuilder> mStyledFonts = new HashMap<Integer, FontBuilder>();

    public RelativeSystem(Context context, AbstractContextGameScene scene) {
        mContext = context;
        mGameScene = scene;
    }

    /**
     * Depth-first maximum of margin-inclusive widths over all descendants. Child positions are
     * ignored. With no children the result is Float.MIN_VALUE, the smallest positive float, not
     * zero.
     */
    private float getMaxChildrenWidth(ResolutionElement sprite) {
        float max = Float.MIN_VALUE;
        for (ResolutionElement child : sprite.getChildren()) {
            float maxRight = Math.max(getWidth(child), getMaxChildrenWidth(child));
            max = Math.max(max, maxRight);
        }

        return max;
    }

    /**
     * A missing height reads as 0, so unsized elements add nothing to sums.
     */
    private Float getRawHeight(ResolutionElement sprite) {
        Float height = sprite.getFloat("height");
        return height == null ? 0f : height;
    }

    private Float getRawLeft(ResolutionElement sprite) {
        Float x = sprite.getFloat("x", 0f);
        return x;
    }

    private Float getRawTop(ResolutionElement sprite) {
        Float y = sprite.getFloat("y", 0f);
        return y;
    }

    private Float getRawWidth(ResolutionElement sprite) {
        Float width = sprite.getFloat("width");
        return width == null ? 0f : width;
    }

    /**
     * A missing rect yields a fresh empty Rect, so callers never receive null. Changes made to
     * that fresh Rect are lost unless it is stored back, as setStyle does.
     */
    private Rect getRect(ResolutionElement sprite, String name) {
        Rect rect = (Rect) sprite.getObject(name);
        return rect == null ? new Rect() : rect;
    }

    private void setRawHeight(ResolutionElement sprite, float height) {
        // Math.round gives an int, so stored sizes are whole pixels; for example, 12.5 becomes 13.
        sprite.setFloat("height", Math.round(height));
    }

    private void setRawWidth(ResolutionElement sprite, float width) {
        sprite.setFloat("width", Math.round(width));
    }

    private void setWrapContentHeight(ResolutionElement sprite, Float height) {
        Float rawHeight = getRawHeight(sprite);
        Rect padding = getPadding(sprite);

        // Grows only. If the inner height is raw 40 minus padding 5+5, giving 30, and the content
        // needs 50, the raw height becomes 50+10 = 60. If the content already fits, nothing
        // changes.
        if (rawHeight - padding.bottom - padding.top < height) {
            height += padding.bottom + padding.top;
            setRawHeight(sprite, height);
        }
    }

    private void setWrapContentWidth(ResolutionElement sprite, Float width) {
        Float rawWidth = getRawWidth(sprite);
        Rect padding = getPadding(sprite);

        if (rawWidth - padding.right - padding.left < width) {
            width += padding.right + padding.left;
            setRawWidth(sprite, width);
        }
    }

    /**
     * Null arguments fall back to the stored font and text.
     */
    private void updateText(ResolutionElement sprite, String text, FontBuilder font) {
        if (font == null)
            font = (FontBuilder) sprite.getObject("font");

        if (text == null)
            text = (String) sprite.getObject("text");

        // Both a font and a text are needed. The measured text size then replaces any width or
        // height set earlier.
        if (font != null && text != null) {
            font.useText(text);
            Rect size = font.getTextSize(text);

            setRawWidth(sprite, size.width());
            setRawHeight(sprite, size.height());
        }
    }

    /**
     * Puts above's outer bottom edge on under's outer top. For example, under at top 100 and above
     * 30 high gives a top of 70.
     */
    public void above(ResolutionElement above, ResolutionElement under) {
        Float aboveHeight = getHeight(above);
        Float underTop = getTop(under);
        setTop(above, underTop - aboveHeight);
    }

    /**
     * Registration only; no scene object exists until attachSprites or getAttachedSprite runs.
     */
    public void addAutoElement(ResolutionElement sprite) {
        mSprites.add(sprite);
    }

    public void alignBottom(ResolutionElement sprite, ResolutionElement alignTo) {
        float height = getHeight(alignTo);
        float spriteHeight = getHeight(sprite);
        float top = getTop(alignTo);

        // Matches the outer bottoms. For example, alignTo with top 20 and height 100, and a sprite
        // 30 high, gives a top of 90.
        setTop(sprite, top + height - spriteHeight);
    }

    /**
     * Copies both the outer height and the top, so the sprite spans the same vertical band as
     * alignTo.
     */
    public void alignByHeight(ResolutionElement sprite, ResolutionElement alignTo) {
        Float height = getHeight(alignTo);
        Float top = getTop(alignTo);
        setHeight(sprite, height);
        setTop(sprite, top);
    }

    public void alignByWidth(ResolutionElement sprite, ResolutionElement alignTo) {
        Float width = getWidth(alignTo);
        Float left = getLeft(alignTo);

        setWidth(sprite, width);
        setLeft(sprite, left);
    }

    public void alignLeft(ResolutionElement sprite, ResolutionElement alignTo) {
        float left = getLeft(alignTo);
        setLeft(sprite, left);
    }

    /**
     * The result is in the parent's own coordinates. getHeight(parent) includes the parent's
     * margins, and the bottom padding is kept clear.
     */
    public void alignParentBottom(ResolutionElement sprite) {
        ResolutionElement parent = sprite.getParent();
        float height = getHeight(parent);
        float spriteHeight = getHeight(sprite);
        Rect padding = getPadding(parent);
        setTop(sprite, height - spriteHeight - padding.bottom);
    }

    /**
     * Coordinates are relative to the parent, so the parent's left padding alone is the position.
     */
    public void alignParentLeft(ResolutionElement sprite) {
        Rect padding = getPadding(sprite.getParent());
        setLeft(sprite, padding.left);
    }

    public void alignParentTop(ResolutionElement sprite) {
        Rect padding = getPadding(sprite.getParent());
        setTop(sprite, padding.top);
    }

    /**
     * Matches the outer right edges. For example, valueSprite at left 10 and 200 wide, with a
     * sprite 50 wide, gives a left of 160.
     */
    public void alignRight(ResolutionElement sprite, ResolutionElement valueSprite) {
        float width = getWidth(valueSprite);
        float spriteWidth = getWidth(sprite);
        float left = getLeft(valueSprite);

        setLeft(sprite, left + width - spriteWidth);
    }

    public void alignTop(ResolutionElement sprite, ResolutionElement alignTo) {
        float top = getTop(alignTo);
        setTop(sprite, top);
    }

    /**
     * getAttachedSprite returns the cached object for elements that already have one, so a second
     * call creates nothing new.
     */
    public void attachSprites() {
        for (ResolutionElement sprite : mSprites)
            getAttachedSprite(sprite);
    }

    /**
     * Puts under's outer top at above's outer bottom.
     */
    public void below(ResolutionElement under, ResolutionElement above) {
        Float aboveHeight = getHeight(above);
        Float aboveTop = getTop(above);
        setTop(under, aboveTop + aboveHeight);
    }

    /**
     * Size and padding come from the drawable resource and overwrite any padding or size set
     * earlier.
     */
    protected void calculateSizeDrawable(ResolutionElement sprite) {
        DrawableInfo info = DrawableInfo.createFromResourece(mContext.getResources(),
                sprite.getResource());

        setPadding(sprite, info.padding);
        setRawWidth(sprite, info.width);
        setRawHeight(sprite, info.height);
    }

    public void center(ResolutionElement sprite) {
        centerHorisontal(sprite);
        centerVertical(sprite);
    }

    /**
     * Here width and height are the coordinates of the centre point, not a size. With width 200
     * and a sprite 50 wide, left becomes 175.
     */
    public void centerBy(ResolutionElement sprite, float width, float height) {
        float spriteWidth = getWidth(sprite);
        float spriteHeight = getHeight(sprite);

        float left = width - spriteWidth / 2;
        float top = height - spriteHeight / 2;

        setLeft(sprite, left);
        setTop(sprite, top);
    }

    public void centerBy(ResolutionElement sprite, ResolutionElement parent) {
        centerHorisontalBy(sprite, parent);
        centerVerticalBy(sprite, parent);
    }

    /**
     * Centres inside the parent's padded area. With a parent 300 wide, padding 10 left and 20
     * right, and a sprite 70 wide, the left is (300-10-20-70)/2+10 = 110.
     */
    public void centerHorisontal(ResolutionElement sprite) {
        ResolutionElement parent = sprite.getParent();
        Float spriteWidth = getWidth(sprite);
        Rect padding = getPadding(parent);
        float left = (getWidth(parent) - padding.left - padding.right - spriteWidth) / 2
                + padding.left;
        setLeft(sprite, left);
    }

    /**
     * Adds the reference element's left, so sprite and parent are treated as sharing one
     * coordinate space rather than the sprite being its child.
     */
    public void centerHorisontalBy(ResolutionElement sprite, ResolutionElement parent) {
        Float spriteWidth = getWidth(sprite);
        Rect padding = getPadding(parent);
        float left = (getWidth(parent) - padding.left - padding.right - spriteWidth) / 2
                + padding.left + getLeft(parent);
        setLeft(sprite, left);
    }

    public void centerHorizontalContent(ResolutionElement parent) {
        for (ResolutionElement sprite : parent.getChildren())
            centerHorisontal(sprite);
    }

    /**
     * Same formula as centerHorisontal on the vertical axis, using top and bottom padding.
     */
    public void centerVertical(ResolutionElement sprite) {
        ResolutionElement parent = sprite.getParent();
        Float spriteHeight = getHeight(sprite);
        Rect padding = getPadding(parent);
        float top = (getHeight(parent) - padding.top - padding.bottom - spriteHeight) / 2
                + padding.top;
        setTop(sprite, top);
    }

    public void centerVerticalBy(ResolutionElement sprite, ResolutionElement parent) {
        Float spriteHeight = getHeight(sprite);
        Rect padding = getPadding(parent);
        float top = (getHeight(parent) - padding.top - padding.bottom - spriteHeight) / 2
                + padding.top + getTop(parent);
        setTop(sprite, top);
    }

    /**
     * Only the cached field is removed, so the next attach builds new objects; this method does
     * not detach the old ones.
     */
    public void clearCurrentEntity() {
        for (ResolutionElement sprite : mSprites)
            sprite.removeField("current_entity");
    }

    public void complite() {
    }

    /**
     * The second argument is the source. A new Rect keeps the two elements from sharing one
     * mutable padding.
     */
    public void copyPadding(ResolutionElement sprite, ResolutionElement copyTo) {
        Rect padding = getPadding(copyTo);
        setPadding(sprite, new Rect(padding));
    }

    /**
     * copyTo is the source. The margin is copied first so that setLeft and setTop add the new
     * margin, making the outer box match; the raw size is copied unchanged.
     */
    public void copySize(ResolutionElement sprite, ResolutionElement copyTo) {
        float left = getLeft(copyTo);
        float top = getTop(copyTo);
        float width = getRawWidth(copyTo);
        float height = getRawHeight(copyTo);

        Rect margin = getMargin(copyTo);
        setMargin(sprite, new Rect(margin));

        setLeft(sprite, left);
        setTop(sprite, top);
        setRawWidth(sprite, width);
        setRawHeight(sprite, height);
    }

    /**
     * The root element is sized from the engine in initScreenSize.
     */
    public ResolutionElement createElementScreen(a_2 camera) {
        ResolutionElement screen = new ResolutionElement("screan");
        initScreenSize(screen);
        return screen;
    }

    /**
     * Uses fill's raw position (margin excluded) and its raw size minus padding, so the sprite's
     * outer box covers fill's inner area in fill's coordinate space.
     */
    public void fill(ResolutionElement sprite, ResolutionElement fill) {
        Float top = getRawTop(fill);
        Float left = getRawLeft(fill);
        Float height = getRawHeight(fill);
        Float width = getRawWidth(fill);

        Rect padding = getPadding(fill);

        setHeight(sprite, height - padding.top - padding.bottom);
        setWidth(sprite, width - padding.left - padding.right);
        setLeft(sprite, left + padding.left);
        setTop(sprite, top + padding.top);
    }

    /**
     * Stretches from the sprite's current top down to fillTo's top, so the top must be placed
     * first.
     */
    public void fillBottom(ResolutionElement sprite, ResolutionElement fillTo) {
        float top = getTop(sprite);
        float ancorTop = getTop(fillTo);

        setHeight(sprite, ancorTop - top);
    }

    /**
     * Uses the parent's raw size, so the parent's own margins do not shrink the child. The
     * position is relative to the parent.
     */
    public void fillParent(ResolutionElement sprite) {
        ResolutionElement parent = sprite.getParent();
        Float height = getRawHeight(parent);
        Float width = getRawWidth(parent);
        Rect padding = getPadding(parent);

        setHeight(sprite, height - padding.top - padding.bottom);
        setWidth(sprite, width - padding.left - padding.right);
        setLeft(sprite, padding.left);
        setTop(sprite, padding.top);
    }

    public void fillParentHeight(ResolutionElement sprite) {
        ResolutionElement parent = sprite.getParent();
        Float height = getRawHeight(parent);
        Rect padding = getPadding(parent);

        setHeight(sprite, height - padding.top - padding.bottom);
        setTop(sprite, padding.top);
    }

    public void fillParentWidth(ResolutionElement sprite) {
        ResolutionElement parent = sprite.getParent();
        Float width = getRawWidth(parent);
        Rect padding = getPadding(parent);

        setWidth(sprite, width - padding.left - padding.right);
        setLeft(sprite, padding.left);
    }

    /**
     * Stretches from the sprite's current left to fillTo's left, so the left must be placed first.
     */
    public void fillToLeftOf(ResolutionElement sprite, ResolutionElement fillTo) {
        Float left = getLeft(fillTo);
        Float spriteLeft = getLeft(sprite);
        setWidth(sprite, left - spriteLeft);
    }

    /**
     * Returns the cached object if one exists. Otherwise only registered elements are created.
     * Each is attached to its parent's object, obtained recursively so ancestors exist first, and
     * a root element attaches straight to the scene. Unregistered elements without a cached object
     * give null.
     */
    public c_2 getAttachedSprite(ResolutionElement sprite) {
        c_2 entity = null;
        if (hasEntity(sprite)) {
            entity = getEntity(sprite);
        } else if (mSprites.contains(sprite)) {
            entity = mGameScene.createElement(sprite);
            if (sprite.getParent() == null)
                mGameScene.attachChild(entity);
            else
                getAttachedSprite(sprite.getParent()).attachChild(entity);
            // Cached after attaching so later calls and children reuse the same object.
            setCurrentEntity(sprite, entity);
        }
        return entity;
    }

    public Context getContext() {
        return mContext;
    }

    public c_2 getEntity(ResolutionElement sprite) {
        return (c_2) sprite.getObject("current_entity");
    }

    /**
     * Builds the font on first request and returns the cached one afterwards.
     */
    public FontBuilder getFontFromStyle(int styledId) {
        FontBuilder font = mStyledFonts.get(styledId);
        if (font == null) {
            font = FontBuilder.createFromStyle(getContext(), styledId);
            mStyledFonts.put(styledId, font);
        }
        return font;
    }

    public AbstractContextGameScene getGameScene() {
        return mGameScene;
    }

    /**
     * Outer height is the raw height plus the top and bottom margins; for example, 40 + 5 + 5 =
     * 50.
     */
    public Float getHeight(ResolutionElement sprite) {
        Rect margin = getMargin(sprite);
        Float rawHeight = getRawHeight(sprite);

        if (margin != null)
            rawHeight += margin.top + margin.bottom;

        return rawHeight;
    }

    /**
     * Outer left is the stored x minus the left margin. setLeft adds it back, so a get then set
     * round-trips up to rounding.
     */
    public Float getLeft(ResolutionElement sprite) {
        Rect margin = getMargin(sprite);
        return getRawLeft(sprite) - margin.left;
    }

    public Rect getMargin(ResolutionElement sprite) {
        return getRect(sprite, "margin");
    }

    public Rect getPadding(ResolutionElement sprite) {
        return getRect(sprite, "padding");
    }

    public List<ResolutionElement> getSprites() {
        return mSprites;
    }

    public Float getTop(ResolutionElement sprite) {
        Rect margin = getMargin(sprite);

        return getRawTop(sprite) - margin.top;
    }

    public Float getWidth(ResolutionElement sprite) {
        Rect margin = getMargin(sprite);
        Float rawWidth = getRawWidth(sprite);
        if (margin != null)
            rawWidth += margin.left + margin.right;
        return rawWidth;
    }

    /**
     * Stored as a float and truncated to an int.
     */
    public int getZIndex(ResolutionElement sprite) {
        return sprite.getFloat("zindex", 0f).intValue();
    }

    public boolean hasEntity(ResolutionElement sprite) {
        return sprite.hasField("current_entity");
    }

    /**
     * Stores the game scene as the element's current object, so top-level children attach to it.
     * Size comes from the value returned by getEngine().e().
     */
    public void initScreenSize(ResolutionElement screan) {
        final org.andengine.b.a.a_2 camera = mGameScene.getEngine().e();
        setCurrentEntity(screan, mGameScene);

        // Any non-zero rotation swaps the axes; for example, 800x480 becomes width 480 and height
        // 800.
        if (camera.getRotation() == 0) {
            setWidth(screan, camera.getWidth());
            setHeight(screan, camera.getHeight());
        } else {
            setWidth(screan, camera.getHeight());
            setHeight(screan, camera.getWidth());
        }
    }

    /**
     * Spreads sprites with equal gaps. Free space is root's raw width minus padding minus the sum
     * of outer widths, split into n+1 gaps. For example, width 300, no padding and two sprites 50
     * wide gives a gap of 200/3 ≈ 66.7 and lefts of about 67 and 183 once rounded. Overfilled
     * roots give negative gaps.
     */
    public void justifyHorizontal(ResolutionElement root, ResolutionElement... sprites) {
        Float widthAll = 0f;

        for (ResolutionElement sprite : sprites)
            widthAll += getWidth(sprite);

        Float width = getRawWidth(root);
        Rect padding = getPadding(root);
        float realWidth = width - padding.left - padding.right - widthAll;
        float countSpring = sprites.length + 1;

        float addForAll = realWidth / countSpring;
        float prevRignt = padding.left;

        float rootLeft = getLeft(root);

        for (ResolutionElement sprite : sprites) {
            float shift = 0;
            // Sprites that are not children of root get root's left added, putting them in the
            // coordinate space root itself uses.
            if (!root.equals(sprite.getParent())) {
                shift = rootLeft;
            }

            float left = prevRignt + addForAll;
            setLeft(sprite, left + shift);
            // The unrounded left is carried forward, so rounding does not accumulate across
            // sprites.
            prevRignt = left + getWidth(sprite);
        }
    }

    /**
     * Vertical counterpart of justifyHorizontal, with heights and top and bottom padding.
     */
    public void justifyVertical(ResolutionElement root, ResolutionElement... sprites) {
        Float heightAll = 0f;

        for (ResolutionElement sprite : sprites)
            heightAll += getHeight(sprite);

        Float height = getRawHeight(root);
        Rect padding = getPadding(root);

        float realHeight = height - padding.bottom - padding.top - heightAll;
        float countSpring = sprites.length + 1;

        float addForAll = realHeight / countSpring;
        float prevTop = padding.top;

        float rootTop = getTop(root);

        for (ResolutionElement sprite : sprites) {
            float shift = 0;
            if (!root.equals(sprite.getParent())) {
                shift = rootTop;
            }
            float top = prevTop + addForAll;
            setTop(sprite, top + shift);
            prevTop = top + getHeight(sprite);
        }
    }

    /**
     * Shifts the sprite up by half of startElement's outer height; for example, 60 moves it up by
     * 30.
     */
    public void moveUpToHalfOfElement(ResolutionElement sprite, ResolutionElement startElement) {
        Float heightCloud = getHeight(startElement) / 2f;
        float top = getTop(sprite);
        float resultTop = top - heightCloud;
        setTop(sprite, resultTop);
    }

    /**
     * factor 0 puts the sprite at the top of the parent's inner area and 1 at the bottom. For
     * example, a parent 200 high with no padding, a sprite 50 high and factor 0.5 gives a top of
     * 75.
     */
    public void proportionalVertical(ResolutionElement sprite, float factor) {
        ResolutionElement parent = sprite.getParent();
        Float height = getHeight(sprite);
        Rect padding = getPadding(parent);

        float realHeight = getHeight(parent) - padding.top - padding.bottom - height;
        float resultTop = realHeight * factor + padding.top;
        setTop(sprite, resultTop);
    }

    public void setAlign(ResolutionElement sprite, g_2 align) {
        sprite.setObject("align", align);
    }

    public void setColor(ResolutionElement sprite, int color) {
        sprite.setInt("color", color);
    }

    public void setColorResource(ResolutionElement sprite, int color) {
        setColor(sprite, mContext.getResources().getColor(color));

    }

    public void setCurrentEntity(ResolutionElement sprite, c_2 entity) {
        sprite.setObject("current_entity", entity);
    }

    public void setDrawable(ResolutionElement sprite, int drawable) {
        sprite.setResource(drawable);
        calculateSizeDrawable(sprite);
    }

    /**
     * The second resource id is only stored under "active" and does not affect the measured size.
     */
    public void setDrawable(ResolutionElement sprite, int drawable, int active) {
        setDrawable(sprite, drawable);
        sprite.setObject("active", active);
    }

    /**
     * Remeasures using the stored text, if any.
     */
    public void setFont(ResolutionElement sprite, FontBuilder font) {
        sprite.setObject("font", font);
        updateText(sprite, null, font);
    }

    /**
     * Converts the outer height to a raw height by removing the vertical margins.
     */
    public void setHeight(ResolutionElement sprite, float value) {
        Rect margin = getMargin(sprite);
        value = value - margin.top - margin.bottom;
        setRawHeight(sprite, value);
    }

    /**
     * Only raises the sprite, to at least one above over. For example, sprite 0 and over 3 give 4;
     * sprite 5 and over 3 keep 5.
     */
    public void setLayerOver(ResolutionElement sprite, ResolutionElement over) {
        int sOver = getZIndex(sprite);
        int oOver = getZIndex(over);
        int result = Math.max(sOver, oOver + 1);
        setZIndex(sprite, result);
    }

    /**
     * Only lowers the sprite, to at least one below under.
     */
    public void setLayerUnder(ResolutionElement sprite, ResolutionElement under) {
        int sOver = getZIndex(sprite);
        int uOver = getZIndex(under);
        int result = Math.min(sOver, uOver - 1);
        setZIndex(sprite, result);
    }

    public void setLeft(ResolutionElement sprite, float value) {
        Rect margin = getMargin(sprite);
        value += margin.left;

        sprite.setFloat("x", Math.round(value));
    }

    public void setLineWidth(ResolutionElement sprite, float width) {
        sprite.setFloat("line_width", width);
    }

    public void setMargin(ResolutionElement sprite, int all) {
        setMargin(sprite, all, all, all, all);
    }

    public void setMargin(ResolutionElement sprite, int left, int top, int right, int bottom) {
        setMargin(sprite, new Rect(left, top, right, bottom));
    }

    public void setMargin(ResolutionElement sprite, Rect margin) {
        sprite.setObject("margin", margin);
    }

    public void setPadding(ResolutionElement sprite, Rect padding) {
        sprite.setObject("padding", padding);
    }

    /**
     * The all-sides margin is applied first. Each side-specific attribute then overrides it where
     * present, and absent ones keep the current value.
     */
    public void setStyle(ResolutionElement sprite, int styleId) {
        TypedArray attrs = getContext().obtainStyledAttributes(styleId, R.styleable.Margins);

        if (attrs.hasValue(R.styleable.Margins_android_layout_margin)) {
            setMargin(sprite, attrs.getDimensionPixelSize(R.styleable.Margins_android_layout_margin,
                    0));
        }

        // getMargin may return a fresh Rect, so it is written back. Otherwise the stored Rect is
        // changed in place.
        Rect margin = getMargin(sprite);
        margin.top = attrs.getDimensionPixelSize(R.styleable.Margins_android_layout_marginTop,
                margin.top);
        margin.bottom = attrs.getDimensionPixelSize(R.styleable.Margins_android_layout_marginBottom,
                margin.bottom);
        margin.left = attrs.getDimensionPixelSize(R.styleable.Margins_android_layout_marginLeft,
                margin.left);
        margin.right = attrs.getDimensionPixelSize(R.styleable.Margins_android_layout_marginRight,
                margin.right);

        setMargin(sprite, margin);
        // The TypedArray is recycled before another one is obtained for the text attributes.
        attrs.recycle();

        if (sprite.getType() == TypeElement.TEXT) {
            // Setting the font remeasures any text already stored.
            setFont(sprite, getFontFromStyle(styleId));

            attrs = getContext().obtainStyledAttributes(styleId, R.styleable.PopupText);

            if (attrs.hasValue(R.styleable.PopupText_android_gravity)) {
                int gravity = attrs.getInt(R.styleable.PopupText_android_gravity, 0);
                g_2 align = null;
                // RIGHT shares the CENTER_HORIZONTAL bit, so it is tested first
                if ((gravity & Gravity.LEFT) == Gravity.LEFT)
                    align = g_2.LEFT;
                else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT)
                    align = g_2.RIGHT;
                else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL)
                    align = g_2.CENTER;
                // Gravity with none of these horizontal bits leaves any earlier alignment
                // untouched.
                if (align != null)
                    setAlign(sprite, align);
            }

            attrs.recycle();
        }
    }

    public void setText(ResolutionElement sprite, int text) {
        setText(sprite, getContext().getString(text));
    }

    /**
     * Remeasures with the stored font. Without a font, the text is only stored.
     */
    public void setText(ResolutionElement sprite, String text) {
        sprite.setObject("text", text);
        updateText(sprite, text, null);
    }

    /**
     * Adds the top margin so the stored y is the raw top, rounded to a whole pixel.
     */
    public void setTop(ResolutionElement sprite, float value) {
        Rect margin = getMargin(sprite);
        value += margin.top;

        sprite.setFloat("y", Math.round(value));
    }

    public void setWidth(ResolutionElement sprite, float value) {
        Rect margin = getMargin(sprite);
        value = value - margin.left - margin.right;

        setRawWidth(sprite, value);
    }

    /**
     * Takes the lowest outer bottom among the children and subtracts the top padding to get the
     * content height; the private overload adds both paddings back and only grows. For example,
     * children ending at 90 with top and bottom padding of 10 need a raw height of 100.
     */
    public void setWrapContentHeight(ResolutionElement sprite) {
        float result = Float.MIN_VALUE;
        for (ResolutionElement child : sprite.getChildren()) {
            float top = getTop(child);
            float bottom = top + getHeight(child);

            result = Math.max(result, bottom);
        }

        result -= getPadding(sprite).top;

        setWrapContentHeight(sprite, result);
    }

    /**
     * Sums the children's outer widths as if they sat in one row; their positions are ignored.
     */
    public void setWrapContentHorizontal(ResolutionElement sprite, ResolutionElement... children) {
        Float widthAll = 0f;

        for (ResolutionElement child : children)
            widthAll += getWidth(child);

        setWrapContentWidth(sprite, widthAll);
    }

    /**
     * Sums the outer heights as if the children were stacked; their positions are ignored.
     */
    public void setWrapContentVertical(ResolutionElement sprite, ResolutionElement... children) {
        Float heightAll = 0f;

        for (ResolutionElement child : children)
            heightAll += getHeight(child);

        setWrapContentHeight(sprite, heightAll);
    }

    /**
     * Horizontal counterpart of setWrapContentHeight, using the rightmost outer edge and the left
     * padding.
     */
    public void setWrapContentWidth(ResolutionElement sprite) {
        float result = Float.MIN_VALUE;
        for (ResolutionElement child : sprite.getChildren()) {
            float left = getLeft(child);
            float right = left + getWidth(child);

            result = Math.max(result, right);
        }

        result -= getPadding(sprite).left;

        setWrapContentWidth(sprite, result);
    }

    /**
     * Fits the widest single descendant at any depth, ignoring positions, rather than the
     * children's extent.
     */
    public void setWrapContentWidthRecursive(ResolutionElement element) {
        float resultWidrh = getMaxChildrenWidth(element);
        setWrapContentWidth(element, resultWidrh);
    }

    public void setZIndex(ResolutionElement sprite, int zIndex) {
        sprite.setFloat("zindex", (float) zIndex);
    }

    /**
     * Puts the sprite's outer right edge on relativeSprite's left. For example, left 100 and a
     * sprite 30 wide give 70.
     */
    public void toLeftOf(ResolutionElement sprite, ResolutionElement relativeSprite) {
        Float width = getWidth(sprite);
        Float left = getLeft(relativeSprite);
        float spriteLeft = left - width;
        setLeft(sprite, spriteLeft);
    }

    /**
     * Puts the sprite's outer left at relativeSprite's outer right edge.
     */
    public void toRightOf(ResolutionElement sprite, ResolutionElement relativeSprite) {
        float left = getLeft(relativeSprite);
        float width = getWidth(relativeSprite);
        float spriteLeft = left + width;
        setLeft(sprite, spriteLeft);
    }
}
