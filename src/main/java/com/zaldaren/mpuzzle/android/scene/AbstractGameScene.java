/*
 * Base for game scenes that records the textures and fonts it loads and the texture regions it
 * creates, and releases the textures and regions in onUnloadResources. Subclasses build atlases
 * through the createBitmapTextureAtlas overloads, cut regions with createTextureRegion, make
 * buttons through createSpriteButton with one of the ICreateButton factories, and register
 * resources with loadTextures and loadFonts. Dialog scenes requested through showDialogScene are
 * queued under a lock and attached only in onManagedUpdate, so a request takes effect on the
 * scene's next update. The lifecycle and key hooks do nothing by default.
 */
package com.zaldaren.mpuzzle.android.scene;

import android.view.KeyEvent;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteCheckedButton;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteCompoundButton;
import com.zaldaren.mpuzzle.android.andengine.draganddrop.DragAndDropManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.andengine.c.c.f;
import org.andengine.opengl.c.a.b.b_2;
import org.andengine.opengl.c.b.a_2;
import org.andengine.opengl.c.c.c_2;
import org.andengine.opengl.c.d;
import org.andengine.opengl.d.e;

public abstract class AbstractGameScene extends f implements IGameScene {

	public static final org.andengine.opengl.c.f DEFAULT_TEXTURE_OPTIONS;
	public static final org.andengine.opengl.c.f DEFAULT_REPEATED_TEXTURE_OPTIONS;

	/**
	 * These factories are passed to createSpriteButton so one helper can build any SpriteButton
	 * subclass; each forwards its arguments unchanged to that class's constructor.
	 */
	protected static final ICreateButton<SpriteButton> CREATE_SPRITE_BUTTON;
	protected static final ICreateButton<SpriteCompoundButton> CREATE_SPRITE_COMPOUND_BUTTON;
	protected static final ICreateButton<SpriteCheckedButton> CREATE_SPRITE_CHECKED_BUTTON;

	/**
	 * RGBA_8888 is the format used by every createBitmapTextureAtlas overload that takes no
	 * explicit format.
	 */
	private static final a_2 DEFAULT_BITMAP_TEXTURE_FORMAT;

	static {
		DEFAULT_TEXTURE_OPTIONS = org.andengine.opengl.c.f.a;
		DEFAULT_REPEATED_TEXTURE_OPTIONS = org.andengine.opengl.c.f.d;

		DEFAULT_BITMAP_TEXTURE_FORMAT = a_2.RGBA_8888;

		CREATE_SPRITE_BUTTON = new ICreateButton<SpriteButton>() {

			@Override
			public SpriteButton createSpriteButton(float pX, float pY, c_2 pNormalRegion, c_2 pPressedRegion, e pVertexBufferObjectManager) {
				return new SpriteButton(pX, pY, pNormalRegion, pPressedRegion, pVertexBufferObjectManager);
			}
		};

		CREATE_SPRITE_COMPOUND_BUTTON = new ICreateButton<SpriteCompoundButton>() {

			@Override
			public SpriteCompoundButton createSpriteButton(float pX, float pY, c_2 pNormalRegion, c_2 pPressedRegion, e pVertexBufferObjectManager) {
				return new SpriteCompoundButton(pX, pY, pNormalRegion, pPressedRegion, pVertexBufferObjectManager);
			}
		};

		CREATE_SPRITE_CHECKED_BUTTON = new ICreateButton<SpriteCheckedButton>() {

			@Override
			public SpriteCheckedButton createSpriteButton(float pX, float pY, c_2 pNormalRegion, c_2 pPressedRegion, e pVertexBufferObjectManager) {
				return new SpriteCheckedButton(pX, pY, pNormalRegion, pPressedRegion, pVertexBufferObjectManager);
			}
		};

	}

