package com.zaldaren.mpuzzle.android.scene;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;

import com.zaldaren.mpuzzle.android.anddev.components.button.FactoryTextureButton;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.anddev.textures.scaled.ScaleType;
import com.zaldaren.mpuzzle.android.anddev.textures.scaled.SourceSizeBitmapTextureAtlasSource;
import com.zaldaren.mpuzzle.android.cache.bitmap.MemoryBitmapCache;
import com.zaldaren.mpuzzle.android.sprite.GroupShape;
import com.zaldaren.mpuzzle.android.sprite.border.Border;
import com.zaldaren.mpuzzle.android.sprite.font.FontBuilder;
import com.zaldaren.mpuzzle.android.sprite.scroll.ScrollEntity;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;
import com.zaldaren.mpuzzle.android.utils.andengine.textures.AssetScaledBitmapTextureAtlasSource;
import com.zaldaren.mpuzzle.android.utils.andengine.textures.IScaledTextureSource;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.mpuzzle.android.utils.resolution.TypeElement;
import com.zaldaren.utils.UriUtils;

import java.io.File;

import org.andengine.b.a_2;
import org.andengine.c.b.b_2;
import org.andengine.c.c_2;
import org.andengine.c.d.d;
import org.andengine.e.g_2;
import org.andengine.e.l;
import org.andengine.opengl.c.f;

/**
 * Abstract class for game scenes with Android Context (resources, cache, ...)
 */

public abstract class AbstractContextGameScene extends AbstractResolutionGameScene {

	/**
	 * Postfixes for name entity for cached textures
	 */
	private static final String ACTIVE = ".active";
	private static final String INACTIVE = ".inactive";
	
	/**
	 * Default type scaling of textures
	 */
	private static final ScaleType DEFAULT_TYPE_SCALE = ScaleType.CENTER_CROP;
	
	/**
	 * Marks whether the resources were loaded
	 */
	private boolean mResourcesLoaded = false;
	
	/**
	 * Bitmap cache in memory, cleared when the resources are unloaded
	 */
	private MemoryBitmapCache mMemoryBitmapCache;
	
	/**
	 * Android context
	 */
	private Context mContext;
	
	/**
	 * The handler for work with UI thread
	 */
	private Handler mHandler;
	
	/**
	 * Constructor of the scene
	 * @param context Android context
	 * @param camera Camera of the scene
	 * @param handler Handler for work with UI thread
	 */
	public AbstractContextGameScene(Context context, a_2 camera, Handler handler) {
		super(camera);
		this.mContext = context;
		// Each scene owns its own memory bitmap cache, which is cleared on unload.
		this.mMemoryBitmapCache = new MemoryBitmapCache();
		this.mHandler = handler;
	}
	
	/**
	 * Create rectangle entity to draw by color
	 * @param element configuration draw rectangle
	 * @return entity
	 */
	private c_2 createRectangle(ResolutionElement element) {
		float[] point = this.getPoint(element);		
		
		float[] size = getSize(element);
		
		b_2 rect = new b_2(point[0], point[1],
    			size[0], size[1], 
    			this.getEngine().g());
		
		this.initPropertiesElement(rect, element);
		return rect;
	}
	
	/**
	 * The same fixed blend function is applied to sprites and buttons.
	 */
	private void setBlendFunctionEntity(d entity) {
		entity.setBlendFunction(770, 771);		
	}

	protected org.andengine.opengl.c.a.a.a.a_2 createAssetTextureSource(String assetPath) {
		return org.andengine.opengl.c.a.a.a.a_2.a(this.mContext.getAssets(), assetPath);		
	}

