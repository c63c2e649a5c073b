/*
 * Positions and sizes trees of SceneNode by writing x, y, width, height, margin, padding, z-index
 * and style fields into each node, then builds engine entities for the nodes that were registered.
 * Stored x, y, width and height describe the box inside the margin. The public getters and setters
 * work on the outer box by adding or removing the margin, and parent-relative rules place children
 * from the parent's padding edge. Sizes come from drawables, text measurement, styles or the
 * camera, and the placement rules read those sizes, so a node's size should be set before it is
 * aligned. attachSprites turns nodes registered with addAutoElement into entities, each attached
 * to its parent's entity, and clearCurrentEntity drops those links so they can be built again.
 */
package app.layout3;

import org.andengine.util.HorizontalAlign;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import app.resource2.StyleableResources;
import app.scene3.NodeType;
import app.scene3.SceneNode;
import app.text.style.TextStyle;
import app.ui.dialog.ElementBuilderScene;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;

import com.rentania.mpuzzle.android.game.data.DrawableInfo;

import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;

public class ElementLayout {

    /**
     * Creates an entity for each registered node, is the attach target for nodes without a parent,
     * and supplies the engine camera used for the screen size.
     */
    private final ElementBuilderScene gameScene;
    private final Context context;
    /**
     * Reads drawables named by a node's URI in applyDrawableUri.
     */
    private final AssetManager assets;

    /**
     * Nodes registered through addAutoElement, kept in registration order; only these get entities
     * in getAttachedSprite, and clearCurrentEntity walks the same list.
     */
    private final List<SceneNode> sprites = new LinkedList<>();

    public ElementLayout(Context context, AssetManager assets, ElementBuilderScene gameScene) {
        this.context = context;
        this.gameScene = gameScene;
        this.assets = assets;
    }

    /**
     * Returns the largest outer width of any descendant at any depth, ignoring positions. With no
     * children the result is Float.MIN_VALUE, the smallest positive float, not a negative number.
     */
    private float getMaxWidthRecursive(SceneNode elem) {
        float width = Float.MIN_VALUE;
        for(SceneNode b : elem.getChildren()) {
            width = Math.max(width, getWidth(b));
            width = Math.max(width, getMaxWidthRecursive(b));
        }
        return width;
    }

    /**
     * A node without a height field counts as zero high.
     */
    private Float getRawHeight(SceneNode node) {
        Float h = node.getFloat("height");
        return h != null ? h : 0;
    }

    /**
     * x and y read as zero when unset.
     */
    private Float getRawLeft(SceneNode node) {
        return node.getFloat("x", 0f);
    }

    private Float getRawTop(SceneNode node) {
        return node.getFloat("y", 0f);
    }

    private Float getRawWidth(SceneNode node) {
        Float h = node.getFloat("width");
        return h != null ? h : 0;
    }

    /**
     * When the field is missing, a new empty Rect is returned without being stored, so changes to
     * it persist only if it is written back with setMargin or setPadding, as setStyle does.
     */
    private Rect getRectValue(SceneNode node, String name) {
        Rect rect = (Rect) node.getObject(name);
        return rect == null ? new Rect() : rect;
    }

    /**
     * Sizes are rounded to whole pixels before storing, so 12.5 becomes 13 and 12.4 becomes 12.
     */
    private void setRawHeight(SceneNode node, final float height) {
        node.setFloat("height", (float) Math.round(height));
    }

    private void setRawWidth(SceneNode node, final float width) {
        node.setFloat("width", (float) Math.round(width));
    }

    /**
     * Only grows. It compares the inner height (raw height minus top and bottom padding) with the
     * target and, if that is smaller, sets the raw height to the target plus padding. With raw 100
     * and padding 10 and 10 the inner height is 80: a target of 90 gives 110, and a target of 70
     * leaves 100.
     */
    private void growHeightTo(SceneNode elem, Float height) {
        Float h = getRawHeight(elem);
        Rect padding = getPadding(elem);
        float y2 = h - padding.bottom - padding.top;
        if (y2 < height) {
            setRawHeight(elem, height + padding.bottom + padding.top);
        }
    }

    /**
     * Width counterpart of growHeightTo, using left and right padding.
     */
    private void growWidthTo(SceneNode elem, Float width) {
        Float w = getRawWidth(elem);
        Rect padding = getPadding(elem);
        float x2 = w - padding.right - padding.left;
        if (x2 < width) {
            setRawWidth(elem, width + padding.right + padding.left);
        }
    }

