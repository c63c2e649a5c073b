// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.constants.ShaderProgramConstants;

/** The shared program for shapes drawn with a position and a colour per vertex. */
public class PositionColorShaderProgram extends ShaderProgram {
    private static PositionColorShaderProgram INSTANCE;

    private PositionColorShaderProgram() {
        super("uniform mat4 " + ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX + ";\n"
                        + "attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n"
                        + "attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n"
                        + "varying vec4 v_color;\n"
                        + "void main() {\n"
                        + "   v_color = " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n"
                        + "   gl_Position = " + ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX + " * " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n"
                        + "}",
                "precision lowp float;\n"
                        + "varying vec4 v_color;\n"
                        + "void main() {\n"
                        + "   gl_FragColor = v_color;\n"
                        + "}");
    }

    public static PositionColorShaderProgram getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PositionColorShaderProgram();
        }
        return INSTANCE;
    }
}
