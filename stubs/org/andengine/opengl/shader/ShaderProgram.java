// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.shader;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Holds the two shader sources. Nothing is compiled: link, bind and unbind only keep flags, and
 * uniform and attribute locations are handed out per name.
 */
public class ShaderProgram {
    protected final String mVertexShaderSource;
    protected final String mFragmentShaderSource;
    protected int mProgramID = -1;
    protected boolean mCompiled;
    private boolean mBound;
    private final Map<String, Integer> mLocations = new HashMap<String, Integer>();

    public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
        mVertexShaderSource = pVertexShaderSource;
        mFragmentShaderSource = pFragmentShaderSource;
    }

    public String getVertexShaderSource() {
        return mVertexShaderSource;
    }

    public String getFragmentShaderSource() {
        return mFragmentShaderSource;
    }

    public boolean isCompiled() {
        return mCompiled;
    }

    public void setCompiled(boolean pCompiled) {
        mCompiled = pCompiled;
    }

    public boolean isBound() {
        return mBound;
    }

    protected void compile(GLState pGLState) throws ShaderProgramException {
        link(pGLState);
        mCompiled = true;
    }

    protected void link(GLState pGLState) throws ShaderProgramLinkException {
    }

    /** Where the engine binds attribute names before linking; nothing is linked here. */
    protected void bindAttributeLocations(GLState pGLState) {
    }

    public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
        if (!mCompiled) {
            compile(pGLState);
        }
        mBound = true;
    }

    public void unbind(GLState pGLState) throws ShaderProgramException {
        mBound = false;
    }

    public int getProgramID() {
        return mProgramID;
    }

    /** Uniform values go to GL, which the stand-in does not touch: the setters keep nothing. */
    public void setUniform(String pUniformName, float[] pMatrix) {
    }

    public void setUniform(String pUniformName, float pX) {
    }

    public void setUniform(String pUniformName, float pX, float pY) {
    }

    public int getUniformLocation(String pUniformName) {
        return location(pUniformName);
    }

    public int getAttributeLocation(String pAttributeName) {
        return location(pAttributeName);
    }

    private int location(String pName) {
        Integer location = mLocations.get(pName);
        if (location == null) {
            location = mLocations.size();
            mLocations.put(pName, location);
        }
        return location;
    }
}