    /**
     * A null font or text falls back to what the node stores. With no font or text, the size
     * stays unchanged. Otherwise the measured text bounds replace the width and height.
     */
    private void updateTextSize(SceneNode elem, String text, TextStyle font) {
        if(font == null) { font = (TextStyle) elem.getObject("font");}
        if(text == null) {text = (String) elem.getObject("text");}
        if(font != null && text != null) {
            font.useText(text);
            Rect rect = font.getTextSize(text);
            setRawWidth(elem, rect.width());
            setRawHeight(elem, rect.height());
        }
    }

    /**
     * Takes padding and size from the drawable. Any side over GLState.mMaximumTextureSize is
     * scaled down by fitDrawable instead of being stored as is.
     */
    protected void applyDrawableResource(SceneNode elem) {
        DrawableInfo info = DrawableInfo.getDrawableInfo(context, elem.getResource());
        setPadding(elem, info.padding);
        if (info.width > GLState.mMaximumTextureSize || info.height > GLState.mMaximumTextureSize) {
            fitDrawable(elem, info);
        } else {
            setRawWidth(elem, info.width);
            setRawHeight(elem, info.height);
        }
    }

    /**
     * Puts elem's outer bottom edge on elem2's outer top edge, so elem's height must already be
     * set.
     */
    public void above(SceneNode elem, SceneNode elem2) {
        Float h = getHeight(elem);
        setTop(elem, getTop(elem2) - h);
    }

    public void addAutoElement(SceneNode elem) {
        sprites.add(elem);
    }

    /**
     * Lines up the outer bottom edges: elem2 with top 20 and height 100, and elem with height 30,
     * give elem a top of 90.
     */
    public void alignBottom(SceneNode elem, SceneNode elem2) {
        Float h2 = getHeight(elem2);
        Float h = getHeight(elem);
        setTop(elem, getTop(elem2) + h2 - h);
    }

    /**
     * Gives elem the same outer height and top as elem2, leaving x and width alone.
     */
    public void alignByHeight(SceneNode elem, SceneNode elem2) {
        Float h2 = getHeight(elem2);
        Float y = getTop(elem2);
        setHeight(elem, h2);
        setTop(elem, y);
    }

    /**
     * Gives elem the same outer width and left as elem2, leaving y and height alone.
     */
    public void alignByWidth(SceneNode elem, SceneNode elem2) {
        Float w2 = getWidth(elem2);
        Float x = getLeft(elem2);
        setWidth(elem, w2);
        setLeft(elem, x);
    }

    public void alignLeft(SceneNode elem, SceneNode elem2) {
        Float x = getLeft(elem2);
        setLeft(elem, x);
    }

    /**
     * Coordinates are relative to the parent: a parent of outer height 200 with bottom padding 10,
     * and an elem of outer height 40, put elem's top at 150.
     */
    public void alignParentBottom(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float h2 = getHeight(parent);
        Float h = getHeight(elem);
        setTop(elem, h2 - h - getPadding(parent).bottom);
    }

    /**
     * Puts elem's outer left edge on the parent's left padding edge, in parent-relative
     * coordinates.
     */
    public void alignParentLeft(SceneNode elem) {
        SceneNode parent = elem.getParent();
        setLeft(elem, getPadding(parent).left);
    }

    /**
     * A parent 300 wide with right padding 10 and an elem 50 wide give a left of 240.
     */
    public void alignParentRight(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float w2 = getWidth(parent);
        Float w = getWidth(elem);
        setLeft(elem, w2 - w - getPadding(parent).right);
    }

    public void alignParentTop(SceneNode elem) {
        SceneNode parent = elem.getParent();
        setTop(elem, getPadding(parent).top);
    }

    /**
     * Lines up the outer right edges of elem and elem2.
     */
    public void alignRight(SceneNode elem, SceneNode elem2) {
        Float w2 = getWidth(elem2);
        Float w = getWidth(elem);
        setLeft(elem, getLeft(elem2) + w2 - w);
    }

    public void alignTop(SceneNode elem, SceneNode elem2) {
        setTop(elem, getTop(elem2));
    }

    /**
     * Builds entities in list order. A parent registered later is already built through recursion
     * when the loop reaches it, and getAttachedSprite then returns the cached entity instead of
     * creating a second one.
     */
    public void attachSprites() {
        for(SceneNode elem : sprites) {
            getAttachedSprite(elem);
        }
    }