	/**
	 * Holds the regions made by createTextureRegion. onUnloadResources sets it to null, and the
	 * next createTextureRegion call recreates it, so the scene can load again after unloading.
	 */
	ArrayList<c_2> mRegions = null;
	private DragAndDropManager mDragAndDropManager;

	private org.andengine.b.a_2 mEngine = null;

	/**
	 * Holds dialogs waiting to be attached. It is guarded by synchronizing on the queue itself,
	 * both in showDialogScene and in onManagedUpdate.
	 */
	private Queue<AbstractGameScene> mQueueShowDialogs = new LinkedList<AbstractGameScene>();

	/**
	 * Holds the resources passed to loadTextures and loadFonts; each is kept once, even if it is
	 * loaded more than once.
	 */
	private List<org.andengine.opengl.c.a_2> mTextures = new ArrayList<org.andengine.opengl.c.a_2>();
	private List<org.andengine.opengl.a.a_2> mFonts = new ArrayList<org.andengine.opengl.a.a_2>();

	public AbstractGameScene(org.andengine.b.a_2 engine) {
		mEngine = engine;
		mRegions = new ArrayList<c_2>();

		setBackgroundEnabled(false);
		mDragAndDropManager = new DragAndDropManager();
	}

	/**
	 * Every overload ends in the four-argument form, which builds the atlas with getEngine().h().
	 * The int[] forms read size[0] as the width and size[1] as the height, the layout
	 * getTextureSize returns.
	 */
	protected org.andengine.opengl.c.a.a.a_2 createBitmapTextureAtlas(int pWidth, int pHeight) {
		return createBitmapTextureAtlas(pWidth, pHeight, DEFAULT_TEXTURE_OPTIONS, DEFAULT_BITMAP_TEXTURE_FORMAT);
	}

	protected org.andengine.opengl.c.a.a.a_2 createBitmapTextureAtlas(int pWidth, int pHeight, org.andengine.opengl.c.f pTextureOptions, a_2 pBitmapTextureFormat) {
		return new org.andengine.opengl.c.a.a.a_2(getEngine().h(), pWidth, pHeight, pBitmapTextureFormat, pTextureOptions);
	}

	protected org.andengine.opengl.c.a.a.a_2 createBitmapTextureAtlas(int[] size) {
		return createBitmapTextureAtlas(size[0], size[1], DEFAULT_TEXTURE_OPTIONS, DEFAULT_BITMAP_TEXTURE_FORMAT);
	}

	protected org.andengine.opengl.c.a.a.a_2 createBitmapTextureAtlas(int[] size, org.andengine.opengl.c.f pTextureOptions) {
		return createBitmapTextureAtlas(size[0], size[1], pTextureOptions, DEFAULT_BITMAP_TEXTURE_FORMAT);
	}

	protected org.andengine.opengl.c.a.a.a_2 createBitmapTextureAtlas(int[] size, org.andengine.opengl.c.f pTextureOptions, a_2 pBitmapTextureFormat) {
		return createBitmapTextureAtlas(size[0], size[1], pTextureOptions, pBitmapTextureFormat);
	}

	/**
	 * Cuts the normal and pressed regions out of pBitmapTextureAtlas at the same positions and
	 * sizes they have in the given source regions, then lets pCreate build the button. A null
	 * normal source gives the button a null normal region.
	 */
	protected <T extends SpriteButton> T createSpriteButton(ICreateButton<T> pCreate,
			float pX, float pY,
			d pBitmapTextureAtlas,
			org.andengine.opengl.c.a.a.a.c_2 pTextureRegionNormal,
			org.andengine.opengl.c.a.a.a.c_2 pTextureRegionPressed) {

		final c_2 textureRegionNormal = pTextureRegionNormal != null ? createTextureRegion(pBitmapTextureAtlas,
				pTextureRegionNormal.getTextureX(), pTextureRegionNormal.getTextureY(), pTextureRegionNormal) : null;

		final c_2 textureRegionPressed = createTextureRegion(pBitmapTextureAtlas,
				pTextureRegionPressed.getTextureX(), pTextureRegionPressed.getTextureY(), pTextureRegionPressed);

		return pCreate.createSpriteButton(pX, pY, textureRegionNormal, textureRegionPressed, getVertexBufferObjectManager());
	}

