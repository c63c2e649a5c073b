/*
 * Shows a fading popup with a horizontal seek bar, two sun icons and a thumb, laid out once in
 * init from dimension resources by arrow style, then positioned beside a target rectangle. Touches
 * reach canPlace: a press inside the dialog starts a drag, moves continue it, and a release ends
 * it, while a press outside hides the dialog. Dragging goes through setBrightness, which clamps
 * the value, moves the thumb and emits on brightnessSubject. A 3000 ms timer hides the dialog
 * after it is shown or after a drag ends, and it is cancelled when a drag starts or the dialog
 * hides.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import io.reactivex.Completable
import org.andengine.entity.Entity as AnimatedView
import app.ui.dialog.ArrowStyle
import app.ui.dialog.ElementBuilderScene

/**
 * Popup dialog with a seek bar for adjusting the brightness.
 *
 * The bar can be dragged horizontally to change the value. Hides itself 3 seconds after being shown
 * or after a drag ends. Anchored to a target area with a configurable distance.
 */
class BrightnessDialog(
    scene: ElementBuilderScene,
    private val textureAtlasHolder: ResourceLoader,
    private val arrowStyle: ArrowStyle,
    private val initialBrightnessPercent: Float,
) : TransitionScene(0f, 0f, 0f, 0f, scene, scene.vertexBufferManager), BrightnessControl {

    private val background: Sprite
    private val progressBar: ClippedProgressBar
    private val sunMinIcon: Sprite
    private val sunMaxIcon: Sprite
    private val thumb: Sprite
    /**
     * Anchor rectangle in screen coordinates, plus the gap to keep from it; both stay empty until
     * setTargetArea or attachToArea, so the layout at the end of init places the dialog relative
     * to the origin.
     */
    private var targetArea: RectF = RectF()
    private var arrowGap: Float = 0f
    /**
     * Touch point where the current drag began; startDrag sets it and endDrag clears it, so it is
     * non-null only during a drag, which isDragging and the move and release branches of canPlace
     * rely on.
     */
    private var dragStartPoint: PointF? = null
    /**
     * Brightness as a 0..1 fraction captured when a drag starts; it stays fixed during the drag
     * because each move adds the whole offset since the press, not the step since the last move.
     */
    private var brightnessValue: Float = 0f
    private var autoHideTask: Disposable? = null
    /**
     * Starts true, so contains reports every point as inside until setTouchPassThrough(false)
     * restores the inherited bounds test.
     */
    private var touchPassThrough = true
    private var showCallback: Runnable? = null
    private var hideCallback: Runnable? = null
    private var brightnessSubject = BooleanSubject.create<Float>()
    /**
     * Only gates scheduleAutoHide; turning it off does not cancel a timer that is already pending.
     */
    private var autoHideEnabled = true

    init {
        setColorBounds(0f, 0f, 0f, 0f)
        // Picks size and background texture by arrow style; Left and Right share dimensions and
        // texture, while Bottom uses its own arrow-bottom variants.
        when (arrowStyle) {
            ArrowStyle.Left -> {
                width = scene.getDimensionPixels(R.dimen.brightness_dialog_width).toFloat()
                height = scene.getDimensionPixels(R.dimen.brightness_dialog_height).toFloat()
                background = Sprite(
                    0f, 0f, width, height,
                    textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_bg"),
                    scene.vertexBufferManager
                )
            }
            ArrowStyle.Right -> {
                width = scene.getDimensionPixels(R.dimen.brightness_dialog_width).toFloat()
                height = scene.getDimensionPixels(R.dimen.brightness_dialog_height).toFloat()
                val sprite = Sprite(
                    0f, 0f, width, height,
                    textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_bg"),
                    scene.vertexBufferManager
                )
                // Right reuses the Left background texture, mirrored horizontally.
                sprite.scaleX = -1f
                background = sprite
            }
            ArrowStyle.Bottom -> {
                width = scene.getDimensionPixels(R.dimen.brightness_dialog_bottom_arrow_width).toFloat()
                height = scene.getDimensionPixels(R.dimen.brightness_dialog_bottom_arrow_height).toFloat()
                background = Sprite(
                    0f, 0f, width, height,
                    textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_bg_arrow_bottom"),
                    scene.vertexBufferManager
                )
            }
        }
        setParent(background)
        val pbWidth = scene.getDimensionPixels(R.dimen.brightness_dialog_progress_width).toFloat()
        val pbHeight = scene.getDimensionPixels(R.dimen.brightness_dialog_progress_height).toFloat()
        val pbMarginLeft = when (arrowStyle) {
            ArrowStyle.Left -> scene.getDimensionPixels(R.dimen.brightness_dialog_progress_left_arrow_margin_left).toFloat()
            ArrowStyle.Right -> scene.getDimensionPixels(R.dimen.brightness_dialog_progress_right_arrow_margin_left).toFloat()
            ArrowStyle.Bottom -> scene.getDimensionPixels(R.dimen.brightness_dialog_progress_bottom_arrow_margin_left).toFloat()
        }
        val pbMarginBottom = when (arrowStyle) {
            ArrowStyle.Left -> scene.getDimensionPixels(R.dimen.brightness_dialog_progress_margin_bottom).toFloat()
            ArrowStyle.Right -> scene.getDimensionPixels(R.dimen.brightness_dialog_progress_margin_bottom).toFloat()
            ArrowStyle.Bottom -> scene.getDimensionPixels(R.dimen.brightness_dialog_progress_bottom_arrow_margin_bottom).toFloat()
        }
        val pbBg = Sprite(
            0f, 0f, pbWidth, pbHeight,
            textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_seekbar_bg"),
            scene.vertexBufferManager
        )
        val pbValue = Sprite(
            0f, 0f, pbWidth, pbHeight,
            textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_seekbar"),
            scene.vertexBufferManager
        )
        // Centres the bar in the dialog, then shifts it by the style's margins; e.g. dialog width
        // 300, bar width 200 and left margin 10 give a left edge of 60, and the bottom is found
        // the same way minus the bottom margin.
        val pbLeft = (width - pbWidth) / 2f + pbMarginLeft
        val pbBottom = (height - pbHeight) / 2f - pbMarginBottom
        progressBar = ClippedProgressBar(pbBg, pbValue)
        progressBar.translate(pbLeft, pbBottom)
        // The initial value is a fraction where 1 maps to progress 100; unlike setBrightness, it
        // is not clamped here.
        progressBar.progress = 100f * initialBrightnessPercent
        brightnessValue = initialBrightnessPercent
        setParent(progressBar)
        val minWidth = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_min_width).toFloat()
        val minHeight = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_min_height).toFloat()
        val minMarginToProgress = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_min_margin_to_progress).toFloat()
        val minMarginTop = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_min_margin_top).toFloat()
        // The small icon sits left of the bar and the large one right of it, each separated by its
        // own margin; both are vertically centred on the bar before their top margins are added.
        sunMinIcon = Sprite(
            pbLeft - minMarginToProgress - minWidth,
            pbBottom - (minHeight - pbHeight) / 2f + minMarginTop,
            minWidth, minHeight,
            textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_sun"),
            scene.vertexBufferManager
        )
        setParent(sunMinIcon)
        val maxWidth = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_max_width).toFloat()
        val maxHeight = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_max_height).toFloat()
        val maxMarginToProgress = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_max_margin_to_progress).toFloat()
        val maxMarginTop = scene.getDimensionPixels(R.dimen.brightness_dialog_sun_max_margin_top).toFloat()
        sunMaxIcon = Sprite(
            pbLeft + pbWidth + maxMarginToProgress,
            pbBottom - (maxHeight - pbHeight) / 2f + maxMarginTop,
            maxWidth, maxHeight,
            textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_sun"),
            scene.vertexBufferManager
        )
        setParent(sunMaxIcon)
        val thumbWidth = scene.getDimensionPixels(R.dimen.brightness_dialog_thumb_width).toFloat()
        val thumbHeight = scene.getDimensionPixels(R.dimen.brightness_dialog_thumb_height).toFloat()
        val thumbMarginBottom = scene.getDimensionPixels(R.dimen.brightness_dialog_thumb_margin_bottom).toFloat()
        thumb = Sprite(
            0f, 0f, thumbWidth, thumbHeight,
            textureAtlasHolder.getResourceById("game_screen_menu_progressbar_brightness_thumb"),
            scene.vertexBufferManager
        )
        // Only the vertical position is fixed here, centred on the bar less its margin;
        // updateThumbPosition then supplies x from the initial progress.
        thumb.setPosition(thumb.x, pbBottom + (pbHeight - thumbHeight) / 2f - thumbMarginBottom)
        updateThumbPosition()
        setParent(thumb)
        // Every animated element starts fully transparent, so nothing is visible until onShown.
        for (view in getModifierTargets()) {
            view.setAlpha(0f)
        }
        scene.registerTouchArea(this)
        layoutAroundTarget()
    }

    private fun dragTo(touchX: Float, touchY: Float) {
        // Converts the horizontal offset since the press into a fraction of the bar width, since
        // (dx / (width/100)) / 100 equals dx / width. With width 200, a start value of 0.5 and a
        // 50 px move right, delta is 0.25 and the value becomes 0.75; vertical movement is
        // ignored.
        val delta = (touchX - dragStartPoint!!.x) / (progressBar.progressBarWidth / 100f) / 100f
        setBrightness(brightnessValue + delta)
    }

    private fun updateThumbPosition() {
        // Centres the thumb on the end of the filled part: with bar x 40, width 200 and progress
        // 25, the thumb's centre lands at 90.
        thumb.x = progressBar.x + progressBar.progressBarWidth * progressBar.progress / 100f - thumb.width / 2f
    }

    private fun startDrag(touchX: Float, touchY: Float) {
        dragStartPoint = PointF(touchX, touchY)
        // Re-reads the value from the bar, then applies a zero offset, so the press itself emits
        // the current brightness without changing it.
        brightnessValue = progressBar.progress / 100f
        dragTo(touchX, touchY)
        // Cancelling the timer keeps the dialog from hiding mid-drag; endDrag schedules a fresh
        // one.
        autoHideTask?.dispose()
    }

    private fun continueDrag(touchX: Float, touchY: Float) {
        dragTo(touchX, touchY)
    }

    private fun endDrag() {
        dragStartPoint = null
        scheduleAutoHide()
    }

    private fun layoutAroundTarget() {
        when (arrowStyle) {
            ArrowStyle.Left -> {
                // Left arrow puts the dialog to the right of the target, vertically centred on it;
                // e.g. target left 100, width 50 and gap 10 give x = 160.
                x = targetArea.left + targetArea.width() + arrowGap
                y = targetArea.top + (targetArea.height() - height) / 2f
            }
            ArrowStyle.Right -> {
                // Right arrow mirrors this and places the dialog to the left of the target.
                x = targetArea.left - width - arrowGap
                y = targetArea.top + (targetArea.height() - height) / 2f
            }
            ArrowStyle.Bottom -> {
                // Bottom arrow centres the dialog horizontally and places it above the target by
                // its own height plus the gap.
                x = targetArea.left + (targetArea.width() - width) / 2f
                y = targetArea.top - height - arrowGap
            }
        }
    }

    private fun scheduleAutoHide() {
        if (!autoHideEnabled) return
        autoHideTask?.dispose()
        // Any previous timer is disposed first so only one hide is pending; hide then runs after
        // 3000 ms on RxJava's default computation scheduler.
        autoHideTask = Completable.timer(3000, TimeUnit.MILLISECONDS).subscribe(::hide)
    }

    /** Sets the screen area used as anchor for positioning. The dialog arrow points toward this area. */
    fun setTargetArea(targetArea: RectF, distance: Float) {
        this.targetArea = targetArea
        arrowGap = distance
        layoutAroundTarget()
    }

    /** Sets the callback invoked when the dialog finishes hiding. */
    override fun setOnHideListener(handler: Runnable?) {
        hideCallback = handler
    }

    /**
     * Resets alpha to 0, drops any pending timer, and only then notifies the hide listener.
     */
    override fun onHidden() {
        super.onHidden()
        for (view in getModifierTargets()) {
            view.setAlpha(0f)
        }
        autoHideTask?.dispose()
        hideCallback?.run()
    }

    override fun onShown() {
        super.onShown()
        for (view in getModifierTargets()) {
            view.setAlpha(1f)
        }
        // Each show restarts the auto-hide countdown.
        scheduleAutoHide()
        showCallback?.run()
    }

    override fun setBrightness(value: Float) {
        // Clamps to 0..1 before scaling, so 1.3 becomes progress 100 and -0.2 becomes 0;
        // subscribers receive the clamped fraction, not the raw value.
        progressBar.progress = 100f * max(0f, min(value, 1f))
        updateThumbPosition()
        brightnessSubject.onNext(progressBar.progress / 100f)
    }

    override val brightness: Float
        get() = progressBar.progress / 100f

    override fun getHideModifier() = HideRangeAnimator(0.5f)

    override fun getModifierTargets() = arrayListOf<AnimatedView>(background, sunMinIcon, sunMaxIcon, progressBar, thumb)

    override fun getShowModifier() = DefaultRangeAnimator(0.5f)

    fun isDragging(): Boolean = dragStartPoint != null

    override val brightnessObservable: Observable<Float>
        get() = brightnessSubject

    override fun contains(pX: Float, pY: Float) = if (touchPassThrough) true else super.contains(pX, pY)

    override fun canPlace(touchEvent: TouchEvent, touchAreaLocalX: Float, touchAreaLocalY: Float): Boolean {
        // A hidden dialog ignores all touches, including presses that would otherwise hide it.
        if (!isShown()) return false
        when (touchEvent.action) {
            // A press counts only inside the dialog's own x, y, width and height; a press
            // elsewhere leaves the when without returning and falls through to hide.
            MotionEvent.ACTION_DOWN ->
                if (x <= touchEvent.x && touchEvent.x <= x + width && y <= touchEvent.y && touchEvent.y <= y + height) {
                    startDrag(touchEvent.x, touchEvent.y)
                    return true
                }
            // Moves are consumed only while a drag begun by a press is active; otherwise they are
            // ignored.
            MotionEvent.ACTION_MOVE ->
                return if (dragStartPoint != null) {
                    continueDrag(touchEvent.x, touchEvent.y)
                    true
                } else false
            // Cancel, up and outside all end an active drag, which restarts the auto-hide timer.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE ->
                return if (dragStartPoint != null) {
                    endDrag()
                    true
                } else false
            else -> return false
        }
        // A press outside the dialog hides it.
        hide()
        return false
    }

    /** Enables or disables automatic hiding after inactivity. */
    fun setAutoHideEnabled(value: Boolean) {
        autoHideEnabled = value
    }

    override fun attachToArea(area: ItemScene, distance: Float) {
        val header = area.header
        // Converts the header's local origin to screen coordinates and builds a rectangle of the
        // header's size, so the dialog is anchored to the header rather than to the whole area.
        val areaLeft = area.toScreenCoords(header.x, header.y)
        setTargetArea(
            RectF(
                areaLeft[0], areaLeft[1],
                areaLeft[0] + header.width, areaLeft[1] + header.height
            ),
            distance
        )
    }

    /** When true, every point counts as inside the dialog. */
    fun setTouchPassThrough(value: Boolean) {
        touchPassThrough = value
    }
}