    /**
     * Works like applyDrawableResource, but reads the drawable through the AssetManager from the
     * node's resource URI.
     */
    protected void applyDrawableUri(SceneNode elem) {
        DrawableInfo info = DrawableInfo.getDrawableInfo(assets, elem.getResourceUri());
        setPadding(elem, info.padding);
        if (info.width > GLState.mMaximumTextureSize || info.height > GLState.mMaximumTextureSize) {
            fitDrawable(elem, info);
        } else {
            setRawWidth(elem, info.width);
            setRawHeight(elem, info.height);
        }
    }

    /**
     * Puts elem's outer top on other's outer bottom, the same rule as toBottomOf.
     */
    public void below(SceneNode elem, SceneNode other) {
        Float h = getHeight(other);
        setTop(elem, getTop(other) + h);
    }

    // Scales the drawable size down proportionally until both sides are within the limit.
    protected void fitDrawable(SceneNode elem, DrawableInfo info) {
        int width = info.width;
        int height = info.height;
        // Each pass rescales by whichever side is still over the limit, and the int casts
        // truncate. With a limit of 1000, 2000 by 5000 first becomes 1000 by 2500, then 400 by
        // 1000.
        while (width > GLState.mMaximumTextureSize || height > GLState.mMaximumTextureSize) {
            float coef;
            if (width > GLState.mMaximumTextureSize) {
                coef = GLState.mMaximumTextureSize / (float) width;
                width = (int) (width * coef);
                height = (int) (height * coef);
            } else if (height > GLState.mMaximumTextureSize) {
                coef = GLState.mMaximumTextureSize / (float) height;
                width = (int) (width * coef);
                height = (int) (height * coef);
            }
        }
        setRawWidth(elem, width);
        setRawHeight(elem, height);
    }

    /**
     * Centers within the parent's padded area on both axes.
     */
    public void center(SceneNode elem) {
        centerHorisontal(elem);
        centerVertical(elem);
    }

    /**
     * Centers subject inside object's padded area on both axes, in the same coordinates as object.
     */
    public void centerBy(SceneNode subject, SceneNode object) {
        centerHorizontalBy(subject, object);
        centerVerticalBy(subject, object);
    }

    /**
     * Centers the outer box on the point: a width of 40 at x 100 gives a left of 80.
     */
    public void centerBy(SceneNode elem, float x, float y) {
        setLeft(elem, x - getWidth(elem) / 2);
        setTop(elem, y - getHeight(elem) / 2);
    }

    /**
     * A parent 200 wide with padding 10 and 10 leaves 180, so an element 60 wide gets left 10 +
     * (180 - 60) / 2 = 70, relative to the parent.
     */
    public void centerHorisontal(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float w = getWidth(elem);
        Rect padding = getPadding(parent);
        float w2 = getWidth(parent) - padding.left - padding.right;
        setLeft(elem, padding.left + (w2 - w) / 2);
    }

    /**
     * Same as centerHorisontal, but against object's padded area, offset by object's outer left so
     * that subject lands in object's coordinates.
     */
    public void centerHorizontalBy(SceneNode subject, SceneNode object) {
        Float w = getWidth(subject);
        Rect padding = getPadding(object);
        float w2 = getWidth(object) - padding.left - padding.right;
        setLeft(subject, getLeft(object) + padding.left + (w2 - w) / 2);
    }

    /**
     * Centers each direct child horizontally inside elem; deeper descendants are not moved.
     */
    public void centerHorizontalContent(SceneNode elem) {
        for(SceneNode child : elem.getChildren()) {
            centerHorisontal(child);
        }
    }

    /**
     * Vertical counterpart of centerHorisontal, using top and bottom padding.
     */
    public void centerVertical(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float h = getHeight(elem);
        Rect padding = getPadding(parent);
        float h2 = getHeight(parent) - padding.top - padding.bottom;
        setTop(elem, padding.top + (h2 - h) / 2);
    }

    /**
     * Vertical counterpart of centerHorizontalBy, offset by object's outer top.
     */
    public void centerVerticalBy(SceneNode subject, SceneNode object) {
        Float h = getHeight(subject);
        Rect padding = getPadding(object);
        float h2 = getHeight(object) - padding.top - padding.bottom;
        setTop(subject, getTop(object) + padding.top + (h2 - h) / 2);
    }