	/**
	 * Create border entity
	 * @param data configuration data of given border entity
	 * @return created entity
	 */
	public Border createBorder(ResolutionElement data) {
		float[] point = this.getPoint(data);
		
		float[] size = getSize(data);
		
		Border border = new Border(point[0], point[1], 
				size[0], size[1], this.getVertexBufferObjectManager());		
		// The line width is set only when the element has "line_width"; otherwise the border keeps
		// its own default.
		if(data.hasField("line_width")) {
			border.setLineWidth(data.getFloat("line_width"));
		}
		
		
		this.initPropertiesElement(border, data);			
		
		return border;		
	}
	
	protected <T extends SpriteButton> T createButton(
			ICreateButton<T> creater, ResolutionElement data) {
		return this.createButton(creater, data, DEFAULT_TEXTURE_OPTIONS);
	}
	
	/**
	 * Create button (array button: on/off)
	 * @param creater the creater button
	 * @param data the configuration data of given button
	 * @param textureOptions the texture options
	 * @return the created button entity
	 */
	protected <T extends SpriteButton> T createButton(
			ICreateButton<T> creater, ResolutionElement data, 
			f textureOptions) {
		// The released state uses the element's own resource unless a different resource is given.
		return this.createButton(creater, data, textureOptions, 
				data.getResource());
	}
	
	/**
	 * Create button (array button: on/off)
	 * @param creater the creater button
	 * @param data the configuration data of given button
	 * @param textureOptions the texture options
	 * @param inactiveResource the inactive button resource (on)
	 * @return the created button entity
	 */	
	protected <T extends SpriteButton> T createButton(
			ICreateButton<T> creater, ResolutionElement data, 
			f textureOptions, int inactiveResource) {
		
		org.andengine.opengl.c.a.a.a.d normalButtonRes = 
				this.createResourceTextureSource(inactiveResource);
		
		// A null here means the element has no "active" field, so the button gets no pressed
		// texture.
		Integer activeResource = data.getInt("active");	
		
		org.andengine.opengl.c.a.a.a.d pressedButtonRes = null;	
		if(activeResource != null) {
			pressedButtonRes = this.createResourceTextureSource(activeResource);
		}
		
		T button = this.createSpriteButton(creater, data, 
				textureOptions, pressedButtonRes, 
				normalButtonRes);
		
		return button;			
	}
	
	/**
	 * Create cached texture source by name element
	 * @param source the texture source for caching
	 * @param data the element data
	 * @return the cached texture source
	 */	
	protected org.andengine.opengl.c.a.a.a.c_2 createCachedTextureSource(
			org.andengine.opengl.c.a.a.a.c_2 source, ResolutionElement data) {
		String fullName = data.getFullName();
		// An element without a full name is never cached and its source is returned as is.
		if(fullName != null) {
			return this.createCachedTextureSource(source, fullName);	
		}
		return source;
	}
	
	/**
	 * Create cached texture source by name element and pattern name
	 * @param source the texture source for caching
	 * @param data the element data
	 * @param pattern the pattern for cache name
	 * @return the cached texture source
	 */	
	protected org.andengine.opengl.c.a.a.a.c_2 createCachedTextureSource(
			org.andengine.opengl.c.a.a.a.c_2 source, ResolutionElement data,
			String pattern) {
		String fullName = data.getFullName();
		if(fullName != null) {
			return this.createCachedTextureSource(source, fullName + pattern);	
		}
		return source;	
	}
	
	/**
	 * Create cached texture source by name (returns the given source as is)
	 * @param source the texture source for caching
	 * @param name      the name for caching
	 * @return the cached texture source
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createCachedTextureSource(
			org.andengine.opengl.c.a.a.a.c_2 source, String name) {
		return source;
	} 
	
	/**
	 * Create cached texture source by name (returns the given source as is)
	 * @param source the texture source for caching
	 * @param name   the name for caching
	 * @param useThreadPool use the thread pool for caching bitmap
	 * @return the cached texture source
	 */	
	protected org.andengine.opengl.c.a.a.a.c_2 createCachedTextureSource(
			org.andengine.opengl.c.a.a.a.c_2 source, String name, 
			boolean useThreadPool) {
		return source;
	}		
		
