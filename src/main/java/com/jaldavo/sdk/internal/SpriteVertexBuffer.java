/*
 * Vertex buffer that GamePanelBase draws from, with two registration calls the panel makes from
 * its constructor.
 */
package com.jaldavo.sdk.internal;

public interface SpriteVertexBuffer extends AdListener5 {

	void registerSprite(final GamePanelBase pSprite);
	void registerSpriteBuffer(final GamePanelBase pSprite);

}
