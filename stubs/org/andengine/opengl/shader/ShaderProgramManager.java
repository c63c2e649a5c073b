// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

/** Keeps the shader programs that were loaded. */
public class ShaderProgramManager {
    private final List<ShaderProgram> mShaderPrograms = new ArrayList<ShaderProgram>();

    public synchronized void loadShaderProgram(ShaderProgram pShaderProgram) {
        if (!mShaderPrograms.contains(pShaderProgram)) {
            mShaderPrograms.add(pShaderProgram);
        }
    }

    public synchronized void loadShaderPrograms(ShaderProgram... pShaderPrograms) {
        for (ShaderProgram shaderProgram : pShaderPrograms) {
            loadShaderProgram(shaderProgram);
        }
    }

    public synchronized boolean isLoaded(ShaderProgram pShaderProgram) {
        return mShaderPrograms.contains(pShaderProgram);
    }
}
