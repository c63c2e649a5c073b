/*
 * Builds AndEngine entities for a scene from ResolutionElement descriptions and loads the textures
 * and fonts they need. createElement dispatches on the element's type to a builder. Each builder
 * reads position and size from the inherited getPoint/getSize, makes a texture source, scales it
 * to the element size, loads it into a BitmapTextureAtlas, and ends in initPropertiesElement.
 * Resource loading is lazy: onShow calls onLoadResources only while the mResourcesLoaded flag is
 * false. onUnloadResources resets that flag and clears the bitmap cache, so the next show loads
 * everything again.
 */
package com.rentania.mpuzzle.android.game.scene;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.FactoryTextureButton;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteButton;
import com.rentania.mpuzzle.android.game.anddev.textures.scaled.ScaleType;
import com.rentania.mpuzzle.android.game.anddev.textures.scaled.SourceSizeBitmapTextureAtlasSource;
import com.rentania.mpuzzle.android.game.cache.bitmap.MemoryBitmapCache;
import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import overlay.vignette.RectEntity;
import com.rentania.mpuzzle.android.game.sprite.border.Border;
import com.rentania.mpuzzle.android.game.sprite.font.FontBuilder;
import com.rentania.mpuzzle.android.game.sprite.listeners.OnClickTouchAreaListener;
import com.rentania.mpuzzle.android.game.sprite.scroll.ScrollEntity;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;
import com.rentania.mpuzzle.android.game.utils.andengine.textures.AssetScaledBitmapTextureAtlasSource;
import com.rentania.mpuzzle.android.game.utils.andengine.textures.IScaledTextureSource;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.game.utils.resolution.TypeElement;
import com.rentania.utils.UriUtils;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.ResourceBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.TextUtils;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public abstract class AbstractContextGameScene extends AbstractResolutionGameScene {
	/**
	 * File-name suffixes appended to an element's full name to give the pressed and normal button
	 * images separate cache keys.
	 */
	private static final String ACTIVE = ".active";
	private static final String INACTIVE = ".inactive";

	public Context mContext;
	/**
	 * Set by onLoadResources and cleared by onUnloadResources; onShow and loadResources read it to
	 * avoid loading twice. A subclass that overrides onLoadResources without calling super leaves
	 * it false, so every onShow would reload.
	 */
	private boolean mResourcesLoaded = false;
	private MemoryBitmapCache mMemoryBitmapCache;
	
	/**
	 * Plain scaled sources use centre-crop scaling unless a caller passes another ScaleType.
	 */
	private static final ScaleType DEFAULT_TYPE_SCALE = ScaleType.CENTER_CROP;

	public AbstractContextGameScene(Context context, Engine engine) {
		super(engine);

		mContext = context;
		mMemoryBitmapCache = new MemoryBitmapCache();
	}
	
	public Context getContext() {
		return mContext;
	}
	
	@Override
	public void onUnloadResources() {
		// The flag is reset before super runs, so anything the inherited unload triggers already
		// sees the scene as unloaded.
		mResourcesLoaded = false;

		super.onUnloadResources();
		mMemoryBitmapCache.clear();
	}
	
	@Override
	public void onLoadResources() {
		mResourcesLoaded = true;
	}
	
	public void loadResources() {
		if (!mResourcesLoaded)
			onLoadResources();
	}

	@Override
	public void onShow() {
		// Resources are loaded lazily on the first show, or on the first show after an unload,
		// before the inherited show logic runs.
		if (!mResourcesLoaded)
			onLoadResources();
		
		super.onShow();
	}
	
	protected BitmapTextureAtlas loadTexture(IBitmapTextureAtlasSource source) {
		return loadTexture(source, DEFAULT_TEXTURE_OPTIONS);
	}
	
	protected BitmapTextureAtlas loadTexture(IBitmapTextureAtlasSource source, TextureOptions options) {
		// The atlas size comes from the inherited getTextureSize, and the single source is placed
		// at the origin.
		BitmapTextureAtlas result = createBitmapTextureAtlas(getTextureSize(source), options);
		result.addTextureAtlasSource(source, 0, 0);
		
		loadTextures(result);
		return result;
	}
	
	protected BitmapTextureAtlas loadTextures(IBitmapTextureAtlasSource... sources) {
		return loadTextures(DEFAULT_TEXTURE_OPTIONS, sources);
	}
	
	protected BitmapTextureAtlas loadTextures(TextureOptions options, IBitmapTextureAtlasSource... sources) {
		// Computes the bounding box of all sources at their own offsets, then rounds each side up
		// to a power of two. Example: a 100x50 source at (0,0) and a 60x70 source at (100,0) give
		// right 160 and bottom 70, so the atlas is 256x128.
		int[] size = new int[]{0, 0};
		for (IBitmapTextureAtlasSource source : sources) {
			int right = source.getTextureX() + source.getTextureWidth();
			int bottom = source.getTextureY() + source.getTextureHeight();
			
			size[0] = Math.max(size[0], right);
			size[1] = Math.max(size[1], bottom);
		}
		size[0] = MathUtils.nextPowerOfTwo(size[0]);
		size[1] = MathUtils.nextPowerOfTwo(size[1]);

		BitmapTextureAtlas result = createBitmapTextureAtlas(size, options);
		// Each source keeps the offset it reports, so callers must set non-overlapping texture
		// positions before calling.
		for (IBitmapTextureAtlasSource source : sources)
			result.addTextureAtlasSource(source, source.getTextureX(), source.getTextureY());
		
		// The filled atlas is passed to the inherited loadTextures overload, which takes textures
		// rather than sources.
		loadTextures(result);
		return result;
	}
	
	protected IScaledTextureSource createScaledAssetTextureSource(String path, float scaleFactor) {
		return AssetScaledBitmapTextureAtlasSource.create(mContext, path, scaleFactor);
	}
	
	protected AssetBitmapTextureAtlasSource createAssetTextureSource(String path) {
		return AssetBitmapTextureAtlasSource.create(mContext.getAssets(), path);
	}
	
	protected FileBitmapTextureAtlasSource createFileTextureSource(String path) {
		return FileBitmapTextureAtlasSource.create(new File(path));
	}
	
	protected ResourceBitmapTextureAtlasSource createResourceTextureSource(int res) {
		return ResourceBitmapTextureAtlasSource.create(mContext.getResources(), res);
	}
	
	public IEntity createElement(ResolutionElement element) {
		TypeElement type = element.getType();
		// A null type makes the enum switch throw NullPointerException. Any type not listed here
		// falls through to a plain sprite.
		switch (type) {
		case GROUP:
			return createGroup(element);
		case SPRITE:
			return createSprite(element);
		case REPEATED_SPRITE_Y:
			return createReapeatedYSprite(element);
		case TEXT:
			return createText(element);
		case RECTANGLE:
			return createRectangle(element);
		case BUTTON:
			// Buttons use the CREATE_SPRITE_BUTTON factory and the element's resource as the
			// normal image.
			return createButton(CREATE_SPRITE_BUTTON, element);
		case SCROLL:
			return createScroll(element);
		case BORDER:
			return createBorder(element);
		}
		return createSprite(element);
	}
	
	protected ScrollEntity createScroll(ResolutionElement element) {
		float [] point = getPoint(element);
		float [] size = getSize(element);
		
		ScrollEntity result = new ScrollEntity(point[0], point[1], size[0], size[1], 
				getEngine().getVertexBufferObjectManager());
		
		initPropertiesElement(result, element);
		// The scroll entity is registered as a touch area so it receives the touches it needs to
		// scroll.
		registerTouchArea(result);
		
		return result;
	}
	
	private IEntity createRectangle(ResolutionElement element) {
		float[] point = getPoint(element);
		float[] size = getSize(element);
		
		Rectangle result = new Rectangle(point[0], point[1], size[0], size[1],
				getEngine().getVertexBufferObjectManager());
		
		initPropertiesElement(result, element);	
		
		return result;
	}
	
	protected void initPropertiesElement(IEntity entity, ResolutionElement element) {
		// Color is optional and is applied only when the element defines it.
		if (element.hasField("color"))
			AndEngineUtils.setColor(entity, element.getInt("color"));
		
		// The built entity is stored back on the element under "current_entity", so code holding
		// the element can reach its entity later. The z-index is applied after that.
		element.setObject("current_entity", entity);
		initZIndexEntity(entity, element);
	}
	
	public Text createTextWithStyle(String text, int styleResId) {
		return createTextWithStyle(text, styleResId, null);
	}
	
	public Text createTextWithStyle(String text, int styleResId, TextOptions options) {
		FontBuilder builder = FontBuilder.createFromStyle(getContext(), styleResId);
		builder.useText(text);
		Font font = createFont(builder, text);
		
		// Without options the text is left-aligned.
		if (options == null)
			options = new TextOptions(HorizontalAlign.LEFT);

        return new Text(0, 0, font, text, options, getEngine().getVertexBufferObjectManager());
	}

	protected Text createTextFromAssets(String text, String assetFontFilePath, float fontSize, @Nullable TextOptions textOptions) {
		FontManager fontManager = getEngine().getFontManager();
		TextureManager textureManager = getEngine().getTextureManager();
	
		// Each call builds a new 512x512 antialiased white font from the asset file. It is loaded
		// before the Text is built, so the glyphs are available at construction.
		Font sceneFont = FontFactory.createFromAsset(fontManager, textureManager, 
				512, 512, mContext.getAssets(), assetFontFilePath, fontSize, true, Color.WHITE_ABGR_PACKED_INT);
	
		sceneFont.load();
	
		if(textOptions != null){
			return new Text(0, 0, sceneFont, text, textOptions, getVertexBufferObjectManager());
		} else {
			return new Text(0, 0, sceneFont, text, getVertexBufferObjectManager());
		}
	}
	
	protected Text createText(ResolutionElement element) {
		// String.valueOf turns a missing "text" value into the string "null" instead of failing.
		String text = String.valueOf(element.getObject("text"));
		Font font = createFont(element, text);
		
		return createText(element, font, text);
	}
	
	protected Text createChangableText(ResolutionElement element) {
		String text = String.valueOf(element.getObject("text"));
		Font font = createFont(element, text);
		
		return createChangableText(element, font, text);
	}
	
	protected Font createFont(FontBuilder builder, String text) {
		builder.useText(text);
		
		// A builder that already holds a font is reused. Otherwise its texture is created and
		// loaded first, then the font is built on that texture and loaded.
		Font font = builder.getFont();
		if(font == null) {
			ITexture texture = builder.createTexture(getEngine().getTextureManager());
			loadTextures(texture);
			
			font = builder.createFont(texture, getEngine().getFontManager());
			loadFonts(font);
		}
		
		return font;
	}
	
	protected Font createFont(ResolutionElement element, String text) {
		// The element's "font" object is used as given. Only when it is absent is a default
		// builder made and primed with the text.
		FontBuilder builder = (FontBuilder) element.getObject("font");
		if (builder == null) {
			builder = new FontBuilder();
			builder.useText(text);
		}
		
		Font font = builder.getFont();
		if(font == null) {
			ITexture texture = builder.createTexture(getEngine().getTextureManager());
			loadTextures(texture);
			
			font = builder.createFont(texture, getEngine().getFontManager());
			loadFonts(font);
		}
		
		return font;
	}

	public IEntity createGroup(ResolutionElement element) {
		float[] point = getPoint(element);
		float[] size = getSize(element);
		
		RectEntity result = new RectEntity(point[0], point[1], size[0], size[1]);
	
		initPropertiesElement(result, element);	
		return result;
	}
	
	public Border createBorder(ResolutionElement element) {
		float [] point = getPoint(element);
		float [] size = getSize(element);
		
		Border result = new Border(point[0], point[1], size[0], size[1],
				getVertexBufferObjectManager());
		
		if (element.hasField("line_width")) 
			result.setLineWidth(element.getFloat("line_width"));
		
		initPropertiesElement(result, element);		
		return result;
	}
	
	public Sprite createSprite(ResolutionElement element) {
		return createSprite(element, createTextureSource(element), true);
	}
	
	public Sprite createReapeatedYSprite(ResolutionElement element) {
		IBitmapTextureAtlasSource source = createElementYRepeatedTextureSource(element);		
		return createGeneralSprite(element, DEFAULT_REPEATED_TEXTURE_OPTIONS, source);
	}
	
	protected IBitmapTextureAtlasSource createElementYRepeatedTextureSource(ResolutionElement element) {
		float [] size = getSize(element);
		IBitmapTextureAtlasSource source = createTextureSource(element);
		
		float scale = size[0] / source.getTextureWidth();
		float newWidth = scale * source.getTextureWidth();
		// The new width always equals size[0], since the scale is size[0] divided by the source
		// width. The result is stretched and cached under the element's name.
		float newHeight = Math.min(1, Math.round(scale * source.getTextureHeight()));
		source = createScaledTextureSource(source, ScaleType.STRETCH, newWidth, newHeight);
		source = createCachedTextureSource(source, element);
		
		return source;
	}
	
	protected IBitmapTextureAtlasSource createTextureSource(ResolutionElement element) {
		int res = element.getResource();
		Uri uri = element.getResourceUri();
		
		// A resource id takes priority over a URI. With neither, null is returned, and the scaling
		// and caching helpers pass that null through.
		if (res != 0)
			return createResourceTextureSource(res);
		else if (uri != null)
			return createSourceFromUri(uri);
		else
			return null;
	}
	
	protected Text createText(ResolutionElement element, Font font, String text) {
		return createText(element, font, text, 0, 0);
	}
	
	protected Text createText(ResolutionElement element, Font font, String text, float x, float y) {
		float [] point = getPoint(element);
		
		HorizontalAlign align = getAlign(element);
		TextOptions options = new TextOptions(align);
		
		// The offsets x and y are added to the element's own position, so callers can nudge the
		// text.
		Text result = new Text(point[0] + x, point[1] + y, font, text, options, 
				getEngine().getVertexBufferObjectManager());
		
		initPropertiesElement(result, element);
		return result;
	}
	

	protected Text createChangableText(ResolutionElement element, Font font, String text) {
		float [] point = getPoint(element);
		
		HorizontalAlign align = getAlign(element);
		// Capacity is the number of non-newline characters, so the Text can later hold that many
		// glyphs. Example: "ab\ncd" has length 5 and one newline, giving capacity 4.
		int capacity = text.length() - TextUtils.countOccurrences(text, '\n');
	
		TextOptions options = new TextOptions(align);	
		Text result = new Text(point[0], point[1], font, text, capacity, options, getEngine().getVertexBufferObjectManager());
		
		initPropertiesElement(result, element);
		return result;
	}
	
	public Font createFont(ResolutionElement element, int color) {
		float scale = getScale(element);
		float[] size = getSize(element);
		// The atlas sides are the element size rounded up to powers of two, and the element's
		// scale becomes the font size. Example: a 300x100 element gets a 512x128 atlas.
		int[] newSize = new int[]{MathUtils.nextPowerOfTwo(size[0]), MathUtils.nextPowerOfTwo(size[1])};
		
		BitmapTextureAtlas texture = new BitmapTextureAtlas(getEngine().getTextureManager(), 
				newSize[0], newSize[1], TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		loadTextures(texture);
		Font result = FontFactory.create(getEngine().getFontManager(),
				texture, Typeface.SANS_SERIF, scale, true, color);
		
		loadFonts(result);
		return result;
	}
	
	protected <T extends SpriteButton> T createButton(ICreateButton<T> button, ResolutionElement element) {
		return createButton(button, element, DEFAULT_TEXTURE_OPTIONS);
	}
	
	protected <T extends SpriteButton> T createButton(ICreateButton<T> button, ResolutionElement element, TextureOptions options) {
		return createButton(button, element, options, element.getResource());
	}
	
	protected <T extends SpriteButton> T createButton(ICreateButton<T> button, ResolutionElement element, 
			TextureOptions options, int normalId) {		
		IBitmapTextureAtlasSource activeSource = null;
		IBitmapTextureAtlasSource inactiveSource = createResourceTextureSource(normalId);
		
		// The pressed image is optional. A missing "active" field yields null here, and the button
		// is then built from the normal image alone.
		Integer activeId = element.getInt("active");
		if (activeId != null)
			activeSource = createResourceTextureSource(activeId);
		
		return createSpriteButton(button, element, options, activeSource, inactiveSource);
	}
	
	protected <T extends SpriteButton> T createSpriteButton(ICreateButton<T> button, ResolutionElement element, 
			TextureOptions options, IBitmapTextureAtlasSource activeSource, IBitmapTextureAtlasSource normalSource) {
		
		float [] point = getPoint(element);
		float[] size = getSize(element);
		
		// Both images are scaled to the element size and cached under the element's name plus the
		// matching suffix, so the two states never share a cache entry.
		normalSource = createScaledTextureSource(normalSource, size);
		activeSource = createScaledTextureSource(activeSource, size);
		normalSource = createCachedTextureSource(normalSource, element, INACTIVE);
		activeSource = createCachedTextureSource(activeSource, element, ACTIVE);
        	
        BitmapTextureAtlas texture;
        // With a pressed image, FactoryTextureButton packs both images into one atlas. Otherwise
        // the normal image gets its own atlas through loadTexture.
        if (activeSource != null) {
        	texture = FactoryTextureButton.createBitmapTexture(getEngine().getTextureManager(), options, activeSource, normalSource);        	
        	loadTextures(texture);
        } else {
    		texture = loadTexture(normalSource, options);
        }
        
        T result= createSpriteButton(button, point[0], point[1], 
        		texture, activeSource, normalSource);
        
        initPropertiesElement(result, element);
        // Buttons are registered as touch areas here, so callers do not need to register them
        // again.
        registerTouchArea(result);
        AndEngineUtils.setBlendFunctionEntity(result);
        
        return result;
	}
	
	public Sprite createSprite(ResolutionElement element, IBitmapTextureAtlasSource source) {
		// Sprites built from a caller-supplied source skip the cache, unlike
		// createSprite(element), which caches under the element's name.
		return createSprite(element, source, false);
	}
	
	public Sprite createSprite(ResolutionElement element, IBitmapTextureAtlasSource source, boolean cached) {
		return createSprite(element, DEFAULT_TEXTURE_OPTIONS, source, cached);
	}

	protected Sprite createSprite(ResolutionElement element, TextureOptions options, 
			IBitmapTextureAtlasSource source, boolean cached) {
		return createGeneralSprite(element, options, createElementTextureSource(element, source, cached));
	}
	
	protected IBitmapTextureAtlasSource createElementTextureSource(ResolutionElement element, 
			IBitmapTextureAtlasSource source, boolean cached) {
		float[] size = getSize(element);
		// Scaling is skipped when the element size has a zero side, and the source keeps its own
		// size.
		source = createScaledTextureSource(source, size);
		
		if (cached)
			source = createCachedTextureSource(source, element);
		
		return source;
	}
	
	protected IBitmapTextureAtlasSource createElementTextureSource(ResolutionElement element, boolean cached) {
		IBitmapTextureAtlasSource source = createTextureSource(element);
		return createElementTextureSource(element, source, cached);
	}
	
	protected IBitmapTextureAtlasSource createElementTextureSource(ResolutionElement element) {
		return createElementTextureSource(element, true);
	}
	
	protected Sprite createGeneralSprite(ResolutionElement element, TextureOptions options,
			IBitmapTextureAtlasSource source) {
		float[] point = getPoint(element);
		float[] size = getSize(element);
		
		// The atlas matches the source size, but the sprite is drawn at the element size, so the
		// region is stretched if the two differ.
		BitmapTextureAtlas texture = loadTexture(source, options);
		TextureRegion region = createTextureRegion(texture, source);
		Sprite result = new Sprite(point[0], point[1], size[0], size[1], region, getEngine().getVertexBufferObjectManager());
		
		initPropertiesElement(result, element);
		AndEngineUtils.setBlendFunctionEntity(result);
		
		return result;
	}
	
	public <T extends SpriteButton> T createSpriteButton(ICreateButton<T> button, int normalId, 
			int activeId, AbstractClickButtonListener listener) {
		TextureOptions options = DEFAULT_TEXTURE_OPTIONS;
		// The button size comes from the drawable's own dimensions, as reported by DrawableInfo,
		// instead of from an element.
		DrawableInfo drawableInfo = DrawableInfo.getDrawableInfo(mContext, normalId);
		float[] size = new float[]{drawableInfo.width, drawableInfo.height};
		
		IBitmapTextureAtlasSource normalSource = ResourceBitmapTextureAtlasSource.create(mContext.getResources(), normalId);
		IBitmapTextureAtlasSource activeSource = ResourceBitmapTextureAtlasSource.create(mContext.getResources(), activeId);
		
		normalSource = createScaledTextureSource(normalSource, size);
		activeSource = createScaledTextureSource(activeSource, size);
        	
        BitmapTextureAtlas texture;
        if (activeSource != null) {
        	texture = FactoryTextureButton.createBitmapTexture(getEngine().getTextureManager(), options, normalSource, activeSource);
        	loadTextures(texture);
        } else {
    		texture = loadTexture(normalSource, options);
        }
        
        // The button starts at (0,0) and gets no element properties, so the caller positions it.
        T result = createSpriteButton(button, 0, 0, texture, activeSource, normalSource);
        
        registerTouchArea(result);
        AndEngineUtils.setBlendFunctionEntity(result);
        // The listener is attached last, after the button is registered as a touch area.
        result.addOnClickListener(listener);
        
        return result;
	}

	/**
	 * Creates a sprite from a drawable resource.
	 * @param drawableId drawable id
	 * @return Sprite object
	 */
	public Sprite createSpriteFromDrawableRes(@DrawableRes int drawableId){
		return createSpriteFromDrawableRes(drawableId, 0, 0);
	}

	@NonNull
	public Sprite createSpriteFromDrawableRes(@DrawableRes int drawableId, final float widthDp, final float heightDp){
		// Zero sizes tell createTextureRegion to use the drawable's own width and height.
		return createSpriteFromDrawableRes(drawableId, widthDp, heightDp, null);
	}

	@NonNull
	public Sprite createSpriteFromDrawableRes(@DrawableRes int drawableId, final float widthDp, final float heightDp, final OnClickTouchAreaListener touchAreaListener){
		TextureRegion textureRegion = createTextureRegion(drawableId, widthDp, heightDp);
		return new Sprite(0, 0, textureRegion, getEngine().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Every touch event is consumed. The listener runs only when the finger is lifted,
				// not on down or move.
				if(pSceneTouchEvent.isActionUp()) {
					// The listener is optional; the shorter overloads pass null
					if (touchAreaListener != null)
						touchAreaListener.onAreaTouched(this);
					return true;
				}
				return true;
			}
		};
	}
	
	public TextureRegion createTextureRegion(@DrawableRes int drawableId, final float widthDp, final float heightDp) {
		ResourceBitmapTextureAtlasSource source = ResourceBitmapTextureAtlasSource.create(mContext.getResources(), drawableId);
		float width = widthDp;
		float height = heightDp;

		// Each zero dimension is replaced separately by the drawable's own size. Example: widthDp
		// 0 and heightDp 48 take the drawable's width with a height of 48.
		if (widthDp == 0 || heightDp == 0) {
			DrawableInfo drawableInfo = DrawableInfo.getDrawableInfo(mContext, drawableId);
			width = widthDp == 0 ? drawableInfo.width : widthDp;
			height = heightDp == 0 ? drawableInfo.height : heightDp;
		}
		// Each call loads a new atlas for the drawable. Nothing here reuses a region made for the
		// same id earlier.
		IBitmapTextureAtlasSource scaledSource = createScaledTextureSource(source, width, height);
		BitmapTextureAtlas texture = loadTexture(scaledSource, DEFAULT_TEXTURE_OPTIONS);
		return createTextureRegion(texture, scaledSource);
	}
	
	protected IBitmapTextureAtlasSource createScaledTextureSource(IBitmapTextureAtlasSource source, 
			float... size) {
		return createScaledTextureSource(source, DEFAULT_TYPE_SCALE, size);
	}
	
	protected IBitmapTextureAtlasSource createScaledTextureSource(IBitmapTextureAtlasSource source, 
			ScaleType type, float... size) {
		if (source == null)
			return source;
		
		// A null source, fewer than two sizes, or a zero side returns the source unscaled.
		// Otherwise the float sizes are truncated to ints, so 99.7 becomes 99.
		if (size == null || size.length <= 1 || size[0] == 0 || size[1] == 0)
			return source;

		return new SourceSizeBitmapTextureAtlasSource(source, (int)size[0], (int)size[1], type);
	}
	
	protected IBitmapTextureAtlasSource createCachedTextureSource(IBitmapTextureAtlasSource source, 
			ResolutionElement element) {
		// Elements without a full name have no cache key, and their source is returned unchanged.
		String hash = element.getFullName();
		if (hash == null)
			return source;
		
		return createCachedTextureSource(source, hash);
	}
	
	protected IBitmapTextureAtlasSource createCachedTextureSource(IBitmapTextureAtlasSource source, 
			ResolutionElement element, String ext) {
		String hash = element.getFullName();
		if (hash == null)
			return source;
		
		// The suffix is appended to the full name, for example name + ".active".
		return createCachedTextureSource(source, hash + ext);
	}

	protected IBitmapTextureAtlasSource createSourceFromUri(Uri uri) {
		// A file URI is read from disk. Any other URI has its path used as an asset path.
		return UriUtils.isFile(uri) ?
				FileBitmapTextureAtlasSource.create(UriUtils.createFileFromUri(uri)) :
				AssetBitmapTextureAtlasSource.create(getContext().getAssets(), uri.getPath());
	}

	protected IBitmapTextureAtlasSource createCachedTextureSource(IBitmapTextureAtlasSource source, String hash) {
		return createCachedTextureSource(source, hash, true);
	}
	
	protected IBitmapTextureAtlasSource createCachedTextureSource(IBitmapTextureAtlasSource source, String hash, boolean putToCache) {
		// A null source stays null. Otherwise the source itself is returned.
		if (source == null)
			return null;
		
		return source;
	}
}
