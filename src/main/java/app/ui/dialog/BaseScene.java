/*
 * Base for AndEngine scenes that keeps track of the textures, fonts and texture regions it loads,
 * so that onUnloadResources can release them all in one pass. Subclasses load assets through
 * loadTextures, addFonts and the createSprite/createButton helpers, and each of these records what
 * it creates. Dialog scenes are queued by showDialogScene from any thread and attached as child
 * scenes inside onManagedUpdate, on the engine's update thread. Back presses and lifecycle calls
 * reach the child scene only through sendChildOnBackPressed and showChildScene.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.ui.button.CheckButton;
import app.ui.button.CheckableButton;
import app.ui.button.StateButton;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import timber.log.Timber;
import org.andengine.util.math.MathUtils;

public abstract class BaseScene extends Scene implements SceneLifecycle {

	protected Engine engine;
	/**
	 * Every TextureRegion made by createSprite2; onUnloadResources unloads each region's texture
	 * and then sets this to null, and createSprite2 rebuilds the list if needed.
	 */
	ArrayList<TextureRegion> sprites = null;
	
	public static final TextureOptions defaultTextureOptions = TextureOptions.DEFAULT;
	public static final TextureOptions linearTextureOptions = TextureOptions.BILINEAR;
	
	/**
	 * Access is synchronized on this queue because showDialogScene may run on another thread while
	 * onManagedUpdate drains it on the update thread.
	 */
	private Queue<BaseScene> pendingScenes = new LinkedList<BaseScene>(); 
	
	private List<ITexture> loadedTextures = new ArrayList<ITexture>();
	private List<Font> loadedFonts = new ArrayList<Font>();
	
	public BaseScene(Engine engine){
	
		this.engine = engine;		
		sprites = new ArrayList<TextureRegion>();
		setBackgroundEnabled(false);
	}
	
	private void detachChildNow(IEntity child)
	{
		detachChild(child);
	}
	
	/**
	 * Rounds each dimension up to a power of two, for example a 300x120 source gives {512, 128};
	 * the result can be passed to createRenderTextureForSize.
	 */
	protected int[] getPowerOfTwoSize(ITextureAtlasSource source)
	{
		return new int[]{ MathUtils.nextPowerOfTwo(source.getTextureWidth()), MathUtils.nextPowerOfTwo(source.getTextureHeight()) };
	}
	
	/**
	 * The tracking list skips fonts already recorded, but every font passed in is still handed to
	 * the font manager.
	 */
	protected void addFonts(Font... fonts)
	{
		for (Font font : fonts)
		{
			if (!loadedFonts.contains(font)) loadedFonts.add(font);
		}
		
		getEngine().getFontManager().loadFonts(fonts);
	}
	
	/**
	 * Records each texture once so that onUnloadResources can release it, then loads every texture
	 * passed in.
	 */
	protected void loadTextures(ITexture... textures)
	{
		for (ITexture texture : textures)
		{
			if (!loadedTextures.contains(texture)) loadedTextures.add(texture);
		}
		
		Timber.d("+ Load Textures %s", textures.length);
		for (ITexture texture : textures)
		{
			engine.getTextureManager().loadTexture(texture);
		}
	}

	@Override
	public abstract void onLoadResources();

	@Override
	public void onUnloadResources()
	{
		// The touch areas, modifiers, handlers and children are cleared first, so that nothing
		// drawn or updated still uses a texture after it is released.
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();
		detachChildren();		

		// The tracked list is copied and cleared before unloadTextures runs, because
		// unloadTextures also removes entries from that list.
		ITexture[] toUnload = new ITexture[this.loadedTextures.size()];
		toUnload = loadedTextures.toArray(toUnload);
		loadedTextures.clear();
		unloadTextures(toUnload);

		for (Font font : loadedFonts)
		{
			font.unload();
			getEngine().getFontManager().unloadFont(font);
		}
		loadedFonts.clear();

		if (sprites != null)
		{
			for (TextureRegion sprite : sprites)
			{
				sprite.getTexture().unload();
			}

			sprites.clear();
			sprites = null;
		}
	}

	/**
	 * onShow runs before the scene is attached; with modal draw and update off, the parent keeps
	 * drawing and updating, and isSceneModal controls only whether touches are blocked.
	 */
	protected void showChildScene(BaseScene child)
	{
		child.onShow();
		setChildScene(child, false, false, child.isSceneModal());		
	}
	
	/**
	 * Defers the detach to the engine's update thread rather than changing the entity tree from
	 * the calling thread.
	 */
	public void detachOnUpdateThread(final IEntity child)
	{
		engine.runOnUpdateThread(() -> detachChildNow(child));
	}
	
	public Camera getCamera()
	{
		return engine.getCamera();
	}
	
	public Engine getEngine()
	{
		return engine;
	}
	
	public TextureManager getTextureManager()
	{
		return engine.getTextureManager();
	}
	
	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return engine.getVertexBufferObjectManager();
	}
	
	@Override
	public void onHide() {}
	
	@Override
	public void onShow() {}
	
	@Override
	public void onPause() {		
	}

	@Override
	public void onResume() {
	}
	
    public boolean onDebugKey(final int pKeyCode) {
		return false;
	}
	
	/**
	 * Returns false when there is no child scene or when the child does not implement
	 * SceneLifecycle.
	 */
	public boolean sendChildOnBackPressed() {
       Scene child = getChildScene();
       
       if (child != null && child instanceof SceneLifecycle){
           return ((SceneLifecycle)child).onBackPressed();
       }
       return false;
    }	
	
	public boolean isSceneModal(){		
		return true;
	}
	
	/**
	 * Detaches the child scene without calling its onHide or onUnloadResources.
	 */
	public void hideDialogScene(){			
		setChildScene(null);	
	}

	/**
	 * Inserts at index 0 of the touch-area list, ahead of the areas already registered, instead of
	 * appending.
	 */
	public void registerTouchAreaOnTop(final ITouchArea pTouchArea) {
		mTouchAreas.add(0, pTouchArea);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {		
		engine.runOnUpdateThread(pRunnable);
	}

    @Override
    protected void onManagedUpdate(float pSecondsElapsed){
        super.onManagedUpdate(pSecondsElapsed);
        // Every queued scene receives onShow, but each setChildScene replaces the previous child,
        // so when several are queued in one frame the last one remains attached.
        synchronized (pendingScenes) {
			while (!pendingScenes.isEmpty()) {
				showChildScene(pendingScenes.poll());
			}
		}
    }

	@Override
    public boolean onBackPressed() {
    	return false;
    }
    
	/**
	 * The scene is not attached here; it appears on the next onManagedUpdate.
	 */
	public void showDialogScene(@NonNull BaseScene scene) {
    	synchronized (pendingScenes) {
			pendingScenes.add(scene);
		}
    }
	
	public void unloadTextures(ITexture... textures)
	{
		Timber.d("- Unload Textures %s", textures.length);
		for (ITexture texture : textures)
		{
			loadedTextures.remove(texture);
			engine.getTextureManager().unloadTexture(texture);
		}
	}
	
	protected BitmapTextureAtlas createRenderTexture(int width, int height, TextureOptions imageOptions, BitmapTextureFormat bitmapFormat)
	{
		return new BitmapTextureAtlas(getEngine().getTextureManager(), width, height, bitmapFormat, imageOptions);
	}
	
	protected BitmapTextureAtlas createRenderTextureForSize(int[] size, TextureOptions imageOptions, BitmapTextureFormat bitmapFormat)
	{
		return createRenderTexture(size[0], size[1], imageOptions, bitmapFormat);
	}
	
	/**
	 * The down region is optional and stays null when textureRegionInfoDown is null, while the up
	 * region is required; both are cut from the atlas at the source's own x/y and size and are
	 * tracked in sprites.
	 */
	protected <T extends StateButton> T createButton(ButtonFactory<T> buttonFactory, float touchX, float touchY, BitmapTextureAtlas texture, ITextureAtlasSource textureRegionInfoDown, ITextureAtlasSource textureRegionInfoUp)
	{		
		TextureRegion regionDown = null;
		if (textureRegionInfoDown != null) regionDown = createSpriteAt(texture, textureRegionInfoDown.getTextureX(), textureRegionInfoDown.getTextureY(), textureRegionInfoDown);
		TextureRegion regionUp = createSpriteAt(texture, textureRegionInfoUp.getTextureX(), textureRegionInfoUp.getTextureY(), textureRegionInfoUp);
		
		return buttonFactory.createSpriteButton(touchX, touchY, regionDown, regionUp, getVertexBufferObjectManager());
	}
	
	/**
	 * Shared factories passed to createButton to choose which StateButton type it builds.
	 */
	public static final ButtonFactory<StateButton> simpleButtonFactory = new ButtonFactory<StateButton>()
	{
		@Override
		public StateButton createSpriteButton(float x, float y, TextureRegion textureRegionDown,             
								TextureRegion textureRegionUp, VertexBufferObjectManager pVertexBufferObjectManager) {
			
			return new StateButton(x, y, textureRegionDown, textureRegionUp, pVertexBufferObjectManager);
		}
	};
	
	public static final ButtonFactory<CheckableButton> checkButtonFactory = new ButtonFactory<CheckableButton>(){
		@Override
		public CheckableButton createSpriteButton(float x, float y, TextureRegion textureRegionDown, TextureRegion textureRegionUp, 
									VertexBufferObjectManager pVertexBufferObjectManager) {
			return new CheckableButton(x, y, textureRegionDown, textureRegionUp, pVertexBufferObjectManager);
		}
	};
	public static final ButtonFactory<CheckButton> toggleButtonFactory = new ButtonFactory<CheckButton>(){
		@Override
		public CheckButton createSpriteButton(float x, float y, TextureRegion textureRegionDown, TextureRegion textureRegionUp,
								VertexBufferObjectManager pVertexBufferObjectManager) {
			return new CheckButton(x, y, textureRegionDown, textureRegionUp, pVertexBufferObjectManager);
		}
	};
	
	protected interface ButtonFactory<T extends StateButton>
	{
		T createSpriteButton(float x, float y, TextureRegion textureRegionDown, TextureRegion textureRegionUp,
				VertexBufferObjectManager pVertexBufferObjectManager);
	}	
	
	/**
	 * Registering the region in sprites is what lets onUnloadResources unload its texture later.
	 */
	protected TextureRegion createSprite2(ITexture textureAtlas, int x, int y, int width, int height)
	{			
		TextureRegion textureRegion = new TextureRegion(textureAtlas, x, y, width, height);
		if (sprites == null) sprites = new ArrayList<TextureRegion>();
		sprites.add(textureRegion);		
		return textureRegion;
	}	
	
	protected TextureRegion createSpriteAt(ITexture texture, int left, int top, final ITextureAtlasSource source)
	{
		return createSprite2(texture, left, top, source.getTextureWidth(), source.getTextureHeight());
	}
	
	/**
	 * Cuts the region from the atlas origin (0, 0) using the source's width and height.
	 */
	protected TextureRegion createFullSprite(ITexture texture, final ITextureAtlasSource source)
	{
		return createSprite2(texture, 0, 0, source.getTextureWidth(), source.getTextureHeight());
	}
	
	/**
	 * RGBA_8888 stores 32 bits per pixel, so a 512x512 atlas uses 1 MiB.
	 */
	public static final BitmapTextureFormat bitmapFormat = BitmapTextureFormat.RGBA_8888;
	

}
