// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.shader.constants;

/** Attribute and uniform names and locations shared by the shader programs. */
public final class ShaderProgramConstants {
    public static final String ATTRIBUTE_POSITION = "a_position";
    public static final String ATTRIBUTE_COLOR = "a_color";
    public static final String ATTRIBUTE_TEXTURECOORDINATES = "a_textureCoordinates";
    public static final String ATTRIBUTE_POSITION_NAME = ATTRIBUTE_POSITION;
    public static final String ATTRIBUTE_COLOR_NAME = ATTRIBUTE_COLOR;
    public static final String ATTRIBUTE_TEXTURECOORDINATES_NAME = ATTRIBUTE_TEXTURECOORDINATES;
    public static final int ATTRIBUTE_POSITION_LOCATION = 0;
    public static final int ATTRIBUTE_COLOR_LOCATION = 1;
    public static final int ATTRIBUTE_TEXTURECOORDINATES_LOCATION = 3;
    public static final String UNIFORM_MODELVIEWPROJECTIONMATRIX = "u_modelViewProjectionMatrix";

    private ShaderProgramConstants() {
    }
}