	/**
	 * Create changable text
	 * @param element the description for text for render
	 * @return the changable text
	 */
	protected org.andengine.c.f.b_2 createChangableText(
			ResolutionElement element) {
		// String.valueOf turns a missing "text" field into the literal string "null", and that
		// string is rendered.
		String strText = 
				String.valueOf(
						element.getObject("text"));
		
		org.andengine.opengl.a.a_2 font = 
				this.createFont(element, strText);
		
		org.andengine.c.f.b_2 text = 
				this.createChangableText(
						element, font, strText);
		
		return text;
	}
	
	/**
	 * Create changable text by string, font, element data
	 * @param element the element data
	 * @param font the font
	 * @param strText string for render
	 * @return the changable text
	 */
	protected org.andengine.c.f.b_2 createChangableText(
			ResolutionElement element, org.andengine.opengl.a.a_2 font,
			String strText) {
		float[] point = this.getPoint(element);
		
		g_2 alignment = 
				this.getAlign(element);
		
		// The text capacity is the string length less the value l.a gives for '\n'.
		int maxCharCount = strText.length() - l.a(strText, '\n');
		
		org.andengine.c.f.c_2 options = 
				new org.andengine.c.f.c_2(
						alignment);
		
		org.andengine.c.f.b_2 text = 
				new org.andengine.c.f.b_2(point[0], point[1], 
				font,			
				strText, maxCharCount, 
				options,
				this.getEngine().g());		
		
		this.initPropertiesElement(text, element);
		return text;
	}
	
	/**
	 * Create entity on data entity
	 * @param data configuration data
	 * @return ceated entity
	 */
	public c_2 createElement(ResolutionElement data) {
		
		// A null type throws NullPointerException in the switch. Unknown types fall back to a
		// plain sprite.
		TypeElement type = data.getType();
		c_2 ret = null;
		switch (type) {
			case SPRITE:			
				ret = this.createSprite(data);
				break;
			case REPEATED_SPRITE_Y:
				ret = this.createReapeatedYSprite(data);
				break;
			case GROUP:
				ret = this.createGroup(data);
				break;
			case TEXT:
				ret = this.createText(data);
				break;
			case RECTANGLE:
				ret = this.createRectangle(data);
				break;
			case BUTTON:
				ret = this.createButton(
						CREATE_SPRITE_BUTTON, data);
				break;	
			case SCROLL:
				ret = this.createScroll(data);
				break;
			case BORDER:
				ret = this.createBorder(data);
				break;
			default:
				ret = createSprite(data);				
				break;
		}
		return ret;	
	}
	