    /**
     * Removes the cached entity link from every registered node, so the next attachSprites or
     * getAttachedSprite creates fresh entities. The entities themselves are not detached here.
     */
    public void clearCurrentEntity() {
        for(SceneNode elem : sprites) {
            elem.removeField("current_entity");
        }
    }

    /**
     * Stores a copy, so later edits to one node's padding leave the other's alone.
     */
    public void copyPadding(SceneNode subject, SceneNode object) {
        setPadding(subject, new Rect(getPadding(object)));
    }

    /**
     * The margin is copied before setLeft and setTop because those add the subject's own margin,
     * so with equal margins the subject's stored x and y match the object's. Copies raw sizes, so
     * both content boxes end up equal.
     */
    public void copySize(SceneNode subject, SceneNode object) {
        Float x = getLeft(object);
        Float y = getTop(object);
        Float w = getRawWidth(object);
        Float h = getRawHeight(object);
        setMargin(subject, new Rect(getMargin(object)));
        setLeft(subject, x);
        setTop(subject, y);
        setRawWidth(subject, w);
        setRawHeight(subject, h);
    }

    /**
     * Creates the root node. Its entity is the game scene itself, so its children attach directly
     * to the scene.
     */
    public SceneNode createElementScreen(Engine engine) {
        SceneNode elemScreen = new SceneNode("screan");
        initScreenSize(elemScreen);
        return elemScreen;
    }

    /**
     * Unlike fillParent, this adds parent's stored x and y, so elem covers parent's padded area in
     * the coordinates that parent itself is placed in.
     */
    public void fill(SceneNode elem, SceneNode parent) {
        Float y1 = getRawTop(parent);
        Float x1 = getRawLeft(parent);
        Float h = getRawHeight(parent);
        Float w = getRawWidth(parent);
        Rect padding = getPadding(parent);
        float h2 = h - padding.top - padding.bottom;
        float w2 = w - padding.left - padding.right;
        setHeight(elem, h2);
        setWidth(elem, w2);
        setLeft(elem, x1 + padding.left);
        setTop(elem, y1 + padding.top);
    }

    /**
     * Spans subject from left's outer right edge to right's outer left edge: left at 10 with width
     * 50, and right at 100, give a left of 60 and a width of 40.
     */
    public void fillHorizontallyBetween(SceneNode subject, SceneNode left, SceneNode right) {
        float x1 = getLeft(left) + getWidth(left);
        Float x2 = getLeft(right);
        setLeft(subject, x1);
        setWidth(subject, x2 - x1);
    }

    /**
     * Makes elem's outer box cover the parent's padded area, in parent-relative coordinates that
     * start at the padding.
     */
    public void fillParent(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float h = getRawHeight(parent);
        Float w = getRawWidth(parent);
        Rect padding = getPadding(parent);
        float h2 = h - padding.top - padding.bottom;
        float w2 = w - padding.left - padding.right;
        setHeight(elem, h2);
        setWidth(elem, w2);
        setLeft(elem, padding.left);
        setTop(elem, padding.top);
    }

    /**
     * Covers only the parent's padded height; x and width stay.
     */
    public void fillParentHeight(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float h = getRawHeight(parent);
        Rect padding = getPadding(parent);
        float h2 = h - padding.top - padding.bottom;
        setHeight(elem, h2);
        setTop(elem, padding.top);
    }

    /**
     * Covers only the parent's padded width; y and height stay.
     */
    public void fillParentWidth(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Float w = getRawWidth(parent);
        Rect padding = getPadding(parent);
        float w2 = w - padding.left - padding.right;
        setWidth(elem, w2);
        setLeft(elem, padding.left);
    }

    /**
     * Keeps the raw aspect ratio: 100 by 50 (ratio 2) in a parent with an inner width of 300
     * becomes 300 wide and 150 high. The ratio is read before setWidth changes the width.
     */
    public void fillParentWidthRatioHeight(SceneNode elem) {
        SceneNode parent = elem.getParent();
        Rect padding = getPadding(parent);
        float height = getRawHeight(elem);
        float width = getRawWidth(elem);
        float ratio = width / height;
        float actualWidth = getRawWidth(parent) - (padding.left) - (padding.right);
        setWidth(elem, actualWidth);
        float newHeight = actualWidth / ratio;
        setHeight(elem, newHeight);
    }

