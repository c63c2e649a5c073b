/*
 * Builds a full-screen loading overlay from the engine camera's size. It layers a solid fill
 * rectangle, a centred loading image from assets and, when a skin file exists, a centred skin
 * image scaled to fit a configured box. The textures are created and loaded in the constructor, so
 * building the panel also uploads its images. setAlpha passes the alpha on to the direct children
 * so the whole overlay can be faded as one entity.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.ResUtils;

import game.scene.R;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.color.Color;

public class LoadingPanel extends Entity {
	
	public LoadingPanel(Engine mEngine, File mSkin) {
		Context context = ResUtils.getInstance().getAppContext();
		Resources resources = ResUtils.getInstance().getResources();
		final float height = mEngine.getCamera().getHeight();
		final float width = mEngine.getCamera().getWidth();

		// Create a TextureRegion from your loading image
		BitmapTextureAtlas loadingTexture = new BitmapTextureAtlas(mEngine.getTextureManager(), 256, 64);
		loadingTexture.load();
		TextureRegion loadingBarTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				loadingTexture, context.getAssets(), "loading_i_love_puzzles.png", 0, 0);

		// The rectangle covers the whole camera area and is attached first, so it is drawn behind
		// the images.
		Rectangle rect = new Rectangle(0, 0, width, height, mEngine.getVertexBufferObjectManager());
		rect.setColor(new Color(0x11 / 255f, 0x12  / 255f , 0x1c  / 255f));
		attachChild(rect);

		// Create Sprite with your bar, position and dimensions
		float mScale = resources.getDisplayMetrics().density / 2;
		// The position is centred using the unscaled region size. Scaling around the sprite's
		// centre keeps the image centred after setScale.
		Sprite loadingSprite = new Sprite(
				width / 2f - loadingBarTextureRegion.getWidth() / 2f,
				height / 2f - loadingBarTextureRegion.getHeight() / 2f,
				loadingBarTextureRegion,
				mEngine.getVertexBufferObjectManager());
		loadingSprite.setScale(mScale);

		attachChild(loadingSprite);

		// The skin is optional. A null or missing file just leaves the panel without it.
		if (mSkin != null && mSkin.exists()) {
			attachChild(createSkinSprite(mEngine, mSkin, resources, width, height));
		}
	}

	@NonNull
	private Sprite createSkinSprite(Engine mEngine, File mSkin, Resources resources, float width, float height) {
		final DrawableInfo drawableInfo = DrawableInfo.getDrawableInfo(mSkin);

		// The atlas size comes from MathUtils.getNextPow2 applied to the image's width and height,
		// taken from DrawableInfo.
		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				mEngine.getTextureManager(),
				MathUtils.getNextPow2(drawableInfo.width),
				MathUtils.getNextPow2(drawableInfo.height));

		bitmapTextureAtlas.load();
		TextureRegion skinSpriteRegion = TextureRegionFactory.createFromSource(bitmapTextureAtlas, FileBitmapTextureAtlasSource.create(mSkin), 0, 0);

		Sprite skinSprite = new Sprite(width / 2 - skinSpriteRegion.getWidth() / 2, height / 2 - skinSpriteRegion.getHeight() / 2, skinSpriteRegion, mEngine.getVertexBufferObjectManager());

		float decorWidth = resources.getDimension(R.dimen.loading_panel_decor_width);
		float decorHeight = resources.getDimension(R.dimen.loading_panel_decor_height);

		// The smaller of the two ratios fits the image inside the decor box and keeps its aspect
		// ratio. For example, a 400x100 image in a 200x100 box gives min(0.5, 1) = 0.5.
		skinSprite.setScale(Math.min(decorWidth / skinSprite.getWidth(), decorHeight / skinSprite.getHeight()));

		return skinSprite;
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		// Only direct children get the alpha: the rectangle, the loading image and the optional
		// skin image.
		for (int i = 0; i < getChildCount(); i++) {
			getChildByIndex(i).setAlpha(pAlpha);
		}
	}

}
