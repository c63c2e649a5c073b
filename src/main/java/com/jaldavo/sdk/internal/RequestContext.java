/*
 * Scene base class that builds entities (sprites, groups, text, rectangles, borders, buttons) from
 * ElementAttributes, with textures from resource ids, file or asset URIs, or solid colors.
 * createEntity dispatches on the node type. Each builder takes its position from
 * getTransformedVertices and its size from getInverseVertices, scales the texture, uploads it
 * through createSpriteBuffer and loadTextures, then calls applyCommonProperties. markLoaded sets
 * the resourcesLoaded flag and disposeScene clears it along with the texture cache. Subclasses can
 * substitute textures by overriding transformTexture, which returns its input by default.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import org.andengine.engine.Engine;
import app.scene3.NodeType;

public abstract class RequestContext extends MatrixScene {

    /**
     * Used for resources, drawable bounds and font creation.
     */
    public Context context;
    /**
     * Emptied in disposeScene after the superclass disposal.
     */
    private BitmapCache textureCache;

    /**
     * Scale mode used by applyDefaultScale, and so by default sprites, buttons and rectangle
     * textures.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    /**
     * Set by markLoaded and cleared by disposeScene; onSceneFinished and ensureResourcesLoaded
     * call markLoaded only while it is false.
     */
    private boolean resourcesLoaded = false;
    public AssetManager assets;

    /**
     * The Engine goes to MatrixScene, and the asset manager backs asset and non-file URI textures.
     */
    public RequestContext(Context activity2, AssetManager initAction, Engine engine) {
        super(engine);
        context = activity2;
        assets = initAction;
        textureCache = new BitmapCache();
    }

    /**
     * Untextured rectangle; the first two values of the transformed array give its position and
     * the first two of the inverse array give its size.
     */
    private SceneEntity createRectangleEntity(ElementAttributes elementAttributes) {
        float[] fArr = getTransformedVertices(elementAttributes);
        float[] fArr2 = getInverseVertices(elementAttributes);
        ColoredSprite rectangle = new ColoredSprite(fArr[0], fArr[1], fArr2[0], fArr2[1], getEngine2().getVertexBufferManager());
        applyCommonProperties(rectangle, elementAttributes);
        return rectangle;
    }

    protected AssetBitmapSource loadTextureFromAsset(String assetPath) {
        return AssetBitmapSource.fromAssets(assets, assetPath);
    }


    /**
     * Same geometry as a rectangle, with an optional float line_width attribute applied before the
     * common properties.
     */
    public BorderSprite createBorder(ElementAttributes elementAttributes) {
        float[] fArr = getTransformedVertices(elementAttributes);
        float[] fArr2 = getInverseVertices(elementAttributes);
        BorderSprite rect = new BorderSprite(fArr[0], fArr[1], fArr2[0], fArr2[1], getBufferManager());
        if (elementAttributes.hasAttribute("line_width")) {
            rect.setLineWidth(elementAttributes.getFloat("line_width"));
        }
        applyCommonProperties(rect, elementAttributes);
        return rect;
    }

    /**
     * Default button path: it uses the default texture options and the element's resource id for
     * the regular state.
     */
    protected <T extends TriStateButton> T createButton(BaseScene.SpriteFactory<T> spriteFactory, ElementAttributes elementAttributes) {
        return createButtonWithAction(spriteFactory, elementAttributes, BaseScene.defaultTextureOptions);
    }

    protected <T extends TriStateButton> T createButtonWithAction(BaseScene.SpriteFactory<T> spriteFactory, ElementAttributes elementAttributes, TextureOptions textureOptions) {
        return createButtonWithState(spriteFactory, elementAttributes, textureOptions, elementAttributes.getResourceId());
    }

    protected <T extends TriStateButton> T createButtonWithState(BaseScene.SpriteFactory<T> spriteFactory, ElementAttributes elementAttributes, TextureOptions textureOptions, int state) {
        ResourceBitmapSource regularTexture = getTextureRegion(state);
        // The optional active attribute names a second drawable; when it is absent the active
        // texture is null and createToggleButton uploads only the regular one.
        Integer activeId = elementAttributes.getInteger("active");
        return createToggleButton(spriteFactory, elementAttributes, textureOptions, activeId != null ? getTextureRegion(activeId.intValue()) : null, regularTexture);
    }


    /**
     * With no texture path attribute the source is returned unchanged; otherwise transformTexture
     * may replace it.
     */
    protected ConfigurableBitmapSource applyTextureFromSettings(ConfigurableBitmapSource configurableBitmapSource, ElementAttributes elementAttributes) {
        String texturePath = elementAttributes.getTexturePath();
        return texturePath == null ? configurableBitmapSource : transformTexture(configurableBitmapSource, texturePath);
    }


    /**
     * Appends the suffix to the texture path, so path btn with suffix .active becomes btn.active.
     */
    protected ConfigurableBitmapSource applyTextureWithSuffix(ConfigurableBitmapSource configurableBitmapSource, ElementAttributes elementAttributes, String mid_suffix) {
        String texturePath = elementAttributes.getTexturePath();
        return texturePath == null ? configurableBitmapSource : transformTexture(configurableBitmapSource, texturePath + mid_suffix);
    }

    /**
     * Default hook returns the source untouched for any name, so texture paths have no effect
     * unless a subclass overrides this.
     */
    protected ConfigurableBitmapSource transformTexture(ConfigurableBitmapSource configurableBitmapSource, String fileNaiveName) {
        return configurableBitmapSource;
    }


    public SceneEntity createEntity(ElementAttributes elementAttributes) {
        NodeType type = elementAttributes.getType();

        // A null node type makes this enum switch throw NullPointerException.
        switch (type) {
            case SPRITE:
                return createDefaultSprite(elementAttributes);
            case REPEATED_SPRITE_Y:
                return createRepeatedSprite(elementAttributes);
            case GROUP:
                return createGroup(elementAttributes);
            case TEXT:
                return createTextEntity(elementAttributes);
            case RECTANGLE:
                return createRectangleEntity(elementAttributes);
            case BUTTON:
                return createButton(BaseScene.spriteFactory, elementAttributes);
            case BORDER:
                return createBorder(elementAttributes);
            // Node types without their own case are built as plain sprites, the same as SPRITE.
            default:
                return createDefaultSprite(elementAttributes);
        }
    }


    /**
     * Scales the texture to the element size first, then lets the texture path attribute override
     * the result only when z is true.
     */
    protected ConfigurableBitmapSource applyScaledTexture(ElementAttributes elementAttributes, ConfigurableBitmapSource texture, boolean z) {
        ConfigurableBitmapSource out = applyDefaultScale(texture, getInverseVertices(elementAttributes));
        if (z) {
            return applyTextureFromSettings(out, elementAttributes);
        }
        return out;
    }


    protected ConfigurableBitmapSource createStretchedTexture(ElementAttributes elementAttributes1) {
        float[] getInverseVertices = getInverseVertices(elementAttributes1);
        ConfigurableBitmapSource b = resolveTexture(elementAttributes1);
        // Scale factor that maps the bitmap width onto the element width; a null texture from
        // resolveTexture makes this getWidth call throw.
        float f3 = getInverseVertices[0] / (float) b.getWidth();

        float f4 = (float) b.getWidth() * f3;
        // Example: a 100x40 bitmap on a 200-wide element gives factor 2, width 200 and
        // round(80)=80, which Math.min then caps to 1, giving 200x1.
        float f5 = (float) Math.min(1, Math.round((float) b.getHeight() * f3));
        return applyTextureFromSettings(scaleTexture(b, ScaleType.STRETCH, f4, f5), elementAttributes1);
    }


    protected FileBitmapSource createFileTexture(String str) {
        return FileBitmapSource.fromFile(new File(str));
    }

    /**
     * Returns the builder's existing font if it has one; otherwise it builds a texture source,
     * loads it, creates the font and passes it to loadSoundAssets in a one-element array.
     */
    protected TextFont prepareFont(FontBuilder font, String str) {
        font.setPath(str);
        TextFont f = font.getFont();
        if (f != null) {
            return f;
        }
        TextFont[] fonts = new TextFont[1];
        TextureSource tb = font.createTextureSource(getEngine2().getTextureManager());
        loadTextures(tb);
        TextFont b = fonts[0] = font.createFont(tb, getEngine2().getFontManager());
        loadSoundAssets(fonts);
        return b;
    }


    protected TextFont loadFont(ElementAttributes elementAttributes, String str) {
        FontBuilder font = (FontBuilder) elementAttributes.getObject("font");
        // Without a font attribute, a new FontBuilder gets the text as its path; an existing
        // builder keeps whatever path it already had.
        if (font == null) {
            FontBuilder b = new FontBuilder();
            b.setPath(str);
            font = b;
        }

        TextFont f = font.getFont();
        if (f != null) {
            return f;
        }

        TextFont[] fonts = new TextFont[1];
        TextureSource tb = font.createTextureSource(getEngine2().getTextureManager());
        loadTextures(tb);
        TextFont b = fonts[0] = font.createFont(tb, getEngine2().getFontManager());
        loadSoundAssets(fonts);
        return b;
    }


