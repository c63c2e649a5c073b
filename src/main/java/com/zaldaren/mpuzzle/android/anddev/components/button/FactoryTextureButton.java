/*
 * Packs two button textures into one new a_2 with a FREE_SPACE gap between them, choosing a
 * side-by-side or a stacked layout by comparing the sizes of the two candidates.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import org.andengine.opengl.c.a.a.a.c_2;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.d;
import org.andengine.opengl.c.e;
import org.andengine.opengl.c.f;

public final class FactoryTextureButton {
	private static final int FREE_SPACE = 2;

	private FactoryTextureButton() {
	}

	/**
	 * Returns the same object as createBitmapTexture, typed as d.
	 */
	public static d createTexture(final e ActiveState,
			final f textureOptions, final c_2 texture1, final c_2 texture2) {

		return FactoryTextureButton.createBitmapTexture(ActiveState,
				textureOptions, texture1, texture2);
	}

	public static a_2 createBitmapTexture(final e activeState,
			final f textureOptions, final c_2 texture1, final c_2 texture2) {

		final int w1 = texture1.getTextureWidth();
		final int h1 = texture1.getTextureHeight();
		final int w2 = texture2.getTextureWidth();
		final int h2 = texture2.getTextureHeight();
		// Each dimension passes through b: the stacked layout keeps the larger width, and the
		// side-by-side layout keeps the larger height.
		final int originW = org.andengine.e.g.a_2.b(Math.max(w1, w2));
		final int originH = org.andengine.e.g.a_2.b(Math.max(h1, h2));
		final int widthForVerticalPlacement = org.andengine.e.g.a_2.b(w2 + w1
				+ FactoryTextureButton.FREE_SPACE);
		final int heightForHorizontalPlacement = org.andengine.e.g.a_2
				.b(h1 + h2 + FactoryTextureButton.FREE_SPACE);

		// place side by side when stacking would need the larger texture
		final boolean placeVertically = (heightForHorizontalPlacement * originW > widthForVerticalPlacement
				* originH);

		final a_2 texture = (placeVertically) ? new a_2(
				activeState, widthForVerticalPlacement, originH, textureOptions)
				: new a_2(activeState, originW, heightForHorizontalPlacement,
						textureOptions);

		texture.a(texture1, 0, 0);
		if (placeVertically) {
			// The second offset starts FREE_SPACE past the first texture's extent, so a texture1
			// width of 100 puts texture2 at x 102.
			texture.a(texture2, w1 + FactoryTextureButton.FREE_SPACE, 0);
		} else {
			texture.a(texture2, 0, h1 + FactoryTextureButton.FREE_SPACE);
		}
		return texture;
	}
}
