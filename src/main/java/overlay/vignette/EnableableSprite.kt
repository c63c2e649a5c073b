/*
 * A Sprite that fulfils EnableableEntity by reporting itself enabled whatever value is assigned.
 */
package overlay.vignette

import org.andengine.entity.sprite.Sprite
import org.andengine.opengl.texture.region.TextureRegion
import org.andengine.opengl.vbo.VertexBufferObjectManager

/**
 * Passes position, texture region and buffer manager unchanged to Sprite.
 */
class EnableableSprite(
    x: Float,
    y: Float,
    textureRegion: TextureRegion,
    vertexBufferObjectManager: VertexBufferObjectManager
) : Sprite(x, y, textureRegion, vertexBufferObjectManager), EnableableEntity {

    // Always enabled; assignments are ignored.
    override var enabled: Boolean
        get() = true
        set(value) {}
}
