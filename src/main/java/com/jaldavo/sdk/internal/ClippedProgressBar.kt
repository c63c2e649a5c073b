package com.jaldavo.sdk.internal

import android.opengl.GLES20
import org.andengine.opengl.util.GLState
import org.andengine.engine.camera.Camera
import org.andengine.entity.Entity as AnimatedView

class ClippedProgressBar(
    private val progressBarBgSprite: Sprite,
    private val progressBarSprite: Sprite,
) : AnimatedView() {

    /**
     * Значение прогрессбара в процентах
     */
    var progress: Float = 0f

    init {
        // Centres the bar inside the background, e.g. a 200-wide background and a 180-wide bar
        // give x = 10.
        progressBarSprite.x = (progressBarBgSprite.width - progressBarSprite.width) / 2f
        progressBarSprite.y = (progressBarBgSprite.height - progressBarSprite.height) / 2f
    }

    private fun applyScissor(camera: Camera) {
        // Получаем координаты спрайта в сцене
        val sceneCoordinates = toSceneCoordinates(progressBarSprite.x, progressBarSprite.y)
        val x = sceneCoordinates[0]
        val y = sceneCoordinates[1]
        // progress is a percentage, so 50 on a 180-wide bar leaves a 90-pixel-wide visible strip.
        val width = (progressBarSprite.width * progress / 100).toInt()

        val height = progressBarSprite.height.toInt()

        // Переводим координаты сцены в координаты поверхности с учетом камеры
        val screenX = CoordinateMapper2.mapPoint(camera, x, y)
        val cameraX = screenX[0]
        // glScissor takes the lower-left corner, so the box height is subtracted from the mapped
        // point.
        val cameraY = screenX[1].toInt() - height

        // Устанавливаем область обрезки
        GLES20.glScissor(cameraX.toInt(), cameraY, width, height)
    }

    private fun popGLState(pGL: GLState) {
        // Отключаем тест обрезки
        pGL.k()
    }

    private fun beginClip(pGL: GLState, pCamera: Camera) {
        // Включаем тест обрезки
        pGL.o()
        // Применяем обрезку
        applyScissor(pCamera)
    }

    override fun setAlpha(pAlpha: Float) {
        super.setAlpha(pAlpha)

        // Both sprites are drawn directly by draw, so they need the alpha passed on.
        progressBarSprite.setAlpha(pAlpha)
        progressBarBgSprite.setAlpha(pAlpha)
    }

    override fun draw(pGL: GLState, pCamera: Camera) {
        // The background is drawn before clipping starts so it always shows at full width; only
        // the bar is cut.
        progressBarBgSprite.draw(pGL, pCamera)
        beginClip(pGL, pCamera)
        progressBarSprite.draw(pGL, pCamera)
        popGLState(pGL)
    }

    val progressBarWidth: Float
        get() = progressBarSprite.getWidth()
}
