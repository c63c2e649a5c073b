/*
 * A c_2 subclass with a position and size that has no vertex buffer and ignores vertex updates,
 * passing null where Beam passes a shader program.
 */
package com.zaldaren.mpuzzle.android.sprite;

import org.andengine.c.d.c_2;

public class GroupShape extends c_2 {

    public GroupShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, null);
    }

    @Override
    public org.andengine.opengl.d.c_2 getVertexBufferObject() {
        return null;
    }

    @Override
    protected void onUpdateVertices() {
    }
}