	/**
	 * Create a texture source  by data configuration
	 * @param data configuration data of sprite
	 * @return created texture source of given sprite
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createElementTextureSource(
			ResolutionElement data) {
		return createElementTextureSource(data, true);
	}						
	
	protected org.andengine.opengl.c.a.a.a.c_2 createElementTextureSource(
			ResolutionElement data, 
			org.andengine.opengl.c.a.a.a.c_2 source, 
			boolean useCache) {
		float[] size = getSize(data);

			// The element size replaces the source size unless that size is empty or zero, as in
			// createScaledTextureSource.
			source = 
					this.createScaledTextureSource(source, size);
		
		// Caching is applied to the scaled source, not to the original.
		return (useCache)
				? createCachedTextureSource(source, data)
				: source;
	}
	
	/**
	 * Create a texture source  by data configuration
	 * @param data configuration data of sprite
	 * @param useCache use cache
	 * @return created texture source of given sprite
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createElementTextureSource(
			ResolutionElement data, boolean useCache) {
		
		org.andengine.opengl.c.a.a.a.c_2 source = 
				this.createTextureSource(data);		
		return createElementTextureSource(data, source, useCache);	
	}
	
	/**
	 * Crate texture source data configuration whith repeat by Y
	 * @param data   the data data of sprite
	 * @return texture source texture resource
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createElementYRepeatedTextureSource(
			ResolutionElement data) {

		float[] size = getSize(data);
		
		org.andengine.opengl.c.a.a.a.c_2 source = 
				this.createTextureSource(data);
		
		// scaleX times the texture width gives back size[0]. For example, size 300 over a texture
		// 150 wide gives scaleX 2 and width 300.
		float scaleX = size[0] / 
				source.getTextureWidth(); 

		float width = 
				scaleX * source.getTextureWidth();
		
		// Math.min caps the height at 1 whatever the texture height is, so only the width follows
		// the element size.
		float height = 
				Math.min(1, 
						Math.round(scaleX * source.getTextureHeight()));
		
		org.andengine.opengl.c.a.a.a.c_2 ret = 
				this.createScaledTextureSource(source, ScaleType.STRETCH, new float[] {width, height});
		
		return createCachedTextureSource(ret, data);		
	}
	
	public org.andengine.opengl.a.a_2 createFont(
			ResolutionElement data, int textColor) {
		
		float scale = this.getScale(data);
		float[] size = getSize(data);
		
		// The font atlas size comes from the element size through a_2.b.
		int[] sizeTex = new int[] {
			org.andengine.e.g.a_2.b(size[0]),
			org.andengine.e.g.a_2.b(size[1])	
		};
		
		org.andengine.opengl.c.a.a.a_2 texture = 
				new org.andengine.opengl.c.a.a.a_2(this.getEngine().h(),
					sizeTex[0], sizeTex[1],
					f.f);
		
		// The texture is loaded before the font that draws into it is created.
		loadTextures(texture);
		
		org.andengine.opengl.a.a_2 font = 
				org.andengine.opengl.a.b_2.a(
						this.getEngine().i(), 
						texture, 
						Typeface.SANS_SERIF,
						scale, 
						true, textColor);
		
		loadFonts(font);
		
        return font;
	}
	
	protected org.andengine.opengl.a.a_2 createFont(
			ResolutionElement data, String strText) {
		
		// A "font" field on the element supplies the builder. Without it, a new builder is set up
		// from the text being drawn.
		FontBuilder builder = (FontBuilder)data.getObject("font");
		if(builder == null) {
			builder = new FontBuilder();
			builder.useText(strText);
		}
		org.andengine.opengl.a.a_2 ft = builder.getFont();
		
		// The texture and font are created and loaded only when the builder has no font yet; an
		// existing font is reused without loading.
		if(ft == null) {
			org.andengine.opengl.c.a_2 texture = 
					builder.createTexture(this.getEngine().h());
			
			loadTextures(texture);			
			
			ft = builder.createFont(texture, this.getEngine().i());
			
			loadFonts(ft);
		}		
		
		return ft;	
	}
	
	/**
	 * Create a sprite entity by configuration data and given texture source
	 * @param data the name sprite
	 * @param textureOptions the texture options
	 * @param textureSource the sprite texture source
	 * @return created sprite entity
	 */
	protected org.andengine.c.e.a_2 createGeneralSprite(
			ResolutionElement data, 
			f textureOptions, 
			org.andengine.opengl.c.a.a.a.c_2 textureSource) {
		
		float[] point = this.getPoint(data);		
		
		float[] size = getSize(data);
		
		// Every sprite gets its own atlas holding just this one source.
		org.andengine.opengl.c.a.a.a_2 textureAtlas =
				this.loadTexture(textureSource, 
						textureOptions);		

		org.andengine.opengl.c.c.c_2 region = 
				this.createTextureRegion(
						textureAtlas, 
						textureSource);

		org.andengine.c.e.a_2 sprite = 
        		new org.andengine.c.e.a_2(
        				point[0], point[1],  
        				size[0], size[1],
        				region,
        		        this.getEngine().g());
		
		this.initPropertiesElement(sprite, data);
		
		// The blend function is set after the element properties; only sprites and buttons get it.
		this.setBlendFunctionEntity(sprite);	
		
		return sprite;
	}
	
