/*
 * Draws a progress bar from a background sprite and a fill sprite, showing only the filled share
 * of the fill by means of the GL scissor test. The fill is centred inside the background when the
 * bar is built. draw paints the background in full and then clips the fill to progress percent of
 * its width. setAlpha passes the value on to both sprites.
 */
package app.scene

import android.opengl.GLES20
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.sprite.Sprite
import org.andengine.engine.camera.Camera
import com.rentania.utils.SurfaceCoordinates
import org.andengine.opengl.util.GLState

class ProgressBar2(progressBarBgSprite: Sprite, progressBarSprite: Sprite) : ButtonSprite() {
    /**
     * A percentage. For example, 40 on a fill 250 wide shows the leftmost 100 pixels.
     */
    var progress = 0f
    private val bgSprite: Sprite = progressBarBgSprite
    private val barSprite: Sprite = progressBarSprite

    init {
        // Centres the fill in the background. For example, a background 300 wide and a fill 280
        // wide give x=10.
        progressBarSprite.x = (progressBarBgSprite.width - progressBarSprite.width) / 2f
        progressBarSprite.y = (progressBarBgSprite.height - progressBarSprite.height) / 2f
    }

    val progressFullWidth: Float get() = barSprite.width

    // Clips drawing to the filled part of the bar (progress is a percentage)
    private fun applyScissor(camera: Camera) {
        val coordinates = convertLocalToSceneCoordinates(barSprite.x, barSprite.y)
        val x = coordinates[0]
        val y = coordinates[1]
        val width = (barSprite.width * progress / 100f).toInt()
        val height = barSprite.height.toInt()
        // The fill's top-left corner goes from local to scene to surface coordinates. glScissor
        // takes a lower-left corner, so the bar height is subtracted from the converted y.
        val converted = SurfaceCoordinates.getSurfaceCoordinatesFromSceneCoordinates(camera, x, y)
        GLES20.glScissor(converted[0].toInt(), converted[1].toInt() - height, width, height)
    }

    private fun disableScissor(pGLState: GLState) {
        pGLState.disableScissorTest()
    }

    private fun enableScissor(pGLState: GLState, camera: Camera) {
        pGLState.enableScissorTest()
        applyScissor(camera)
    }

    /**
     * The order matters. The scissor is turned on after the background so the background is never
     * clipped, and turned off after the fill so later drawing is not clipped.
     */
    override fun draw(pGLState: GLState, camera: Camera) {
        bgSprite.onDraw(pGLState, camera)
        enableScissor(pGLState, camera)
        barSprite.onDraw(pGLState, camera)
        disableScissor(pGLState)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        barSprite.setAlpha(alpha)
        bgSprite.setAlpha(alpha)
    }
}