/*
1. Calculates dimensions: Uses getTransformedVertices() and getInverseVertices() to determine x, y, width, and height.
2. Prepares texture: Creates a TextureBuilder from the texture source and options, then retrieves an AtlasRegion.
3. Creates the Sprite: Instantiates a Sprite with the calculated dimensions, texture, and engine's vertex buffer manager.
4. Applies properties: Calls applyCommonProperties() to set common attributes and applies default blending.
 */
    protected Sprite createSprite(ElementAttributes elementAttributes, TextureOptions textureOptions, ConfigurableBitmapSource configurableBitmapSource) {
        float[] fArr = getTransformedVertices(elementAttributes);
        float[] inverseVertexArray = getInverseVertices(elementAttributes);

        TextureBuilder cacheBitmapFrom = createDefaultSpriteBuffer(configurableBitmapSource, textureOptions);
        AtlasRegion a = createTrackedTextureAtOrigin(cacheBitmapFrom, configurableBitmapSource);
        Sprite sprite = new Sprite(fArr[0], fArr[1], inverseVertexArray[0], inverseVertexArray[1], a, getEngine2().getVertexBufferManager());

        applyCommonProperties(sprite, elementAttributes);
        SpriteUtils.applyDefaultBlend(sprite);
        return sprite;
    }


    /**
     * Group container that carries position and size only, with no texture.
     */
    public SceneEntity createGroup(ElementAttributes elementAttributes1) {
        float[] fArr = getTransformedVertices(elementAttributes1);
        float[] inverseVertexArray = getInverseVertices(elementAttributes1);
        SpriteGroup sb = new SpriteGroup(fArr[0], fArr[1], inverseVertexArray[0], inverseVertexArray[1]);
        applyCommonProperties(sb, elementAttributes1);
        return sb;
    }


    /**
     * Line width comes from the panel_border_width dimension, which Resources.getDimension returns
     * in pixels.
     */
    public Line createPanel(float f, float f2, float f3, float f4, ColorPalette palette) {
        Line a = new Line(f, f2, f3, f4, getDimensionPixels(DimenIds5.panel_border_width), getBufferManager());
        a.setColorPalette(palette);
        return a;
    }

    /**
     * Uses the repeat texture options with the texture that createStretchedTexture resizes to the
     * element width.
     */
    public Sprite createRepeatedSprite(ElementAttributes elementAttributes1) {
        ConfigurableBitmapSource b = createStretchedTexture(elementAttributes1);
        return createSprite(elementAttributes1, BaseScene.repeatTextureOptions, b);
    }

    protected ResourceBitmapSource getTextureRegion(int id) {
        return ResourceBitmapSource.fromResource(context.getResources(), id);
    }

    /**
     * Returns the source unchanged when it is null, when fewer than two sizes are given, or when
     * either size is zero; otherwise sizes are cut to int, so 120.7 x 50.2 becomes 120 x 50.
     */
    protected ConfigurableBitmapSource scaleTexture(ConfigurableBitmapSource b, ScaleType t, float... fArr) {
        return b == null ? b : (fArr == null || fArr.length <= 1 || fArr[0] == 0.0f || fArr[1] == 0.0f ? b : new ScaledBitmapSource(b, (int) fArr[0], (int) fArr[1], t));
    }


    protected ConfigurableBitmapSource applyDefaultScale(ConfigurableBitmapSource configurableBitmapSource, float... fArr) {
        return scaleTexture(configurableBitmapSource, defaultScaleType, fArr);
    }


    /**
     * Solid-color texture at origin 0,0 that takes its color from the palette on each decode.
     */
    protected ConfigurableBitmapSource createRepeatedTexture(ColorPalette themeColors, int w, int h) {
        return new ColorBitmapDrawable(themeColors, w, h);
    }


    /**
     * URIs that DirectoryUtils.isFileUri accepts are read from the file system; any other URI's
     * path is opened as an asset.
     */
    protected ConfigurableBitmapSource loadTextureFromUri(Uri uri) {
        return DirectoryUtils.isFileUri(uri) ? FileBitmapSource.fromFile(DirectoryUtils.getFile(uri)) : AssetBitmapSource.fromAssets(assets, uri.getPath());
    }


    @Override
    public void markLoaded() {
        resourcesLoaded = true;
    }


    /**
     * Passing true lets the texture path attribute override the resolved texture after scaling.
     */
    public Sprite createDefaultSprite(ElementAttributes e) {
        return createSpriteFromTexture(e, resolveTexture(e), true);
    }


    public Sprite createSpriteFromTexture(ElementAttributes elementAttributes, ConfigurableBitmapSource textureSource, boolean f) {
        return createSpriteWithScale(elementAttributes, BaseScene.defaultTextureOptions, textureSource, f);
    }

    protected Sprite createSpriteWithScale(ElementAttributes elementAttributes, TextureOptions textureOptions, ConfigurableBitmapSource textureSource, boolean f) {
        return createSprite(elementAttributes, textureOptions, applyScaledTexture(elementAttributes, textureSource, f));
    }

    protected <T extends TriStateButton> T createToggleButton(BaseScene.SpriteFactory<T> spriteFactory, ElementAttributes elementAttributes, TextureOptions textureOptions, ConfigurableBitmapSource activeTexture, ConfigurableBitmapSource inactiveTexture) {
        float[] fArr = getTransformedVertices(elementAttributes);
        float[] inverseVertexArray = getInverseVertices(elementAttributes);
        // Both state textures are scaled to the element size, then given the .active and .inactive
        // path suffixes for transformTexture.
        ConfigurableBitmapSource scaledActive = applyDefaultScale(activeTexture, inverseVertexArray);
        ConfigurableBitmapSource scaledInactive = applyDefaultScale(inactiveTexture, inverseVertexArray);
        ConfigurableBitmapSource active = applyTextureWithSuffix(scaledActive, elementAttributes, ".active");
        ConfigurableBitmapSource inactive = applyTextureWithSuffix(scaledInactive, elementAttributes, ".inactive");
        TextureBuilder textureBuilder;
        // Without an active texture, only the inactive texture is uploaded, through the default
        // buffer path.
        if (activeTexture != null) {
            // Both states share one texture
            textureBuilder = ButtonTextureFactory.create(getEngine2().getTextureManager(), textureOptions, active, inactive);
            loadTextures(textureBuilder);
        } else {
            textureBuilder = createDefaultSpriteBuffer(inactive, textureOptions);
        }
        TriStateButton button = createButtonSprite(spriteFactory, fArr[0], fArr[1], textureBuilder, active, inactive);
        applyCommonProperties(button, elementAttributes);
        // Registers the button as a touch area so the scene routes touches to it.
        registerTouchArea(button);
        SpriteUtils.applyDefaultBlend(button);
        return (T) button;
    }

    /**
     * Loads the image, crops it to f by f2 pixels cut to int, and places the sprite at 0,0 with no
     * attributes or touch registration.
     */
    public Sprite createImageSprite(Uri uri, float f, float f2) {
        ConfigurableBitmapSource b = loadTextureFromUri(uri);
        ScaledBitmapSource scaled = new ScaledBitmapSource(b, (int) f, (int) f2, ScaleType.CENTER_CROP);
        TextureBuilder c = createDefaultSpriteBuffer(scaled, BaseScene.defaultTextureOptions);
        AtlasRegion d = createTrackedTextureAtOrigin(c, scaled);
        Sprite y = new Sprite(0f, 0f, f, f2, d, getEngine2().getVertexBufferManager());
        SpriteUtils.applyDefaultBlend(y);
        return y;
    }

    @NonNull
    public Sprite createDefaultRectangleSprite(int i, float f, float f2) {
        return createTouchRectangle(i, f, f2, null, BaseScene.defaultTextureOptions);
    }

    /**
     * Builds the texture through buildRectangleTexture and places the sprite at 0,0 with the
     * texture's own size.
     */
    @NonNull
    public Sprite createTouchRectangle(int i, float f, float f2, TouchListener touchListener, TextureOptions textureOptions) {
        AtlasRegion a = buildRectangleTexture(i, f, f2, textureOptions);
        return new Sprite(0.0f, 0.0f, a, getEngine2().getVertexBufferManager()) {
            @Override
            public boolean onTouchEvent(TouchEvent touchEvent, float f, float f2) {
                if (touchEvent.isActionUp()) {
                    throw null;
                }
                return true;
            }
        };
    }

    @NonNull
    public Sprite createRectangleSprite(int i, float f, float f2, TextureOptions textureOptions) {
        return createTouchRectangle(i, f, f2, null, textureOptions);
    }

    /**
     * The int goes to FontBuilder.create and the text becomes the builder path; prepareFont then
     * builds and loads the font unless the builder already has one.
     */
    public TextFont createFont(String str, int i) {
        FontBuilder h = FontBuilder.create(getContext5(), i);
        h.setPath(str);
        return prepareFont(h, str);
    }


    protected TextEntity createTextEntity(ElementAttributes elementAttributes) {
        Object object = elementAttributes.getObject("text");
        // String.valueOf turns a missing text attribute into the literal text null, which is then
        // used both as font path and as content.
        String str = String.valueOf(object);
        TextFont textFwb = loadFont(elementAttributes, str);
        return createTextEntityWithFont(elementAttributes, textFwb, str);
    }

    protected TextEntity createTextEntityWithFont(ElementAttributes elementAttributes, TextFont textFwb, String str) {
        return createTextEntityAt(elementAttributes, textFwb, str, 0.0f, 0.0f);
    }

    /**
     * f and f2 are offsets added to the element's transformed position, and the alignment comes
     * from getBounds.
     */
    protected TextEntity createTextEntityAt(ElementAttributes elementAttributes, TextFont textFwb, String str, float f, float f2) {
        float[] fArr = getTransformedVertices(elementAttributes);
        Alignment alignParams = getBounds(elementAttributes);
        AnchorParams hVar = new AnchorParams(alignParams);
        TextEntity rn = new TextEntity(fArr[0] + f, fArr[1] + f2, textFwb, str, hVar, getEngine2().getVertexBufferManager());
        applyCommonProperties(rn, elementAttributes);
        return rn;
    }


    public TextEntity createText(String str, int i) {
        return createStyledText(str, i, null);
    }

    public TextEntity createTextBox(String str, int i, int i2) {
        // A null or empty string is replaced by a single space, so the font and the entity always
        // get at least one character.
        String str2 = str == null || str.isEmpty() ? " " : str;
        FontBuilder h = FontBuilder.create(getContext5(), i);
        h.setPath(str2);
        TextFont textFwb = prepareFont(h, str2);
        return new TextEntity(0.0f, 0.0f, textFwb, str2, i2, getEngine2().getVertexBufferManager());
    }

    /**
     * Marks loaded before the superclass finishes the scene, so the flag is true afterwards even
     * if no earlier step set it.
     */
    @Override
    public void onSceneFinished() {
        if (!resourcesLoaded) {
            markLoaded();
        }
        super.onSceneFinished();
    }

    /**
     * A null anchor falls back to a default AnchorParams.
     */
    public TextEntity createStyledText(String str, int i, AnchorParams hVar) {
        TextFont createFont = createFont(str, i);
        if (hVar == null) {
            hVar = new AnchorParams();
        }
        return new TextEntity(0.0f, 0.0f, createFont, str, hVar, getEngine2().getVertexBufferManager());
    }

    /**
     * Clears the flag first, then runs the superclass disposal, then empties the texture cache.
     */
    @Override
    public void disposeScene() {
        resourcesLoaded = false;
        super.disposeScene();
        textureCache.clear();
    }


    /**
     * Loads drawable i, scales it with the default scale type to the requested size, and uploads
     * it as an atlas region at the origin.
     */
    public AtlasRegion buildRectangleTexture(int i, float f, float f2, TextureOptions textureOptions) {
        ResourceBitmapSource regularTextureSource = ResourceBitmapSource.fromResource(context.getResources(), i);

        // A zero size falls back to the drawable's own bounds
        if (f == 0.0f || f2 == 0.0f) {
            // Only the zero dimension is replaced: width 0 with height 50 takes the drawable's
            // width and keeps 50.
            DrawableBounds iVarCreate = DrawableBounds.create(context, i);
            if (f == 0.0f) {
                f = iVarCreate.width;
            }
            if (f2 == 0.0f) {
                f2 = iVarCreate.height;
            }
        }

        ConfigurableBitmapSource scaledTextureSource = applyDefaultScale(regularTextureSource, f, f2);
        TextureBuilder spriteBuffer = createDefaultSpriteBuffer(scaledTextureSource, textureOptions);
        return createTrackedTextureAtOrigin(spriteBuffer, scaledTextureSource);
    }

    // Try to resolve the texture from the attributes
    protected ConfigurableBitmapSource resolveTexture(ElementAttributes elementAttributes) {
        int resId = elementAttributes.getResourceId();
        Uri uri = elementAttributes.getUri();
        // A nonzero resource id takes priority over a URI; with neither, the result is null.
        if (resId != 0) {
            return getTextureRegion(resId);
        } else if (uri != null) {
            return loadTextureFromUri(uri);
        }
        return null;
    }


    public Context getContext5() {
        return context;
    }


    public float getDimensionPixels(int i) {
        return context.getResources().getDimension(i);
    }

    /**
     * Applies the optional color attribute, then stores the entity under current_entity so later
     * reads of that key see the latest entity built for the element.
     */
    protected void applyCommonProperties(SceneEntity entity, ElementAttributes elementAttributes) {
        if (elementAttributes.hasAttribute("color")) {
            SpriteUtils.setColor(entity, elementAttributes.getInteger("color"));
        }
        elementAttributes.put("current_entity", entity);
        applyTransform(entity, elementAttributes);
    }


    public void ensureResourcesLoaded() {
        if (!resourcesLoaded) {
            markLoaded();
        }
    }

    /**
     * Every default upload shares the single BaseScene.textureFormat.
     */
    protected TextureBuilder createDefaultSpriteBuffer(ConfigurableBitmapSource bitmapSource, TextureOptions options) {
        TextureFormat format = BaseScene.textureFormat;
        return createSpriteBuffer(bitmapSource, options, format);
    }


    protected TextureBuilder createSpriteBuffer(ConfigurableBitmapSource configurableBitmapSource, TextureOptions textureOptions, TextureFormat textureFormat) {
        // The texture is sized from the source's dimensions, the source is drawn at 0,0, and the
        // builder is passed to loadTextures before it is returned.
        TextureBuilder bVar = createTextureFromSize(getDimensions(configurableBitmapSource), textureOptions, textureFormat);
        bVar.setSource(configurableBitmapSource, 0, 0);
        loadTextures(bVar);
        return bVar;
    }

}