	/**
	 * Create group entity (accept children entities)
	 * @param data the configuration data of entity
	 * @return the created entity
	 */
	public c_2 createGroup(ResolutionElement data) {			
		float[] point = this.getPoint(data);
		float[] size = this.getSize(data);
		
		GroupShape group = new GroupShape(point[0], point[1], size[0], size[1]);
		this.initPropertiesElement(group, data);
		
		return group;	
	}
	
	public org.andengine.c.e.a_2 createReapeatedYSprite(ResolutionElement data) {		
		org.andengine.opengl.c.a.a.a.c_2 textureSource = 
				createElementYRepeatedTextureSource(data);
			
			return createGeneralSprite(data, DEFAULT_REPEATED_TEXTURE_OPTIONS, 
					textureSource);		
	}
	
	/**
	 * Create a texture source by resource idenifier
	 * @param resId the resource identifier of texture
	 * @return the texture source created from resource identifier
	 */
	protected org.andengine.opengl.c.a.a.a.d createResourceTextureSource(int resId) {		
		return org.andengine.opengl.c.a.a.a.d.a(
				this.mContext.getResources(), resId);
	}

	protected IScaledTextureSource createScaledAssetTextureSource(
			String assetPath, float scale) {

		return AssetScaledBitmapTextureAtlasSource.create(
				this.mContext, assetPath, scale);
	}
	
	/**
	 * Scale the texture source to the given size, if the size is set
	 * @param source the texture source
	 * @param type the type of scaling
	 * @param size the target width and height
	 * @return the scaled texture source or the given source
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createScaledTextureSource(
			org.andengine.opengl.c.a.a.a.c_2 source,
			ScaleType type,
			float... size) {
		// A null source comes back as null. A size with fewer than two values, or a zero width or
		// height, keeps the source at its own size.
		if(source != null 
				&& size != null && size.length > 1
				&& size[0] != 0 && size[1] != 0) {
			// The float size is truncated by the int casts, so 99.7 becomes 99.
			return new SourceSizeBitmapTextureAtlasSource(
				source, (int)size[0], (int)size[1], type);	
		}
		return source;
	}
	
	/**
	 * Scale the texture source to the given size with the default type of scaling
	 * @param source the texture source
	 * @param size the target width and height
	 * @return the scaled texture source or the given source
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createScaledTextureSource(
			org.andengine.opengl.c.a.a.a.c_2 source,
			float... size) {
		return createScaledTextureSource(source, DEFAULT_TYPE_SCALE, size);
	}
	
	protected ScrollEntity createScroll(ResolutionElement data) {
		float[] point = this.getPoint(data);
		
		float[] size = getSize(data);
		
		// The scroll gets the UI thread handler given to the scene constructor.
		ScrollEntity scroll = 
				new ScrollEntity(
						point[0], point[1], 
						size[0], size[1],
						this.getEngine().g(), this.mHandler);	
		
		this.initPropertiesElement(scroll, data);
		
		// The scroll receives touches only after this registration.
		this.registerTouchArea(scroll);			
		
		return scroll;		
	}

	/**
	 * Create texture source by URI resource
	 * @param uri the uri resource (file, resource or asset)
	 * @return the texture source
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createSourceFromUri(Uri uri) {
		org.andengine.opengl.c.a.a.a.c_2 source = null;
		// A URI that is neither a file nor a resource is treated as an asset, and its path is used
		// as the asset name.
		if (UriUtils.isFile(uri)) {
			File file = 
					UriUtils.createFileFromUri(uri);
					
			source =
					org.andengine.opengl.c.a.a.a.b_2.a(file);
		} else if(UriUtils.isResource(uri)) {
			int resId = UriUtils.getIdResourceFromUri(uri);
			
			source = 
					org.andengine.opengl.c.a.a.a.d.a(
							this.getContext().getResources(),
							resId);			
		} else {			
			source = 
					org.andengine.opengl.c.a.a.a.a_2.a(
							this.getContext().getAssets(),
							uri.getPath());			
		}
		return source;
	}

	/**
	 * Create sprite entity
	 * @param data configuration data
	 * @return created entity 
	 */
	public org.andengine.c.e.a_2 createSprite(ResolutionElement data) {				
		
		org.andengine.opengl.c.a.a.a.c_2 textureSource = 
				createTextureSource(data);
		
		// Sprites built from the element's own resource are cached; the overload taking a ready
		// source does not cache.
		return createSprite(data, textureSource, true);		
	}
	
