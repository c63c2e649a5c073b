/*
 * Base AndEngine scene that records every texture, font and texture region it loads or creates so
 * onUnloadResources can release them together. It also shows dialog scenes as its child scene. A
 * dialog requested from any thread is queued under a lock and attached on the next
 * onManagedUpdate. Subclasses load resources through loadTextures and loadFonts, cut regions with
 * the createTextureRegion overloads, and build buttons through an ICreateButton factory. Key
 * events reach a dialog only through sendKeyEventChild.
 */
package com.rentania.mpuzzle.android.game.scene;

import android.view.KeyEvent;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteButton;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteCheckButton;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteCompoundButton;
import com.rentania.mpuzzle.android.game.andengine.draganddrop.DragAndDropManager;
import com.rentania.utils.FabricUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public abstract class AbstractGameScene extends Scene implements IGameScene {

	public static final TextureOptions DEFAULT_TEXTURE_OPTIONS = TextureOptions.NEAREST;
	public static final TextureOptions DEFAULT_REPEATED_TEXTURE_OPTIONS = TextureOptions.REPEATING_BILINEAR;

	/**
	 * Factory that lets createSpriteButton build any SpriteButton subclass from the same two
	 * regions; the three constants below supply one factory per button class.
	 */
	public interface ICreateButton<T extends SpriteButton> {
		public T createSpriteButton(final float pX, final float pY, final TextureRegion pTextureRegion, final TextureRegion pTouchTextureRegion, final VertexBufferObjectManager pVBO);
	}

	public static final ICreateButton<SpriteButton> CREATE_SPRITE_BUTTON = new ICreateButton<SpriteButton>() {
		@Override
		public SpriteButton createSpriteButton(float pX, float pY, TextureRegion pTextureRegion, TextureRegion pTouchTextureRegion, VertexBufferObjectManager pVBO) {
			return new SpriteButton(pX, pY, pTextureRegion, pTouchTextureRegion, pVBO);
		}
	};

	public static final ICreateButton<SpriteCompoundButton> CREATE_SPRITE_COMPOUND_BUTTON = new ICreateButton<SpriteCompoundButton>() {
		@Override
		public SpriteCompoundButton createSpriteButton(float pX, float pY, TextureRegion pTextureRegion, TextureRegion pTouchTextureRegion, VertexBufferObjectManager pVBO) {
			return new SpriteCompoundButton(pX, pY, pTextureRegion, pTouchTextureRegion, pVBO);
		}
	};

	public static final ICreateButton<SpriteCheckButton> CREATE_SPRITE_CHECKED_BUTTON = new ICreateButton<SpriteCheckButton>() {
		@Override
		public SpriteCheckButton createSpriteButton(float pX, float pY, TextureRegion pTextureRegion, TextureRegion pTouchTextureRegion, VertexBufferObjectManager pVBO) {
			return new SpriteCheckButton(pX, pY, pTextureRegion, pTouchTextureRegion, pVBO);
		}
	};

	private static final BitmapTextureFormat DEFAULT_BITMAP_TEXTURE_FORMAT = BitmapTextureFormat.RGBA_8888;

	/**
	 * Holds the regions made by createTextureRegion; onUnloadResources unloads their textures and
	 * sets this to null, and createTextureRegion recreates the list when it finds null.
	 */
	ArrayList<TextureRegion> mRegions = null;

	/**
	 * Dialogs waiting to be attached, guarded by the queue's own monitor because showDialogScene
	 * may run off the update thread.
	 */
	private Queue<AbstractGameScene> mQueueShowDialogs = new LinkedList<AbstractGameScene>();
	/**
	 * Textures and fonts are each recorded once, so one unload pass in onUnloadResources releases
	 * all of them.
	 */
	private List<ITexture> mTextures = new ArrayList<ITexture>();
	private List<Font> mFonts = new ArrayList<Font>();
	protected Engine mEngine;
	private DragAndDropManager mDragAndDropManager;

	public AbstractGameScene(Engine engine) {
		mEngine = engine;
		mRegions = new ArrayList<TextureRegion>();
		setBackgroundEnabled(false);
		mDragAndDropManager = new DragAndDropManager();
	}

	public Engine getEngine() {
		return mEngine;
	}
	
	public DragAndDropManager getDragAndDropManager() {
		return mDragAndDropManager;
	}

	@Override
	public void onUnloadResources() {
		
		// Touch areas, modifiers and handlers are cleared first so nothing runs against entities
		// or textures that are being released below.
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();

		detachChildren();

		// The list is copied and cleared before unloading because unloadTextures removes each
		// texture from mTextures, which would break iteration over the list itself.
		ITexture[] textures = new ITexture[mTextures.size()];
		textures = mTextures.toArray(textures);
		mTextures.clear();
		unloadTextures(textures);

		for (Font font : mFonts) {
			font.unload();
			getEngine().getFontManager().unloadFont(font);
		}
		mFonts.clear();

		// Each region's texture is unloaded directly and the list is nulled; createTextureRegion
		// makes a fresh list if the scene is loaded again.
		if (mRegions != null) {
			for (TextureRegion region : mRegions) {
				region.getTexture().unload();
			}
			mRegions.clear();
			mRegions = null;
		}
	}

	// forwards key events to the child scene
	public boolean sendKeyEventChild(int keyCode, KeyEvent event) {
		// Returns false when there is no IGameScene child; an exception thrown by the child's
		// handler is logged, passed to FabricUtils.logException, and false is returned.
		Scene child = getChildScene();
		if (child != null && child instanceof IGameScene) {
			IGameScene dialog = (IGameScene) child;
			try {
				return dialog.onKeyEvent(keyCode, event);
			} catch (Exception e) {
				Logger.e(e);
				FabricUtils.logException(e);
			}
		}
		return false;
	}

	/**
	 * Returns false by default; subclasses override it to handle keys, possibly forwarding them
	 * with sendKeyEventChild.
	 */
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onDebugKey(int keyCode) {
		return false;
	}

	/**
	 * Only enqueues the dialog; it gets onShow and becomes the child scene during the next
	 * onManagedUpdate.
	 */
	public void showDialogScene(AbstractGameScene dialog) {
		synchronized (mQueueShowDialogs) {
			mQueueShowDialogs.add(dialog);
		}
	}

	/**
	 * onShow runs before attaching. Draw and update are not modal, so this scene keeps rendering
	 * and updating under the dialog; touch is modal only when the dialog's isSceneModal returns
	 * true.
	 */
	protected void showScene(AbstractGameScene dialog) {
		dialog.onShow();
		setChildScene(dialog, false, false, dialog.isSceneModal());
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Drains the whole queue in one frame; because each setChildScene replaces the current
		// child, the last of several dialogs queued together stays attached, though each one
		// receives onShow.
		synchronized (mQueueShowDialogs) {
			while (!mQueueShowDialogs.isEmpty()) {
				AbstractGameScene scene = mQueueShowDialogs.poll();
				showScene(scene);
			}
		}
	}

	public void hideDialogScene() {
		setChildScene(null);
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public boolean isSceneModal() {
		return true;
	}

	/**
	 * Each font is recorded once for onUnloadResources, but the whole argument array, duplicates
	 * included, is passed to the font manager.
	 */
	protected void loadFonts(Font... fonts) {
		for (Font font : fonts) {
			if (!mFonts.contains(font))
				mFonts.add(font);
		}
		getEngine().getFontManager().loadFonts(fonts);
	}

	/**
	 * Same pattern as loadFonts: record each texture once, then load every argument with the
	 * engine's texture manager.
	 */
	protected void loadTextures(final ITexture... textures) {
		for (ITexture texture : textures) {
			if (!mTextures.contains(texture))
				mTextures.add(texture);
		}
		Logger.d("+ Load Textures %s", textures.length);
		
		for (ITexture texture : textures) {
			mEngine.getTextureManager().loadTexture(texture);
		}
	}

	protected void unloadTextures(final ITexture... textures) {
		Logger.d("- Unload Textures %s", textures.length);
		for (ITexture texture : textures) {
			mTextures.remove(texture);
			mEngine.getTextureManager().unloadTexture(texture);
		}
	}

	/**
	 * Every region made here is recorded in mRegions so its texture is unloaded along with the
	 * scene.
	 */
	protected TextureRegion createTextureRegion(ITexture texture, int pTextureX, int pTextureY, int pWidth, int pHeight) {
		TextureRegion region = new TextureRegion(texture, pTextureX, pTextureY, pWidth, pHeight);
		if (mRegions == null)
			mRegions = new ArrayList<TextureRegion>();
		mRegions.add(region);
		return region;
	}

	protected TextureRegion createTextureRegion(ITexture texture, int pTextureX, int pTextureY, ITextureAtlasSource textureAtlasSource) {
		return createTextureRegion(texture, pTextureX, pTextureY, textureAtlasSource.getTextureWidth(), textureAtlasSource.getTextureHeight());
	}

	/**
	 * Returns the bounding box of all sources, or null when none are given. For sources at (10,20)
	 * sized 30x40 and at (50,5) sized 10x10, the far edges are max(40,60)=60 and max(60,15)=60 and
	 * the minimum corner is (10,5), so the region is (10,5) sized 50x55.
	 */
	protected TextureRegion createTextureRegion(ITexture texture, ITextureAtlasSource... textureAtlasSources) {

		int length = textureAtlasSources.length;
		if (length < 1)
			return null;

		int sizeTexture[] = { 0, 0 };
		int minPos[] = { Integer.MAX_VALUE, Integer.MAX_VALUE };
		int x, y, width, height;

		for (ITextureAtlasSource textureAtlasSource : textureAtlasSources) {
			x = textureAtlasSource.getTextureX();
			y = textureAtlasSource.getTextureY();
			width = textureAtlasSource.getTextureWidth();
			height = textureAtlasSource.getTextureHeight();
			sizeTexture[0] = Math.max(sizeTexture[0], width + x);
			sizeTexture[1] = Math.max(sizeTexture[1], height + y);

			minPos[0] = Math.min(minPos[0], x);
			minPos[1] = Math.min(minPos[1], y);
		}
		sizeTexture[0] -= minPos[0];
		sizeTexture[1] -= minPos[1];
		return createTextureRegion(texture, minPos[0], minPos[1], sizeTexture[0], sizeTexture[1]);
	}

	/**
	 * The region starts at the texture origin, not at the source's own position; only the source's
	 * size is used.
	 */
	protected TextureRegion createTextureRegion(ITexture texture, ITextureAtlasSource inTextureAtlasSource) {
		return createTextureRegion(texture, 0, 0, inTextureAtlasSource.getTextureWidth(), inTextureAtlasSource.getTextureHeight());

	}

	/**
	 * Rounds each side up to a power of two for the int[] createBitmapTextureAtlas overloads; a
	 * 100x300 source gives {128, 512}.
	 */
	protected int[] getTextureSize(ITextureAtlasSource source) {
		int w = MathUtils.nextPowerOfTwo(source.getTextureWidth());
		int h = MathUtils.nextPowerOfTwo(source.getTextureHeight());
		return new int[] { w, h };
	}

	protected BitmapTextureAtlas createBitmapTextureAtlas(int pWidth, int pHeight) {
		return createBitmapTextureAtlas(pWidth, pHeight, DEFAULT_TEXTURE_OPTIONS, DEFAULT_BITMAP_TEXTURE_FORMAT);
	}

	protected BitmapTextureAtlas createBitmapTextureAtlas(int pWidth, int pHeight, TextureOptions textureOptions, BitmapTextureFormat format) {
		return new BitmapTextureAtlas(getEngine().getTextureManager(), pWidth, pHeight, format, textureOptions);
	}

	protected BitmapTextureAtlas createBitmapTextureAtlas(int[] sizeTexture) {
		return createBitmapTextureAtlas(sizeTexture[0], sizeTexture[1], DEFAULT_TEXTURE_OPTIONS, DEFAULT_BITMAP_TEXTURE_FORMAT);
	}

	protected BitmapTextureAtlas createBitmapTextureAtlas(int[] sizeTexture, TextureOptions textureOptions) {
		return createBitmapTextureAtlas(sizeTexture[0], sizeTexture[1], textureOptions, DEFAULT_BITMAP_TEXTURE_FORMAT);
	}

	protected BitmapTextureAtlas createBitmapTextureAtlas(int[] sizeTexture, TextureOptions textureOptions, BitmapTextureFormat format) {
		return createBitmapTextureAtlas(sizeTexture[0], sizeTexture[1], textureOptions, format);
	}

	/**
	 * Both regions are cut from one texture at each source's own position and size, and both are
	 * recorded for unloading. The normal region is null when pTextureRegion is null, but
	 * pTouchTextureRegion must be non-null because it is dereferenced. The factory decides the
	 * button class.
	 */
	protected <T extends SpriteButton> T createSpriteButton(ICreateButton<T> createSpriteButton, float pX, float pY, final Texture pBuutonBackTextureRegion, final IBitmapTextureAtlasSource pTextureRegion,
			final IBitmapTextureAtlasSource pTouchTextureRegion) {
		TextureRegion buttonBack = null;
		if (pTextureRegion != null) {
			buttonBack = createTextureRegion(pBuutonBackTextureRegion, pTextureRegion.getTextureX(), pTextureRegion.getTextureY(), pTextureRegion);
		}
		TextureRegion touch = createTextureRegion(pBuutonBackTextureRegion, pTouchTextureRegion.getTextureX(), pTouchTextureRegion.getTextureY(), pTouchTextureRegion);

		return createSpriteButton.createSpriteButton(pX, pY, buttonBack, touch, getVertexBufferObjectManager());
	}

}
