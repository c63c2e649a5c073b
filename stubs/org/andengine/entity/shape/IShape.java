// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity with a look (shader, blending, vertex buffer) that can also take touches. */
public interface IShape extends IEntity, ITouchArea {
    boolean collidesWith(IShape pOtherShape);

    boolean isBlendingEnabled();

    void setBlendingEnabled(boolean pBlendingEnabled);

    int getBlendFunctionSource();

    int getBlendFunctionDestination();

    void setBlendFunctionSource(int pBlendFunctionSource);

    void setBlendFunctionDestination(int pBlendFunctionDestination);

    void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

    VertexBufferObjectManager getVertexBufferObjectManager();

    IVertexBufferObject getVertexBufferObject();

    ShaderProgram getShaderProgram();

    void setShaderProgram(ShaderProgram pShaderProgram);
}