    /**
     * Stretches subject's width so that its outer right edge meets object's outer left; subject's
     * left stays put.
     */
    public void fillToLeftOf(SceneNode subject, SceneNode object) {
        Float right = getLeft(object);
        Float left = getLeft(subject);
        setWidth(subject, right - left);
    }

    /**
     * Stretches subject's height so that its outer bottom meets object's outer top.
     */
    public void fillToTopOf(SceneNode subject, SceneNode object) {
        Float subjectTop = getTop(subject);
        Float objBottom = getTop(object);
        setHeight(subject, objBottom - subjectTop);
    }

    /**
     * Returns the cached entity when one exists; otherwise it creates one only for registered
     * nodes and returns null for any other. A root node's entity attaches to the scene, and any
     * other's attaches to its parent's entity, which recursion creates first. So each parent must
     * already hold an entity or be registered. The result is cached under current_entity.
     */
    public IEntity getAttachedSprite(SceneNode elem) {
        if (hasEntity(elem)) {
            return getEntity(elem);
        }
        if (!sprites.contains(elem)) {
            return null;
        }
        IEntity sprite = gameScene.createElement(elem);
        if(elem.getParent() == null) {
            gameScene.attachChild(sprite);
        } else {
            getAttachedSprite(elem.getParent()).attachChild(sprite);
        }
        setCurrentEntity(elem, sprite);
        return sprite;
    }

    public Context getContext() {
        return context;
    }

    public IEntity getEntity(SceneNode elem) {
        return (IEntity) elem.getObject("current_entity");
    }

    public TextStyle getFontFromStyle(int resId) {
        return TextStyle.createFromStyle(getContext(), resId);
    }

    public ElementBuilderScene getGameScene() {
        return gameScene;
    }

    /**
     * Outer height is the raw height plus the top and bottom margins, so 50 with margins 5 and 5
     * gives 60.
     */
    public Float getHeight(SceneNode elem) {
        Rect margin = getMargin(elem);
        Float r = getRawHeight(elem);
        return margin != null ? r + margin.top + margin.bottom : r;
    }

    /**
     * Outer left edge: a stored x of 30 with a left margin of 10 gives 20; setLeft reverses this.
     */
    public Float getLeft(SceneNode elem) {
        Rect margin = getMargin(elem);
        return getRawLeft(elem) - margin.left;
    }

    public Rect getMargin(SceneNode elem) {
        return getRectValue(elem, "margin");
    }

    public Rect getPadding(SceneNode elem) {
        return getRectValue(elem, "padding");
    }

    public List<SceneNode> getSprites() {
        return sprites;
    }

    /**
     * Outer top edge: the stored y minus the top margin.
     */
    public Float getTop(SceneNode elem) {
        Rect margin = getMargin(elem);
        return getRawTop(elem) - margin.top;
    }

    public Float getWidth(SceneNode elem) {
        Rect margin = getMargin(elem);
        Float r = getRawWidth(elem);
        return margin != null ? r + margin.left + margin.right : r;
    }

    /**
     * An unset z-index reads as zero.
     */
    public int getZIndex(SceneNode node) {
        return node.getInt("zindex", 0);
    }

    public boolean hasEntity(SceneNode elem) {
        return elem.hasField("current_entity");
    }

    /**
     * Makes the game scene the node's entity and sizes the node to the camera, swapping width and
     * height whenever the camera rotation is not zero.
     */
    public void initScreenSize(SceneNode elem) {
        Camera camera = gameScene.getEngine().getCamera();
        setCurrentEntity(elem, gameScene);
        if (camera.getRotation() == 0) {
            setWidth(elem, camera.getWidth());
            setHeight(elem, camera.getHeight());
        } else {
            setWidth(elem, camera.getHeight());
            setHeight(elem, camera.getWidth());
        }
    }

    /**
     * Spreads elems across parent's padded width with equal gaps before, between and after them. A
     * parent 300 wide without padding and widths 50 and 70 give a gap of (300 - 120) / 3 = 60, so
     * the lefts are 60 and 170. A child of parent is placed relative to it; any other node gets
     * parent's outer left added so it shares parent's coordinates.
     */
    public void justifyHorizontal(SceneNode parent, SceneNode... elems) {
        float ew = 0;
        for(SceneNode e : elems) {
            ew += getWidth(e);
        }
        Float elemWidth = getRawWidth(parent);
        Rect padding = getPadding(parent);
        float count = elems.length + 1;
        float distance = (elemWidth - padding.left - padding.right - ew) / count;
        float x1 = padding.left;
        float x2 = getLeft(parent);
        for(SceneNode e : elems) {
            float left = x1 + distance;
            setLeft(e, (parent.equals(e.getParent()) ? 0 : x2) + left);
            x1 = left + getWidth(e);
        }
    }

