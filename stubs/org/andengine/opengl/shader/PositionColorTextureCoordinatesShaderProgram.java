// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.constants.ShaderProgramConstants;

/** The shared program for sprites: a position, a colour and texture coordinates per vertex. */
public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
    private static PositionColorTextureCoordinatesShaderProgram INSTANCE;

    private PositionColorTextureCoordinatesShaderProgram() {
        super("uniform mat4 " + ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX + ";\n"
                        + "attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n"
                        + "attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n"
                        + "attribute vec2 " + ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES + ";\n"
                        + "varying vec4 v_color;\n"
                        + "varying vec2 v_textureCoordinates;\n"
                        + "void main() {\n"
                        + "   v_color = " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n"
                        + "   v_textureCoordinates = " + ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES + ";\n"
                        + "   gl_Position = " + ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX + " * " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n"
                        + "}",
                "precision lowp float;\n"
                        + "uniform sampler2D u_texture_0;\n"
                        + "varying lowp vec4 v_color;\n"
                        + "varying mediump vec2 v_textureCoordinates;\n"
                        + "void main() {\n"
                        + "   gl_FragColor = v_color * texture2D(u_texture_0, v_textureCoordinates);\n"
                        + "}");
    }

    public static PositionColorTextureCoordinatesShaderProgram getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PositionColorTextureCoordinatesShaderProgram();
        }
        return INSTANCE;
    }
}