	/**
	 * Create sprite entity
	 * @param data configuration data
	 * @param textureSource texture source to render
	 * @return created entity 
	 */
	public org.andengine.c.e.a_2 createSprite(
			ResolutionElement data, 
			org.andengine.opengl.c.a.a.a.c_2 textureSource) {		
		
		return createSprite(data, textureSource, false);
	}
	
	/**
	 * Create sprite entity
	 * @param data configuration data
	 * @param textureSource texture source to render
	 * @return created entity
	 */
	public org.andengine.c.e.a_2 createSprite(
			ResolutionElement data, 
			org.andengine.opengl.c.a.a.a.c_2 textureSource,
			boolean addCacheData) {		
		
		return createSprite(data, DEFAULT_TEXTURE_OPTIONS, textureSource, addCacheData);
	}	
	
	protected org.andengine.c.e.a_2 createSprite(ResolutionElement data,
			f textureOptions,
			org.andengine.opengl.c.a.a.a.c_2 textureSource,
			boolean addCacheData) {
		
		textureSource = createElementTextureSource(data, textureSource, addCacheData);	
		
		return createGeneralSprite(data, textureOptions, textureSource);
		
	}
	
	/**
	 * Create sprite button (button of 2 states)
	 * @param creater the creater button
	 * @param data the sprite configuration data
	 * @param textureOptions the texture options
	 * @param textureSourceActive the texture source for pressed sprite button
	 * @param textureSourceInactive the texture source for released sprite button
	 * @return the button entity
	 */
	protected <T extends SpriteButton> T createSpriteButton(
			ICreateButton<T> creater, ResolutionElement data,
			f textureOptions, 
			org.andengine.opengl.c.a.a.a.c_2 textureSourceActive, 
			org.andengine.opengl.c.a.a.a.c_2 textureSourceInactive) {

		float[] point = this.getPoint(data);		
		
		float[] size = getSize(data);
				
		// Both states are scaled to the element size before caching, so the cache holds the scaled
		// sources.
		textureSourceActive = 
				this.createScaledTextureSource(textureSourceActive, size);
			
		
		textureSourceInactive = 
				this.createScaledTextureSource(textureSourceInactive, size);
		
		// The suffixes give the two states different cache names, so "play" becomes "play.active"
		// and "play.inactive".
		textureSourceActive = 
				createCachedTextureSource(textureSourceActive, data, ACTIVE);		
		
		textureSourceInactive = 
				createCachedTextureSource(textureSourceInactive, data, INACTIVE);	
		
		org.andengine.opengl.c.a.a.a_2 texture = null;
		
		// Without a pressed texture, the released texture alone is loaded into its own atlas. With
		// one, both states are packed together by FactoryTextureButton.
		if(textureSourceActive != null) {
			texture = 
					FactoryTextureButton
					.createBitmapTexture(
							this.getEngine().h(), 
							textureOptions, 
							textureSourceActive, 
							textureSourceInactive);
			
			this.loadTextures(texture);			
		} else {
			texture = this.loadTexture(textureSourceInactive, textureOptions);	
		}		
		
		// Unchecked cast; the creater decides the real button type.
		T button = 
				(T) this.createSpriteButton(
						creater, point[0], point[1], texture, 
						textureSourceActive, textureSourceInactive);
		
		this.initPropertiesElement(button, data);
		
		// Buttons receive touches only after this registration.
		this.registerTouchArea(button);			
		
		this.setBlendFunctionEntity(button);
		
		return button;
	}
	