    /**
     * Vertical counterpart of justifyHorizontal, with the same gap rule and the same offset rule
     * for nodes that are not children.
     */
    public void justifyVertical(SceneNode parent, SceneNode... elems) {
        float eh = 0;
        for(SceneNode e : elems) {
            eh += getHeight(e);
        }
        Float elemHeight = getRawHeight(parent);
        Rect padding = getPadding(parent);
        float count = elems.length + 1;
        float distance = (elemHeight - padding.bottom - padding.top - eh) / count;
        float y1 = padding.top;
        float y2 = getTop(parent);
        for(SceneNode e : elems) {
            float top = y1 + distance;
            setTop(e, (parent.equals(e.getParent()) ? 0 : y2) + top);
            y1 = top + getHeight(e);
        }
    }

    /**
     * Moves subject up by half of object's outer height.
     */
    public void moveUpToHalfOfElement(SceneNode subject, SceneNode object) {
        float half = getHeight(object) / 2;
        setTop(subject, getTop(subject) - half);
    }

    /**
     * A relation of 0 puts the node at the top of the parent's padded area, 0.5 centers it and 1
     * puts it at the bottom. With an inner height of 200 and a node height of 40, 0.25 gives
     * padding.top + 40.
     */
    public void proportionalVertical(SceneNode node, float relation) {
        SceneNode parent = node.getParent();
        Float h = getHeight(node);
        Rect padding = getPadding(parent);
        float h2 = getHeight(parent) - padding.top - padding.bottom;
        setTop(node, padding.top + (h2 - h) * relation);
    }

    public void setAlign(SceneNode elem, HorizontalAlign align) {
        elem.setObject("align", align);
    }

    public void setColor(SceneNode elem, int color) {
        elem.setInt("color", color);
    }

    /**
     * Resolves the color resource to its int value at call time.
     */
    public void setColorResource(SceneNode elem, int colorResource) {
        elem.setInt("color", context.getResources().getColor(colorResource));
    }

    public void setCurrentEntity(SceneNode elem, IEntity entity) {
        elem.setObject("current_entity", entity);
    }

    /**
     * Sets the resource, then takes padding and size from it, replacing any earlier size.
     */
    public void setDrawable(SceneNode elem, int drawable) {
        elem.setResource(drawable);
        applyDrawableResource(elem);
    }

    /**
     * Also stores the extra int under active.
     */
    public void setDrawable(SceneNode elem, int drawable, int playButton) {
        setDrawable(elem, drawable);
        elem.setObject("active", playButton);
    }


    /**
     * Sets the URI, then takes padding and size from the asset.
     */
    public void setDrawableAsset(SceneNode elem, Uri uri) {
        elem.setResourceUri(uri);
        applyDrawableUri(elem);
    }

    /**
     * Re-measures with the node's stored text; without text the size stays.
     */
    public void setFont(SceneNode elem, TextStyle fontStyle) {
        elem.setObject("font", fontStyle);
        updateTextSize(elem, null, fontStyle);
    }

    /**
     * Takes an outer height and stores it minus the margins, so 60 with margins 5 and 5 stores 50.
     */
    public void setHeight(SceneNode elem, float height) {
        Rect margin = getMargin(elem);
        setRawHeight(elem, height - margin.top - margin.bottom);
    }

    /**
     * Raises elem above other without lowering it: z 0 over z 2 becomes 3, and z 5 over z 2 stays
     * 5.
     */
    public void setLayerOver(SceneNode elem, SceneNode other) {
        setZIndex(elem, Math.max(getZIndex(elem), getZIndex(other) + 1));
    }

    /**
     * Lowers elem below other without raising it: z 0 under z 2 stays 0, and z 5 under z 2 becomes
     * 1.
     */
    public void setLayerUnder(SceneNode elem, SceneNode other) {
        setZIndex(elem, Math.min(getZIndex(elem), getZIndex(other) - 1));
    }

    /**
     * Takes the outer left edge and stores it shifted by the left margin, rounded to a whole
     * pixel.
     */
    public void setLeft(SceneNode elem, final float left) {
        Rect padding = getMargin(elem);
        elem.setFloat("x", (float) Math.round(left + padding.left));
    }