	/**
	 * Every region made here is recorded in mRegions, which lets onUnloadResources release it; the
	 * other overloads all end here.
	 */
	protected c_2 createTextureRegion(org.andengine.opengl.c.a_2 texture, int x, int y, int width, int height) {
		c_2 result = new c_2(texture, x, y, width, height);
		if (mRegions == null) {
			mRegions = new ArrayList<c_2>();
		}
		mRegions.add(result);
		return result;
	}

	protected c_2 createTextureRegion(org.andengine.opengl.c.a_2 texture, int x, int y, b_2 source) {
		return createTextureRegion(texture, x, y, source.getTextureWidth(), source.getTextureHeight());
	}

	/**
	 * Places the region at (0, 0) whatever the source's own position. With exactly one source
	 * argument, Java picks this overload over the varargs one, so such a call does not keep the
	 * source's offset.
	 */
	protected c_2 createTextureRegion(org.andengine.opengl.c.a_2 texture, b_2 source) {
		return createTextureRegion(texture, 0, 0, source.getTextureWidth(), source.getTextureHeight());
	}

	/**
	 * Returns one region covering the bounding box of all sources, or null when none are given.
	 * For sources at (10,20) sized 30x40 and at (50,5) sized 10x10, the far edges are
	 * max(40,60)=60 and max(60,15)=60 and the near edges are 10 and 5, so the region starts at
	 * (10,5) and is 50x55.
	 */
	protected c_2 createTextureRegion(org.andengine.opengl.c.a_2 texture, b_2... sources) {
		if (sources.length < 1) {
			return null;

		}

		int[] size = new int[] { 0, 0 };
		// Starting at MAX_VALUE lets the first source's position always win the minimum.
		int[] xy = new int[] { Integer.MAX_VALUE, Integer.MAX_VALUE };

		c_2 region;
		for (b_2 source : sources) {

			int sx = source.getTextureX();
			int sy = source.getTextureY();
			int width = source.getTextureWidth();
			int height = source.getTextureHeight();

			size[0] = Math.max(size[0], sx + width);
			size[1] = Math.max(size[1], sy + height);

			xy[0] = Math.min(xy[0], sx);
			xy[1] = Math.min(xy[1], sy);

		}

		// Turns the far edges into a width and height measured from the near corner.
		size[0] -= xy[0];
		size[1] -= xy[1];

		region = createTextureRegion(texture, xy[0], xy[1], size[0], size[1]);

		return region;
	}

	public DragAndDropManager getDragAndDropManager() {
		return mDragAndDropManager;
	}

	public org.andengine.b.a_2 getEngine() {
		return mEngine;
	}

	/**
	 * Returns {width, height}, each passed through org.andengine.e.g.a_2.b, in the layout the
	 * int[] createBitmapTextureAtlas overloads read.
	 */
	protected int[] getTextureSize(b_2 source) {
		int[] size = new int[] {
				org.andengine.e.g.a_2.b(source.getTextureWidth()),
				org.andengine.e.g.a_2.b(source.getTextureHeight()) };
		return size;
	}

	public e getVertexBufferObjectManager() {
		return mEngine.g();
	}

	/**
	 * Clears the child scene by setting it to null; dialogs still in the queue are attached on the
	 * next update.
	 */
	public void hideDialogScene() {
		setChildScene(null);
	}

	/**
	 * Only new fonts are recorded, but the whole argument array, duplicates included, is passed to
	 * getEngine().i().a in one call.
	 */
	protected void loadFonts(org.andengine.opengl.a.a_2... fonts) {
		for (org.andengine.opengl.a.a_2 font : fonts) {
			if (mFonts.contains(font) == false) {
				mFonts.add(font);
			}
		}
		getEngine().i().a(fonts);
	}