	/**
	 * Create the text entity 
	 * @param element the configuration data of text entity
	 * @return created text entity
	 */
	protected org.andengine.c.f.b_2 createText(
			ResolutionElement element) {
		
		String strText = 
				String.valueOf(
						element.getObject("text"));
		
		org.andengine.opengl.a.a_2 font = 
				this.createFont(element, strText);
		
		org.andengine.c.f.b_2 text = 
				this.createText(
						element, font, strText);
		
		return text;
	}
	
	/**
	 * Create the text entity
	 * @param element the text element configuration
	 * @param font the text font
	 * @param strText the string for render
	 * @return created text entity
	 */
	protected org.andengine.c.f.b_2 createText(
			ResolutionElement element, 
			org.andengine.opengl.a.a_2 font, String strText) {
		// Plain text is placed at the element point with no offset.
		return createText(element, font, strText, 0, 0);
	}
	
	protected org.andengine.c.f.b_2 createText(
			ResolutionElement element, 
			org.andengine.opengl.a.a_2 font,
			String strText, float offsetX, float offsetY) {
		
		float[] point = this.getPoint(element);
		
		g_2 alignment =
				this.getAlign(element);		
		
		org.andengine.c.f.c_2 options = 
				new org.andengine.c.f.c_2(
						alignment);		
		
		org.andengine.c.f.b_2 text = 
				new org.andengine.c.f.b_2(
						point[0] + offsetX, 
						point[1] + offsetY, 
						font, strText, 
						options, this.getEngine().g());		
		
		this.initPropertiesElement(text, element);
		
		return text;
	}
	
	/**
	 * Find texture source from texture source by configuration data
	 * @param data the sprite configuration data(resource identifier)
	 * @return the texture source by resource identifier, or null without resource
	 */
	protected org.andengine.opengl.c.a.a.a.c_2 createTextureSource(
			ResolutionElement data) {
		org.andengine.opengl.c.a.a.a.c_2 res = null;
		
		// Resource id 0 means the element has no resource, and null is returned.
		int resource = data.getResource();
		if(resource != 0) {
			res = this.createResourceTextureSource(resource);
		}
		
		return res;
	}	
	
	/**
	 * Get Android context
	 * @return the context value
	 */
	public Context getContext() {
		return this.mContext;
	}
	
	/**
	 * Init entity configuration data
	 * @param entity the entity to set data
	 * @param data   the entity configuration data 
	 */
	protected void initPropertiesElement(c_2 entity,
			ResolutionElement data) {
		// The color is applied only when the element has a "color" field.
		if(data.hasField("color")) {
			AndEngineUtils.setColor(
					entity, data.getInt("color"));
		}
		
		// The element keeps only the last entity built from it, because each call overwrites
		// "current_entity".
		data.setObject("current_entity", entity);
		
		// The z-index is set last, after the entity is stored on the element.
		this.initZIndexEntity(entity, data);		
	}
	
	public void loadResources() {
		// Loads at most once until onUnloadResources clears the flag.
		if (!this.mResourcesLoaded) {
			this.onLoadResources();
		}
	}
	
	/**
	 * Load AndEngine texture to memory (in one texture atlas)
	 * @param texture the texture for loading to playgrownd
	 * @return texture atlas (special type for work in AndEngine)
	 */
	protected org.andengine.opengl.c.a.a.a_2 loadTexture(
			org.andengine.opengl.c.a.a.a.c_2 texture) {
		return this.loadTexture(texture, DEFAULT_TEXTURE_OPTIONS);	
	}
	