    public void setLineWidth(SceneNode elem, float width) {
        elem.setFloat("line_width", width);
    }

    public void setMargin(SceneNode elem, int margin) {
        setMargin(elem, margin, margin, margin, margin);
    }

    /**
     * Rect takes left, top, right, bottom in that order, matching these parameters.
     */
    public void setMargin(SceneNode elem, int left, int top, int right, int bottom) {
        setMargin(elem, new Rect(left, top, right, bottom));
    }

    public void setMargin(SceneNode elem, Rect margin) {
        elem.setObject("margin", margin);
    }

    public void setPadding(SceneNode elem, int padding) {
        setPadding(elem, new Rect(padding, padding, padding, padding));
    }

    public void setPadding(SceneNode elem, Rect padding) {
        elem.setObject("padding", padding);
    }

    /**
     * Scales both sides by 1 - coef * objectWidth / subjectWidth, so the width drops by coef times
     * object's outer width. A subject 100 wide, an object 200 wide and a coef of 0.1 give a scale
     * of 0.5 and a factor of 0.4 / 0.5 = 0.8, so the new width is 80.
     */
    public void setProportionalToElementSize(SceneNode subject, SceneNode object, float coef) {
        Float w = getWidth(subject);
        Float elemW = getWidth(object);
        Float h = getHeight(subject);
        Float elemH = getHeight(object);
        float originalScale = w / elemW;
        float inc = originalScale - coef;
        inc = inc / originalScale;
        setWidth(subject, w * inc);
        setHeight(subject, h * inc);
    }