	/**
	 * Only new textures are recorded, but every argument, duplicates included, is passed to
	 * engine.h().a one at a time.
	 */
	protected void loadTextures(org.andengine.opengl.c.a_2... textures) {
		for (org.andengine.opengl.c.a_2 texture : textures) {
			if (mTextures.contains(texture) == false) {
				mTextures.add(texture);
			}
		}
		Logger.d("+ Load Textures %s", textures.length);
		org.andengine.b.a_2 engine = mEngine;
		for (org.andengine.opengl.c.a_2 texture : textures) {
			engine.h().a(texture);
		}
	}

	public boolean onDebugKey(int keyCode) {
		return false;
	}

	@Override
	public void onHide() {
	}

	@Override
	public boolean onKeyEvent(int pKeyCode, KeyEvent pEvent) {
		return false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The superclass update runs first, then queued dialogs are attached in order of arrival,
		// and showScene calls onShow on each before attaching it.
		super.onManagedUpdate(pSecondsElapsed);
		// / next code show new dialog after current dialog close
		synchronized (mQueueShowDialogs) {
			while (mQueueShowDialogs.isEmpty() == false) {
				AbstractGameScene newDialog = mQueueShowDialogs.poll();
				showScene(newDialog);
			}
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onUnloadResources() {
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();
		detachChildren();

		// / clear textures
		{
			// The list is copied to an array and cleared first because unloadTextures also removes
			// from mTextures, so the loop never runs over the list it is changing.
			org.andengine.opengl.c.a_2[] textures = new org.andengine.opengl.c.a_2[mTextures.size()];
			mTextures.toArray(textures);
			mTextures.clear();
			unloadTextures(textures);
		}

		if (mRegions != null) {
			// Each recorded region goes through a().f(), then the list is dropped;
			// createTextureRegion rebuilds it when needed.
			for (c_2 region : mRegions) {
				region.a().f();
			}

			mRegions.clear();
		}
		mRegions = null;
	}

	/**
	 * Forwards a key to the child scene if it implements IGameScene. An exception thrown by the
	 * child is logged and reported as unhandled (false).
	 */
	public boolean sendKeyEventChild(int pKeyCode, KeyEvent pEvent) {
		f scene = getChildScene();
		if (scene != null && scene instanceof IGameScene) {
			IGameScene gameScene = (IGameScene) scene;
			try {
				return gameScene.onKeyEvent(pKeyCode, pEvent);
			} catch (Exception e) {
				Logger.e(e);
			}
		}
		return false;
	}

	/**
	 * Only enqueues the dialog; it is attached during the next onManagedUpdate, and the lock lets
	 * a thread other than the updater call this.
	 */
	public void showDialogScene(AbstractGameScene newDialog) {
		synchronized (mQueueShowDialogs) {
			mQueueShowDialogs.add(newDialog);
		}
	}

	/**
	 * Calls the dialog's onShow before attaching it with setChildScene flags false, false, true;
	 * SceneManager.showScene uses false, false, false.
	 */
	protected void showScene(AbstractGameScene scene) {
		scene.onShow();
		setChildScene(scene, false, false, true);
	}

	/**
	 * Removes each texture from mTextures and passes it to engine.h().b, including textures that
	 * never went through loadTextures.
	 */
	protected void unloadTextures(org.andengine.opengl.c.a_2... textures) {
		Logger.d("- Unload Textures %s", textures.length);
		org.andengine.b.a_2 engine = mEngine;
		for (org.andengine.opengl.c.a_2 texture : textures) {
			mTextures.remove(texture);
			engine.h().b(texture);
		}
	}

	public interface ICreateButton<T extends SpriteButton> {

		public T createSpriteButton(float pX, float pY, c_2 pNormalRegion, c_2 pPressedRegion, e pVertexBufferObjectManager);

	}
}