	/**
	 * Load AndEngine texture to memory (in one texture atlas)
	 * @param texture the texture for loading to playgrownd
	 * @param textureOptions the texture options
	 * @return texture atlas (special type for work in AndEngine)
	 */
	protected org.andengine.opengl.c.a.a.a_2 loadTexture(
			org.andengine.opengl.c.a.a.a.c_2 texture,
			f textureOptions) {
		// The single source sits at 0,0 in an atlas sized by getTextureSize.
		org.andengine.opengl.c.a.a.a_2 textureAtlas = 
				this.createBitmapTextureAtlas(
						this.getTextureSize(texture), 
						textureOptions);	
		
		textureAtlas.a(texture, 
				0, 0);
		
		this.loadTextures(textureAtlas);
		
		return textureAtlas;			
	}	
	
	/**
	 * Load many textures to one texture atlas
	 * @param textureOptions options of load sprites
	 * @param textureSources many sprites (sprite can be located
	 * 		  in any place of texture) 
	 * 
	 * @return one texture atlas with defined textures
	 */
	protected org.andengine.opengl.c.a.a.a_2 loadTextures(
			f textureOptions, 
			org.andengine.opengl.c.a.a.a.c_2... textureSources) {			
		
		// The atlas size is the furthest right and bottom edge over all sources. For example, a
		// source at x 0 with width 100 and another at x 100 with width 60 give width 160, which is
		// then passed through a_2.b. With no sources the size stays 0 by 0.
		int[] sizeTex = new int[] {0, 0};

		for (org.andengine.opengl.c.a.a.a.c_2 inTexture : textureSources) {
			int texWidth = 
					inTexture.getTextureX() 
							+ inTexture.getTextureWidth();
			
			int texHeight = 
					inTexture.getTextureY() 
							+ inTexture.getTextureHeight();
	
			sizeTex[0] = Math.max(sizeTex[0], texWidth);
			sizeTex[1] = Math.max(sizeTex[1], texHeight);
		}
		
		sizeTex[0] = 
				org.andengine.e.g.a_2.b(sizeTex[0]);
		
		sizeTex[1] = 
				org.andengine.e.g.a_2.b(sizeTex[1]);
		
		org.andengine.opengl.c.a.a.a_2 textureAtlas = 
				this.createBitmapTextureAtlas(sizeTex, textureOptions);			
		
		// Each source is placed at its own texture X and Y, so callers must give sources positions
		// that do not overlap.
		for (org.andengine.opengl.c.a.a.a.c_2 texture : 
			textureSources) {
			
			textureAtlas.a(texture, 
					texture.getTextureX(),
					texture.getTextureY());			
		}		
			
		this.loadTextures(textureAtlas);
		
		return textureAtlas;		
	}
	
	/**
	 * Load many textures to one texture atlas
	 * @param textureSources many sprites (sprite can be located
	 * 		  in any place of texture) 
	 * 
	 * @return one texture atlas with defined textures
	 */
	protected org.andengine.opengl.c.a.a.a_2 loadTextures(
			org.andengine.opengl.c.a.a.a.c_2... textureSources) {
		return loadTextures(
				DEFAULT_TEXTURE_OPTIONS, 
				textureSources);
	}
	
	/**
	 * The flag is set only here, so a subclass that overrides this must call super. Otherwise
	 * loadResources and onShow run the load again on every call.
	 */
	@Override
	public void onLoadResources() {
		this.mResourcesLoaded = true;
	}
	
	@Override
	public void onShow() {
		// Resources are loaded before the scene is shown if nothing loaded them earlier.
		if (!this.mResourcesLoaded) {
			this.onLoadResources();
		}		
		super.onShow();
	}
			
	@Override
	public void onUnloadResources() {
		// The flag is cleared before super runs, and the memory bitmap cache is emptied after it.
		this.mResourcesLoaded = false;
		super.onUnloadResources();
		
		this.mMemoryBitmapCache.clear();		
	}	
}
