package app.scene.text

import org.andengine.engine.camera.Camera
import org.andengine.opengl.font.Font
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.entity.text.Text
import org.andengine.entity.text.TextOptions as TextStyle
import org.andengine.opengl.util.GLState

class ShadowedText(
    x: Float = 0F,
    y: Float = 0F,
    font: Font,
    text: CharSequence,
    textOptions: TextStyle = TextStyle(),
    vboManager: VertexBufferObjectManager,
) : Text(x, y, font, text, textOptions, vboManager) {
    var shadowModifier: ShadowModifier? = null

    /**
     * When a shadow is set, draws the text twice: first offset and in the shadow color, then
     * normally on top.
     */
    override fun draw(pGLState: GLState, pCamera: Camera) {
        val shadow = shadowModifier

        if (shadow != null) {
            // remember the text color before it is replaced by the shadow color
            val red = color.red
            val green = color.green
            val blue = color.blue
            // Push and pop confine the shadow offset to the shadow pass.
            pGLState.pushModelViewGLMatrix()
            pGLState.translateModelViewGLMatrixf(shadow.x, shadow.y, 0F)
            setColor(shadow.color.red, shadow.color.green, shadow.color.blue)
            vertexBufferObject.bind(pGLState, shaderProgram)
            super.draw(pGLState, pCamera)
            pGLState.popModelViewGLMatrix()
            // Restores the original RGB; alpha is never changed by either pass.
            setColor(red, green, blue)
            vertexBufferObject.bind(pGLState, shaderProgram)
        }
        super.draw(pGLState, pCamera)
    }
}
