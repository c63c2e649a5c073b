// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.IVertexBufferObject;

/** The buffer of a tiled sprite. */
public interface ITiledSpriteVertexBufferObject extends IVertexBufferObject {
}