    /**
     * Applies margins, then padding, then, for text nodes, the font and horizontal alignment from
     * a style resource. The all-sides value is written first so that per-side values override it,
     * and sides the style lacks keep their current values.
     */
    public void setStyle(SceneNode topElement, int styleId) {
        TypedArray ta = getContext().obtainStyledAttributes(styleId, StyleableResources.Margins);
        if (ta.hasValue(StyleableResources.Margins_android_layout_margin)) {
            setMargin(topElement, ta.getDimensionPixelSize(StyleableResources.Margins_android_layout_margin, 0));
        }
        Rect margin = getMargin(topElement);
        margin.top = ta.getDimensionPixelSize(StyleableResources.Margins_android_layout_marginTop, margin.top);
        margin.bottom = ta.getDimensionPixelSize(StyleableResources.Margins_android_layout_marginBottom, margin.bottom);
        margin.left = ta.getDimensionPixelSize(StyleableResources.Margins_android_layout_marginLeft, margin.left);
        margin.right = ta.getDimensionPixelSize(StyleableResources.Margins_android_layout_marginRight, margin.right);
        setMargin(topElement, margin);
        // Android requires a TypedArray to be recycled after use, before another is obtained.
        ta.recycle();

        ta = getContext().obtainStyledAttributes(styleId, StyleableResources.Padding);
        if (ta.hasValue(StyleableResources.Padding_android_padding)) {
            setPadding(topElement, ta.getDimensionPixelSize(StyleableResources.Padding_android_padding, 0));
        }
        Rect padding = getPadding(topElement);
        padding.top = ta.getDimensionPixelSize(StyleableResources.Padding_android_paddingTop, padding.top);
        padding.bottom = ta.getDimensionPixelSize(StyleableResources.Padding_android_paddingBottom, padding.bottom);
        padding.left = ta.getDimensionPixelSize(StyleableResources.Padding_android_paddingLeft, padding.left);
        padding.right = ta.getDimensionPixelSize(StyleableResources.Padding_android_paddingRight, padding.right);
        setPadding(topElement, padding);
        ta.recycle();

        if(topElement.getType() == NodeType.TEXT) {
            TextStyle font = getFontFromStyle(styleId);
            // Setting the font resizes the node to its stored text.
            setFont(topElement, font);

            ta = getContext().obtainStyledAttributes(styleId, StyleableResources.GameTextView);
            if (ta.hasValue(StyleableResources.GameTextView_android_gravity)) {
                int gravity = ta.getInt(StyleableResources.GameTextView_android_gravity, 0);
                HorizontalAlign align = null;
                // Checked in the order left, center, right. When no branch matches, align stays
                // null and the node keeps its previous align.
                if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                    align = HorizontalAlign.LEFT;
                } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                    align = HorizontalAlign.CENTER;
                } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                    align = HorizontalAlign.RIGHT;
                }
                if (align != null) {
                    setAlign(topElement, align);
                }
            }
            ta.recycle();
        }
    }

    /**
     * Re-measures with the node's stored font; without a font the size stays.
     */
    public void setText(SceneNode elem, String text) {
        elem.setObject("text", text);
        updateTextSize(elem, text, null);
    }

    public void setText(SceneNode elem, int textRes) {
        setText(elem, getContext().getString(textRes));
    }

    /**
     * Takes the outer top edge and stores it shifted by the top margin, rounded to a whole pixel.
     */
    public void setTop(SceneNode elem, final float top) {
        Rect padding = getMargin(elem);
        elem.setFloat("y", (float) Math.round(top + padding.top));
    }

    /**
     * Takes an outer width and stores it minus the left and right margins.
     */
    public void setWidth(SceneNode elem, float width) {
        Rect margin = getMargin(elem);
        setRawWidth(elem, width - margin.left - margin.right);
    }

    /**
     * Grows the parent until its inner height reaches the lowest child bottom, measured from the
     * top padding. Child bottoms of 80 and 120 with a top padding of 10 give 110; with a bottom
     * padding of 5, a smaller parent grows to a raw height of 125. With no children the target is
     * Float.MIN_VALUE, so nothing grows.
     */
    public void setWrapContentHeight(SceneNode parent) {
        float height = Float.MIN_VALUE;
        for(SceneNode elem : parent.getChildren()) {
            Float top = getTop(elem);
            Float h = getHeight(elem);
            height = Math.max(height, top + h);
        }
        height = height - getPadding(parent).top;
        growHeightTo(parent, height);
    }

    /**
     * Sums the children's outer widths as if they formed a row, ignoring their positions, and
     * grows node to fit that sum inside its padding.
     */
    public void setWrapContentHorizontal(SceneNode node, SceneNode... children) {
        float width = 0;
        for(SceneNode r : children) {
            width += getWidth(r);
        }
        growWidthTo(node, width);
    }

    /**
     * Sums the children's outer heights as if they formed a column, ignoring their positions, and
     * grows node to fit that sum inside its padding.
     */
    public void setWrapContentVertical(SceneNode node, SceneNode... children) {
        float height = 0;
        for(SceneNode r : children) {
            height += getHeight(r);
        }
        growHeightTo(node, height);
    }

    /**
     * Width counterpart of setWrapContentHeight: the rightmost child edge minus the left padding
     * is the target inner width.
     */
    public void setWrapContentWidth(SceneNode parent) {
        float width = Float.MIN_VALUE;
        for(SceneNode elem : parent.getChildren()) {
            Float left = getLeft(elem);
            Float mH2 = getWidth(elem);
            width = Math.max(width, left + mH2);
        }
        width = width - getPadding(parent).left;
        growWidthTo(parent, width);
    }

    /**
     * Uses the parent's inner width and the widest descendant at any depth. growWidthTo only ever
     * grows the parent.
     */
    public void setWrapContentWidthRecursive(SceneNode parent) {
        float width = getRawWidth(parent) - getPadding(parent).left - getPadding(parent).right;
        width = Math.max(width, getMaxWidthRecursive(parent));
        growWidthTo(parent, width);
    }

    public void setZIndex(SceneNode node, int z) {
        node.setInt("zindex", z);
    }

    /**
     * Puts elem's outer top on elem2's outer bottom.
     */
    public void toBottomOf(SceneNode elem, SceneNode elem2) {
        Float h = getHeight(elem2);
        setTop(elem, getTop(elem2) + h);
    }

    /**
     * Puts elem's outer right edge on elem2's outer left edge, so elem's width must already be
     * set.
     */
    public void toLeftOf(SceneNode elem, SceneNode elem2) {
        Float w = getWidth(elem);
        Rect margin = getMargin(elem);
        setLeft(elem, getLeft(elem2) - w);
    }

    /**
     * Puts elem's outer left edge on elem2's outer right edge.
     */
    public void toRightOf(SceneNode elem, SceneNode elem2) {
        Float w = getWidth(elem2);
        setLeft(elem, getLeft(elem2) + w);
    }

    /**
     * Puts elem's outer bottom on elem2's outer top, the same rule as above.
     */
    public void toTopOf(SceneNode elem, SceneNode elem2) {
        Float h = getHeight(elem);
        setTop(elem, getTop(elem2) - h);
    }
}
