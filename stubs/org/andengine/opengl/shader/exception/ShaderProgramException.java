// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.shader.exception;

import org.andengine.util.exception.AndEngineRuntimeException;

public class ShaderProgramException extends AndEngineRuntimeException {
    public ShaderProgramException(String message) {
        super(message);
    }

    public ShaderProgramException(String message, Throwable cause) {
        super(message, cause);
    }
}
