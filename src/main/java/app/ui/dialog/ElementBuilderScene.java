/*
 * Builds AndEngine entities from SceneNode descriptions and from drawable, asset or file sources:
 * sprites, text, rectangles, borders, groups and stateful buttons. A typical path reads position
 * and size with pointOf and sizeOf and loads a bitmap source with loadTextureFor. The source is
 * scaled and named by applyScaleAndName, packed into a power-of-two atlas by buildTextureAtlas,
 * then wrapped in a region and an entity, and applyProperties finishes it. Fonts are created
 * lazily from TextStyle objects and registered with addFonts. The resourcesLoaded flag makes
 * onShow call onLoadResources once, until onUnloadResources clears the flag and empties the string
 * bitmap cache.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.bitmap.StringBitmapCache;
import app.scene3.SceneNode;
import app.text.style.TextStyle;
import app.texture.ScaleMode;
import app.texture.ScaledTextureRegion;
import app.texture.color.ColorTextureSource;
import app.ui.button.ButtonEventListener;
import app.ui.button.StateButton;
import com.rentania.mpuzzle.android.game.anddev.components.button.FactoryTextureButton;
import app.game.touch.AreaTouchListener;
import app.resource2.DimenResources;
import app.shape.BorderRectangle;
import overlay.vignette.RectEntity;
import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import com.rentania.mpuzzle.android.game.utils.EntityEffects;
import com.rentania.utils.UriUtils;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.ResourceBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.TextUtils;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public abstract class ElementBuilderScene extends LayoutScene {
    /**
     * Scale mode used by scaleTextureDefault, and through it by node sprites, stateful buttons and
     * drawable regions.
     */
    private static final ScaleMode defaultScaleType = ScaleMode.CENTER_CROP;
    public Context context;
    public AssetManager assetManager;
    private boolean resourcesLoaded = false;
    /**
     * Emptied in onUnloadResources after the loaded flag is cleared.
     */
    private StringBitmapCache textureCache;

    public ElementBuilderScene(Context context, AssetManager assetManager, Engine engine) {
        super(engine);
        this.context = context;
        this.assetManager = assetManager;
        textureCache = new StringBitmapCache();
    }

    /**
     * Plain rectangle sized from the node; any colour and the z-index come from applyProperties.
     */
    private IEntity createRectangle(SceneNode node) {
        float[] pos = pointOf(node);
        float[] size = sizeOf(node);
        Rectangle entity = new Rectangle(pos[0], pos[1], size[0], size[1], getEngine().getVertexBufferObjectManager());
        applyProperties(entity, node);
        return entity;
    }

    protected AssetBitmapTextureAtlasSource createAssetTextureSource(String path) {
        return AssetBitmapTextureAtlasSource.create(assetManager, path);
    }

    protected <T extends StateButton> T createButton(final BaseScene.ButtonFactory<T> factory, SceneNode node) {
        return createSpriteForResource(factory, node, BaseScene.defaultTextureOptions);
    }

    protected <T extends StateButton> T createSpriteForResource(final BaseScene.ButtonFactory<T> factory, SceneNode node, TextureOptions textureOptions) {
        return createStatefulSprite(factory, node, textureOptions, node.getResource());
    }

    /**
     * The node's optional "active" int names a second drawable for the pressed state. When it is
     * absent, pressedSource is null and createStatefulButton builds an atlas holding only the
     * regular texture.
     */
    protected <T extends StateButton> T createStatefulSprite(final BaseScene.ButtonFactory<T> factory, SceneNode node, TextureOptions textureOptions, int regularResource) {
        ResourceBitmapTextureAtlasSource source = loadTextureResource(regularResource);

        Integer res = node.getInt("active");
        IBitmapTextureAtlasSource pressedSource = res != null ? loadTextureResource(res) : null;
        return createStatefulButton(factory, node, textureOptions, pressedSource, source);
    }

    protected IBitmapTextureAtlasSource applyFullName(IBitmapTextureAtlasSource source, SceneNode element) {
        String fullName = element.getFullName();
        return fullName != null ? applyName(source, fullName) : source;
    }

    protected IBitmapTextureAtlasSource applyNameWithSuffix(IBitmapTextureAtlasSource source, SceneNode element, String suffix) {
        String fullName = element.getFullName();
        return fullName != null ? applyName(source, fullName + suffix) : source;
    }

    /**
     * Hook for subclasses: here the name is ignored and the source is returned unchanged, so
     * applyFullName and applyNameWithSuffix do nothing unless this is overridden.
     */
    protected IBitmapTextureAtlasSource applyName(IBitmapTextureAtlasSource source, String name) {
        return source;
    }

    protected Text createTextNode(SceneNode node) {
        String text = String.valueOf(node.getObject("text"));
        return buildText(node, resolveFont(node, text), text);
    }

    protected Text buildText(SceneNode node, Font font, String text) {
        float[] pos = pointOf(node);
        HorizontalAlign alignment = alignOf(node);
        // Capacity counts only visible characters: "ab\ncd" has length 5 and one newline, giving
        // 4.
        int max_displayed = text.length() - TextUtils.countOccurrences(text, '\n');
        TextOptions style = new TextOptions(alignment);
        Text textElement = new Text(pos[0], pos[1], font, text, max_displayed, style, getEngine().getVertexBufferObjectManager());
        applyProperties(textElement, node);
        return textElement;
    }

    protected IBitmapTextureAtlasSource applyScaleAndName(SceneNode node, IBitmapTextureAtlasSource textureSource, boolean hasName) {
        float[] size = sizeOf(node);
        IBitmapTextureAtlasSource texture = scaleTextureDefault(textureSource, size);
        return hasName ? applyFullName(texture, node) : texture;
    }

    protected IBitmapTextureAtlasSource createStretchedTexture(SceneNode node) {
        float[] size = sizeOf(node);
        IBitmapTextureAtlasSource source = loadTextureFor(node);

        // The factor comes from the node's width, so a 100 px wide source in a 200 px node gives
        // scale 2, and width comes back to 200.
        float scale = size[0] / source.getTextureWidth();
        float width = source.getTextureWidth() * scale;
        // высота не больше 1 px
        float height = Math.min(1, Math.round(source.getTextureHeight() * scale));

        IBitmapTextureAtlasSource texture = scaleTexture(source, ScaleMode.STRETCH, width, height);

        return applyFullName(texture, node);
    }

    protected FileBitmapTextureAtlasSource createFileTexture(String path) {
        return FileBitmapTextureAtlasSource.create(new File(path));
    }

    /**
     * Reuses the style's font when it already has one. Otherwise it creates the font texture,
     * loads it, builds the font on it and registers the font with addFonts. The texture is loaded
     * before createFont receives it.
     */
    protected Font buildFont(TextStyle style, String text) {
        style.useText(text);
        Font font = style.getFont();
        if (font == null) {
            Font[] fonts = new Font[1];
            ITexture fontTexture = style.createTexture(getEngine().getTextureManager());
            loadTextures(fontTexture);
            fonts[0] = font = style.createFont(fontTexture, getEngine().getFontManager());
            addFonts(fonts);
        }
        return font;
    }

    /**
     * The node's "font" object must be a TextStyle or the cast throws. When the object is missing,
     * a new TextStyle restricted to this text is used; a style taken from the node is not given
     * the text.
     */
    protected Font resolveFont(SceneNode node, String text) {
        TextStyle style = (TextStyle) node.getObject("font");
        if (style == null) {
            style = new TextStyle();
            style.useText(text);
        }
        Font font = style.getFont();
        if (font == null) {
            Font[] fonts = new Font[1];
            ITexture fontTexture = style.createTexture(getEngine().getTextureManager());
            loadTextures(fontTexture);
            fonts[0] = font = style.createFont(fontTexture, getEngine().getFontManager());
            addFonts(fonts);
        }
        return font;
    }

    /**
     * The source is packed into an atlas by createTextureAtlas and covered by one full region. The
     * sprite takes the node's size rather than the texture's, and its blend function is set after
     * applyProperties.
     */
    protected Sprite createSpriteWithTexture(SceneNode node, TextureOptions options, IBitmapTextureAtlasSource source) {
        float[] pos = pointOf(node);
        float[] size = sizeOf(node);
        BitmapTextureAtlas atlas = createTextureAtlas(source, options);
        TextureRegion textureRegion = createFullSprite(atlas, source);
        Sprite sprite = new Sprite(pos[0], pos[1], size[0], size[1], textureRegion, getEngine().getVertexBufferObjectManager());
        applyProperties(sprite, node);
        EntityEffects.setBlendFunctionEntity(sprite);
        return sprite;
    }

    protected ResourceBitmapTextureAtlasSource loadTextureResource(int resourceId) {
        return ResourceBitmapTextureAtlasSource.create(context.getResources(), resourceId);
    }

    public BorderRectangle createBorder(SceneNode node) {
        float[] pos = pointOf(node);
        float[] size = sizeOf(node);
        BorderRectangle rectangle = new BorderRectangle(pos[0], pos[1], size[0], size[1], getVertexBufferObjectManager());
        // line_width is applied only when the node has that field; otherwise the BorderRectangle
        // keeps its own default.
        if (node.hasField("line_width")) {
            rectangle.setLineWidth(node.getFloat("line_width"));
        }
        applyProperties(rectangle, node);
        return rectangle;
    }

    /**
     * Dispatches on the node type. Any type without its own case falls back to a plain sprite, and
     * buttons use BaseScene.simpleButtonFactory.
     */
    public IEntity createElement(SceneNode node) {
        switch (node.getType()) {
            case SPRITE:
                return createSprite(node);
            case REPEATED_SPRITE_Y:
                return createRepeatedYSprite(node);
            case GROUP:
                return createGroup(node);
            case TEXT:
                return createTextEntity(node);
            case RECTANGLE:
                return createRectangle(node);
            case BUTTON:
                return createButton(BaseScene.simpleButtonFactory, node);
            case BORDER:
                return createBorder(node);
            default:
                return createSprite(node);
        }
    }

    /**
     * создание шрифта с размерами поля
     */
    public Font createFont(SceneNode node, int fontSize) {
        // The atlas size rounds the node's size up to powers of two, so a 300 by 40 node gives 512
        // by 64. The atlas is loaded before TextStyle.build creates the font on it.
        Font[] fonts = new Font[1];
        float sizeOfFont = sizeOfFont(node);

        float[] size = sizeOf(node);
        int texWidth = MathUtils.nextPowerOfTwo(size[0]);
        int texHeight = MathUtils.nextPowerOfTwo(size[1]);
        BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(getEngine().getTextureManager(), texWidth, texHeight, TextureOptions.k);
        loadTextures(fontTexture);

        fonts[0] = TextStyle.build(getEngine().getFontManager(), fontTexture,
                Typeface.SANS_SERIF, sizeOfFont, true, fontSize);
        addFonts(fonts);
        return fonts[0];
    }

    public IEntity createGroup(SceneNode node) {
        float[] position = this.pointOf(node);
        float[] size = this.sizeOf(node);
        RectEntity group = new RectEntity(position[0], position[1], size[0], size[1]);
        applyProperties(group, node);
        return group;
    }

    /**
     * создание линии
     *
     * @param color цвет
     */
    public Line createLine(float x1, float y1, float x2, float y2, Color color) {
        // Thickness is the panel_border_width dimension, converted to pixels by
        // Resources.getDimension.
        Line linePrimitive = new Line(x1, y1, x2, y2, getDimension(DimenResources.panel_border_width), getVertexBufferObjectManager());
        linePrimitive.setColor(color);
        return linePrimitive;
    }

    public Sprite createRepeatedYSprite(SceneNode node) {
        // Combines the stretched texture with BaseScene.linearTextureOptions instead of the
        // default options.
        IBitmapTextureAtlasSource texture = createStretchedTexture(node);
        return createSpriteWithTexture(node, BaseScene.linearTextureOptions, texture);
    }

    public Sprite createSprite(SceneNode node) {
        // The texture comes from the node's resource id or URI. hasName true lets applyFullName
        // tag the scaled texture with the node's full name.
        return createSprite(node, loadTextureFor(node), true);
    }

    public <T extends StateButton> T createSpriteButton(final BaseScene.ButtonFactory<T> factory, int normalState, int pressedState, ButtonEventListener listener) {
        final TextureOptions textureOptions = BaseScene.defaultTextureOptions;
        // The button takes the normal drawable's own width and height from DrawableInfo, and the
        // pressed drawable is scaled to the same size so both states match.
        DrawableInfo info = DrawableInfo.getDrawableInfo(context, normalState);

        int w = info.width;
        int h = info.height;

        ResourceBitmapTextureAtlasSource source = ResourceBitmapTextureAtlasSource.create(context.getResources(), normalState);
        ResourceBitmapTextureAtlasSource pressedSource = ResourceBitmapTextureAtlasSource.create(context.getResources(), pressedState);

        IBitmapTextureAtlasSource normalTexture = scaleTextureDefault(source, w, h);
        IBitmapTextureAtlasSource pressedTexture = scaleTextureDefault(pressedSource, w, h);

        BitmapTextureAtlas atlas;
        // With a pressed texture, FactoryTextureButton puts both states into one atlas, which is
        // loaded here. Otherwise createTextureAtlas builds and loads an atlas holding only the
        // normal texture.
        if (pressedTexture != null) {
            atlas = FactoryTextureButton.createBitmapTexture(getEngine().getTextureManager(), textureOptions, normalTexture, pressedTexture);
            loadTextures(atlas);
        } else {
            atlas = createTextureAtlas(normalTexture, textureOptions);
        }
        final StateButton button = createButton(factory, 0, 0, atlas, normalTexture, pressedTexture);
        // The button is created at 0,0 and registered as a touch area, so the click listener added
        // below receives input. Callers position it.
        registerTouchArea(button);
        EntityEffects.setBlendFunctionEntity(button);
        button.addOnClickListener(listener);
        return (T) button;
    }

    public Sprite createSprite(SceneNode node, IBitmapTextureAtlasSource texture) {
        return createSprite(node, texture, false);
    }

    public Sprite createSprite(SceneNode node, IBitmapTextureAtlasSource texture, boolean hasName) {
        return createSpriteFromTexture(node, BaseScene.defaultTextureOptions, texture, hasName);
    }


    public Sprite createSpriteFromAsset(Uri uri, float width, float height) {
        IBitmapTextureAtlasSource textureSource = loadUriTexture(uri);

        // Width and height are truncated to ints for the scaled source (99.8 becomes 99), while
        // the sprite keeps the float size.
        ScaledTextureRegion scaledTextureRegion = new ScaledTextureRegion(textureSource, (int) width, (int) height, ScaleMode.CENTER_CROP);

        TextureRegion region = createFullSprite(createTextureAtlas(scaledTextureRegion, BaseScene.defaultTextureOptions), scaledTextureRegion);

        Sprite sprite = new Sprite(0, 0, width, height, region, getEngine().getVertexBufferObjectManager());
        EntityEffects.setBlendFunctionEntity(sprite);
        return sprite;
    }

    public Sprite createSpriteFromDrawableRes(int drawable) {
        return createSpriteFromDrawableRes(drawable, 0, 0);
    }

    /**
     * создание шрифта по стилю
     *
     * @param text только символы для исключения прорисовки лишних
     */
    public Font createStyleFont(String text, int idStyle) {
        // useText restricts the style to the given characters; buildFont calls it again with the
        // same text before creating the font.
        TextStyle style = TextStyle.createFromStyle(getContext(), idStyle);
        style.useText(text);
        return buildFont(style, text);
    }

    public Text createTextFromAssets(String text, String font, float sizeFont, @Nullable TextOptions style) {
        TextureManager textureManager = getEngine().getTextureManager();
        // Each call builds a new 512 by 512 font from the asset file and loads it directly with
        // load() rather than registering it through addFonts.
        Font f = TextStyle.buildFromAsset(getEngine().getFontManager(), textureManager, 512, 512, assetManager, font, sizeFont, true, Color.WHITE_ABGR_PACKED_INT);
        f.load();
        return style != null
                ? new Text(0, 0, f, text, style, getVertexBufferObjectManager())
                : new Text(0, 0, f, text, getVertexBufferObjectManager());
    }

    /**
     * Создание текста по стилю
     */
    public Text createTextWithStyle(String text, int idStyle, int maxLines) {
        // Null or empty text becomes one space, so the font and the Text always have at least one
        // character.
        if (text == null || text.isEmpty())
            text = " ";

        TextStyle style = TextStyle.createFromStyle(getContext(), idStyle);
        style.useText(text);

        Font font = buildFont(style, text);

        // The int after the text goes to the Text constructor's character-capacity parameter, so
        // maxLines limits how many characters the Text can hold.
        return new Text(0, 0, font, text, maxLines, getEngine().getVertexBufferObjectManager());
    }

    public TextureRegion createTextureRegion(int drawableRes, float width, float height) {
        return createTextureRegion(drawableRes, width, height, BaseScene.defaultTextureOptions);
    }


    /**
     * Returns the source unchanged when it is null, when fewer than two sizes are given or when
     * either size is zero. Otherwise it wraps the source in a ScaledTextureRegion with the sizes
     * truncated to ints, so 120.7 by 64 becomes 120 by 64.
     */
    protected IBitmapTextureAtlasSource scaleTexture(IBitmapTextureAtlasSource source, ScaleMode scaleType, float... size) {
        if (source == null) {
            return source;
        }
        if (size == null || size.length <= 1 || size[0] == 0 || size[1] == 0) {
            return source;
        }
        return new ScaledTextureRegion(source, (int) size[0], (int) size[1], scaleType);
    }

    protected IBitmapTextureAtlasSource scaleTextureDefault(IBitmapTextureAtlasSource source, float... size) {
        return scaleTexture(source, defaultScaleType, size);
    }

    protected IBitmapTextureAtlasSource createColorTexture(Color color, int width, int height) {
        return new ColorTextureSource(color, width, height);
    }

    /**
     * URIs that UriUtils treats as files are read from disk; any other URI is read from assets
     * using its path.
     */
    protected IBitmapTextureAtlasSource loadUriTexture(Uri uri) {
        return UriUtils.isFile(uri) ? FileBitmapTextureAtlasSource.create(UriUtils.createFileFromUri(uri)) : AssetBitmapTextureAtlasSource.create(assetManager, uri.getPath());
    }

    public Context getContext() {
        return context;
    }

    public float getDimension(int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    protected Sprite createSpriteFromTexture(SceneNode node, TextureOptions textureOptions, IBitmapTextureAtlasSource texture, boolean hasName) {
        // Scaling to the node's size happens before naming, so the name is applied to the scaled
        // texture.
        IBitmapTextureAtlasSource texture1 = applyScaleAndName(node, texture, hasName);
        return createSpriteWithTexture(node, textureOptions, texture1);
    }

    protected <T extends StateButton> T createStatefulButton(final BaseScene.ButtonFactory<T> factory, SceneNode node, TextureOptions textureOptions, IBitmapTextureAtlasSource pressed, IBitmapTextureAtlasSource regular) {
        float[] pos = pointOf(node);
        float[] size = sizeOf(node);

        // normalTexture holds the pressed image and regularTexture the released one. They are
        // named below with the ".active" and ".inactive" suffixes.
        IBitmapTextureAtlasSource normalTexture = scaleTextureDefault(pressed, size);
        IBitmapTextureAtlasSource regularTexture = scaleTextureDefault(regular, size);

        normalTexture = applyNameWithSuffix(normalTexture, node, ".active");
        regularTexture = applyNameWithSuffix(regularTexture, node, ".inactive");

        BitmapTextureAtlas atlas;
        // The check uses the raw pressed source: without one, only the regular texture goes into
        // the atlas.
        if (pressed != null) {
            atlas = FactoryTextureButton.createBitmapTexture(getEngine().getTextureManager(), textureOptions, normalTexture, regularTexture);
            loadTextures(atlas);
        } else {
            atlas = createTextureAtlas(regularTexture, textureOptions);
        }

        StateButton button = createButton(factory, pos[0], pos[1], atlas, normalTexture, regularTexture);
        applyProperties(button, node);
        registerTouchArea(button);

        EntityEffects.setBlendFunctionEntity(button);
        return (T) button;
    }

    public boolean isResourcesLoaded() {
        return resourcesLoaded;
    }

    protected Text createTextEntity(SceneNode node) {
        String text = String.valueOf(node.getObject("text"));
        return createTextEntityAt(node, resolveFont(node, text), text);
    }

    protected Text createTextEntityAt(SceneNode node, Font font, String text) {
        return createTextEntityAtOffset(node, font, text, 0, 0);
    }

    protected Text createTextEntityAtOffset(SceneNode node, Font font, String text, float offsetX, float offsetY) {
        float[] pos = pointOf(node);
        HorizontalAlign alignment = alignOf(node);
        TextOptions style = new TextOptions(alignment);

        // Offsets shift the node's position: a node at 10,20 with offset 5,0 places the text at
        // 15,20.
        Text textElement = new Text(pos[0] + offsetX, pos[1] + offsetY, font, text, style, getEngine().getVertexBufferObjectManager());
        applyProperties(textElement, node);
        return textElement;
    }

    public void loadResources() {
        // The base onLoadResources only sets the flag. A subclass that overrides it without
        // calling super therefore loads again on every onShow and loadResources call.
        if (!resourcesLoaded)
            onLoadResources();
    }

    protected IBitmapTextureAtlasSource loadTextureFor(SceneNode node) {
        int resource = node.getResource();
        Uri uri = node.getResourceUri();

        // A non-zero resource id takes precedence over a URI. With neither, null is returned, and
        // scaleTexture passes that null through unchanged.
        if (resource != 0) {
            return loadTextureResource(resource);
        } else if (uri != null) {
            return loadUriTexture(uri);
        }
        return null;
    }

    protected void applyProperties(IEntity entity, SceneNode node) {
        // Colour is optional. The entity is stored on the node under "current_entity" before the
        // z-index is applied.
        if (node.hasField("color")) {
            EntityEffects.setColor(entity, node.getInt("color"));
        }

        node.setObject("current_entity", entity);

        applyZIndex(entity, node);
    }

    protected BitmapTextureAtlas createTextureAtlas(IBitmapTextureAtlasSource texture, TextureOptions textureOptions) {
        return buildTextureAtlas(texture, textureOptions, BaseScene.bitmapFormat);
    }

    @Override
    public void onLoadResources() {
        resourcesLoaded = true;
    }

    @Override
    public void onShow() {
        if (!resourcesLoaded)
            onLoadResources();
        super.onShow();
    }

    @Override
    public void onUnloadResources() {
        // The flag is cleared before super runs, so the next onShow or loadResources calls
        // onLoadResources again. The string bitmap cache is emptied afterwards.
        resourcesLoaded = false;
        super.onUnloadResources();
        textureCache.clear();
    }

    protected BitmapTextureAtlas buildTextureAtlas(IBitmapTextureAtlasSource source, TextureOptions textureOptions, BitmapTextureFormat format) {
        // The atlas is sized to powers of two that cover the source, the source is placed at the
        // top-left corner, and the atlas is loaded at once so callers can build regions from it
        // immediately.
        int size[] = getPowerOfTwoSize(source);
        BitmapTextureAtlas atlas = createRenderTextureForSize(size, textureOptions, format);
        atlas.addTextureAtlasSource(source, 0, 0);
        loadTextures(atlas);
        return atlas;
    }

    @NonNull
    public Sprite createSpriteFromDrawableRes(int res, float width, float height) {
        return createSpriteFromDrawableRes(res, width, height, null, BaseScene.defaultTextureOptions);
    }

    public TextureRegion createTextureRegion(int drawableRes, float width, float height, TextureOptions textureOptions) {
        ResourceBitmapTextureAtlasSource texture = ResourceBitmapTextureAtlasSource.create(context.getResources(), drawableRes);

        // A zero width or height is taken from the drawable itself. For example, width 0 and
        // height 50 with a 120 by 80 drawable gives 120 by 50; non-zero values are kept and scaled
        // with the default mode.
        if (width == 0 || height == 0) {
            DrawableInfo info = DrawableInfo.getDrawableInfo(context, drawableRes);
            if (width == 0) {
                width = info.width;
            }
            if (height == 0) {
                height = info.height;
            }
        }

        IBitmapTextureAtlasSource scaledTexture = scaleTextureDefault(texture, width, height);

        BitmapTextureAtlas atlas = createTextureAtlas(scaledTexture, textureOptions);

        return createFullSprite(atlas, scaledTexture);
    }

    @NonNull
    public Sprite createSpriteFromDrawableRes(int res, float width, float height, TextureOptions options) {
        return createSpriteFromDrawableRes(res, width, height, null, options);
    }

    @NonNull
    public Sprite createSpriteFromDrawableRes(int res, float width, float height, AreaTouchListener touchListener) {
        return createSpriteFromDrawableRes(res, width, height, touchListener, BaseScene.defaultTextureOptions);
    }

    @NonNull
    public Sprite createSpriteFromDrawableRes(int res, float width, float height, AreaTouchListener touchListener, TextureOptions options) {
        TextureRegion region = createTextureRegion(res, width, height, options);

        // The listener fires only on the up action and every touch is reported as handled. The
        // sprite is not registered as a touch area here, so the caller must do that.
        return new Sprite(0, 0, region, getEngine()
                .getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    touchListener.onAreaTouched(this);
                }
                return true;
            }
        };
    }

    public Text createTextWithStyle(String text, int styleId) {
        return createTextWithStyle(text, styleId, null);
    }

    public Text createTextWithStyle(String text, int styleId, @Nullable TextOptions style) {
        // The font is built from the style resource and restricted to the characters of this text.
        Font font = createStyleFont(text, styleId);
        // A null style is replaced by a new TextOptions built with no arguments. Empty text is not
        // replaced here, unlike the maxLines overload.
        return new Text(0, 0, font, text, style != null ? style : new TextOptions(), getEngine().getVertexBufferObjectManager());
    }
}
