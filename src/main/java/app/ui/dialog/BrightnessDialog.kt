package app.ui.dialog

import app.menu.AnimatedPanel
import app.resource2.DimenResources
import app.scene.ProgressBar2
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import app.ui.multistate.LabeledButton
import modifier.HideModifier
import modifier.ShowModifier
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.andengine.input.touch.TouchEvent
import org.andengine.entity.Entity as ButtonSprite
import io.reactivex.subjects.PublishSubject
import android.graphics.PointF
import android.graphics.RectF
import java.util.concurrent.TimeUnit

/**
 * Panel whose brightness slider is dragged relative to the touch-down point. It auto-hides three
 * seconds after show or touch-up.
 */
class BrightnessDialog(scene: ElementBuilderScene, private val textureAtlasHolder: TextureRegionRepository, private val arrowStyle: ArrowStyle, private val initialBrightnessPercent: Float) : AnimatedPanel(0f, 0f, 0f, 0f, scene, scene.vertexBufferObjectManager), BrightnessDialogApi {
    private var autoCloseEnabled: Boolean
    private var autoCloseTimer: Disposable? = null
    private val background: Sprite
    private var brightnessAtTouchDown: Float
    private var brightnessChangedSubject: PublishSubject<Float>
    private var handleOutboundsTouchEnabled: Boolean
    private var onHideListener: Runnable? = null
    private var onShowListener: Runnable? = null
    private val progressBar: ProgressBar2
    private var targetArea: RectF
    private var targetDistance: Float = 0f
    private val thumb: Sprite
    private var touchDownPoint: PointF? = null
    private val sunMax: Sprite
    private val sunMin: Sprite

    init {
        targetArea = RectF()
        handleOutboundsTouchEnabled = true
        autoCloseEnabled = true
        brightnessChangedSubject = PublishSubject.create()
        // The panel itself stays transparent, and only its children are drawn.
        setColor(0f, 0f, 0f, 0f)
        val bgSprite: Sprite = when (arrowStyle) {
            ArrowStyle.Left -> {
                width = scene.getDimension(DimenResources.brightness_dialog_width)
                height = scene.getDimension(DimenResources.brightness_dialog_height)
                Sprite(0f, 0f, width, height, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_bg"), scene.vertexBufferObjectManager)
            }
            ArrowStyle.Right -> {
                width = scene.getDimension(DimenResources.brightness_dialog_width)
                height = scene.getDimension(DimenResources.brightness_dialog_height)
                // Same background as the left arrow, mirrored horizontally
                Sprite(0f, 0f, width, height, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_bg"), scene.vertexBufferObjectManager).apply {
                    scaleX = -1f
                }
            }
            ArrowStyle.Bottom -> {
                width = scene.getDimension(DimenResources.brightness_dialog_bottom_arrow_width)
                height = scene.getDimension(DimenResources.brightness_dialog_bottom_arrow_height)
                Sprite(0f, 0f, width, height, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_bg_arrow_bottom"), scene.vertexBufferObjectManager)
            }
        }
        background = bgSprite
        attachChild(bgSprite)
        val progressWidth = scene.getDimension(DimenResources.brightness_dialog_progress_width)
        val progressHeight = scene.getDimension(DimenResources.brightness_dialog_progress_height)
        val progressMarginLeft: Float
        val progressMarginBottom: Float
        when (arrowStyle) {
            ArrowStyle.Left -> {
                progressMarginLeft = scene.getDimension(DimenResources.brightness_dialog_progress_left_arrow_margin_left)
                progressMarginBottom = scene.getDimension(DimenResources.brightness_dialog_progress_margin_bottom)
            }
            ArrowStyle.Right -> {
                progressMarginLeft = scene.getDimension(DimenResources.brightness_dialog_progress_right_arrow_margin_left)
                progressMarginBottom = scene.getDimension(DimenResources.brightness_dialog_progress_margin_bottom)
            }
            ArrowStyle.Bottom -> {
                progressMarginLeft = scene.getDimension(DimenResources.brightness_dialog_progress_bottom_arrow_margin_left)
                progressMarginBottom = scene.getDimension(DimenResources.brightness_dialog_progress_bottom_arrow_margin_bottom)
            }
        }
        // Centered, then offset. Example: width 300, bar 200 and margin 10 give x 60.
        val progressX = (width - progressWidth) / 2f + progressMarginLeft
        val progressY = (height - progressHeight) / 2f - progressMarginBottom
        val progressBackground = Sprite(0f, 0f, progressWidth, progressHeight, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_seekbar_bg"), scene.vertexBufferObjectManager)
        val progressForeground = Sprite(0f, 0f, progressWidth, progressHeight, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_seekbar"), scene.vertexBufferObjectManager)
        this.progressBar = ProgressBar2(progressBackground, progressForeground)
        this.progressBar.setPosition(progressX, progressY)
        // The bar stores 0..100 while the API uses 0..1, so 0.4 becomes 40.
        this.progressBar.setProgress(100f * initialBrightnessPercent)
        // Seeds the drag baseline so it matches the initial value before any touch.
        this.brightnessAtTouchDown = initialBrightnessPercent
        attachChild(this.progressBar)
        val sunMinWidth = scene.getDimension(DimenResources.brightness_dialog_sun_min_width)
        val sunMinHeight = scene.getDimension(DimenResources.brightness_dialog_sun_min_height)
        val sunMinMarginRight = scene.getDimension(DimenResources.brightness_dialog_sun_min_margin_to_progress)
        val sunMinMarginTop = scene.getDimension(DimenResources.brightness_dialog_sun_min_margin_top)
        // Placed left of the bar and centered vertically on it, then shifted by the top margin.
        val sunMin = Sprite(progressX - sunMinMarginRight - sunMinWidth, (progressY - (sunMinHeight - progressHeight) / 2f) + sunMinMarginTop, sunMinWidth, sunMinHeight, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_sun"), scene.vertexBufferObjectManager)
        this.sunMin = sunMin
        attachChild(sunMin)
        val sunMaxWidth = scene.getDimension(DimenResources.brightness_dialog_sun_max_width)
        val sunMaxHeight = scene.getDimension(DimenResources.brightness_dialog_sun_max_height)
        val sunMaxMarginRight = scene.getDimension(DimenResources.brightness_dialog_sun_max_margin_to_progress)
        val sunMaxMarginTop = scene.getDimension(DimenResources.brightness_dialog_sun_max_margin_top)
        // Mirrors sunMin on the bar's right end.
        val sunMax = Sprite((progressX + progressWidth) + sunMaxMarginRight, (progressY - (sunMaxHeight - progressHeight) / 2f) + sunMaxMarginTop, sunMaxWidth, sunMaxHeight, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_sun"), scene.vertexBufferObjectManager)
        this.sunMax = sunMax
        attachChild(sunMax)
        val thumbWidth = scene.getDimension(DimenResources.brightness_dialog_thumb_width)
        val thumbHeight = scene.getDimension(DimenResources.brightness_dialog_thumb_height)
        val thumb = Sprite(0f, 0f, thumbWidth, thumbHeight, textureAtlasHolder.getTextureRegion("game_screen_menu_progressbar_brightness_thumb"), scene.vertexBufferObjectManager)
        // Only y is set here, because x follows progress.
        thumb.setPosition(thumb.x, ((progressY + (progressHeight - thumbHeight) / 2f) - scene.getDimension(DimenResources.brightness_dialog_thumb_margin_bottom)))
        this.thumb = thumb
        // Must run after the bar is positioned and its progress is set, since x is derived from
        // both.
        updateThumbPosition()
        attachChild(this.thumb)
        // Children start invisible until onShow sets alpha to 1.
        for (target in getShowHideModifierTargetList()) {
            target.alpha = 0f
        }
        scene.registerTouchArea(this)
        // Until setTarget is called, the target is an empty rectangle at the origin.
        updatePosition()
    }

    private fun onTouchDown(x: Float, y: Float) {
        // Must be set before updateBrightnessFromTouch, which dereferences it with !!.
        this.touchDownPoint = PointF(x, y)
        // Rebases the drag on the current value, so each drag adjusts from where the last one
        // ended.
        this.brightnessAtTouchDown = this.progressBar.progress / 100f
        // Delta is zero here, so the value is unchanged but it is still emitted.
        updateBrightnessFromTouch(x, y)
        // No auto-close while the finger is down. onTouchUp reschedules it.
        this.autoCloseTimer?.dispose()
    }

    private fun onTouchMove(x: Float, y: Float) {
        updateBrightnessFromTouch(x, y)
    }

    private fun onTouchUp() {
        // Clearing this makes later move and up events fall through unconsumed.
        this.touchDownPoint = null
        scheduleAutoClose()
    }

    private fun updatePosition() {
        when (this.arrowStyle) {
            ArrowStyle.Left -> {
                // Left arrow: the dialog sits to the right of the target, vertically centered on
                // it.
                this.x = (this.targetArea.left + this.targetArea.width()) + this.targetDistance
                this.y = (this.targetArea.height() - height) / 2f + this.targetArea.top
            }
            ArrowStyle.Right -> {
                // Right arrow: the dialog sits to the left of the target.
                this.x = (this.targetArea.left - width) - this.targetDistance
                this.y = (this.targetArea.height() - height) / 2f + this.targetArea.top
            }
            ArrowStyle.Bottom -> {
                this.x = (this.targetArea.width() - width) / 2f + this.targetArea.left
                // Bottom arrow: the dialog sits above the target, horizontally centered.
                this.y = (this.targetArea.top - height) - this.targetDistance
            }
        }
    }

    private fun scheduleAutoClose() {
        if (autoCloseEnabled) {
            // Disposing first keeps at most one pending timer, so each call restarts the three
            // seconds.
            this.autoCloseTimer?.dispose()
            autoCloseTimer = Completable.timer(3000, TimeUnit.MILLISECONDS).subscribe { hideDialog(this) }
        }
    }

    // Converts the horizontal drag distance since touch-down into a brightness delta in the 0..1 range
    private fun updateBrightnessFromTouch(x: Float, y: Float) {
        // Simplifies to delta / progressFullWidth. With width 200, a 50 px drag from 0.4 gives
        // 0.65.
        val delta = x - this.touchDownPoint!!.x
        setBrightnessPercent(((delta / (progressBar.progressFullWidth / 100f)) / 100f) + brightnessAtTouchDown)
    }

    private fun updateThumbPosition() {
        // Centers the thumb on the filled end. Example: bar x 60, width 200 and progress 40 give
        // 140 minus half the thumb width.
        this.thumb.x = (this.progressBar.x + ((this.progressBar.progressFullWidth * this.progressBar.progress) / 100f)) - this.thumb.width / 2f
    }

    // When enabled, touches outside the panel are also delivered here so an outside tap can hide it
    override fun contains(pX: Float, pY: Float): Boolean {
        if (this.handleOutboundsTouchEnabled) {
            return true
        }
        return super.contains(pX, pY)
    }

    override fun getBrightnessChangedObservable(): Observable<Float> {
        return this.brightnessChangedSubject
    }

    override fun getBrightnessPercent(): Float {
        return this.progressBar.progress / 100f
    }

    override fun getHideModifier(): HideModifier {
        return HideModifier(0.5f)
    }

    override fun getShowHideModifierTargetList(): ArrayList<ButtonSprite> {
        return arrayListOf(this.background, this.sunMin, this.sunMax, this.progressBar, this.thumb)
    }

    override fun getShowModifier(): ShowModifier {
        return ShowModifier(0.5f)
    }

    val isUserInteracting: Boolean
        get() = this.touchDownPoint != null

    override fun onAreaTouched(touchEvent: TouchEvent, touchAreaLocalX: Float, touchAreaLocalY: Float): Boolean {
        // Touches are ignored entirely while inactive.
        if (!isActive) {
            return false
        }
        when (touchEvent.action) {
            0 -> {
                // A press starts a drag only inside the panel's bounds, compared in the same
                // coordinates as this.x and this.y.
                if (this.x <= touchEvent.x && touchEvent.x <= this.x + width && this.y <= touchEvent.y && touchEvent.y <= this.y + height) {
                    onTouchDown(touchEvent.x, touchEvent.y)
                    return true
                }
                // A press outside hides the dialog but is not consumed, so it reaches other areas.
                hide()
            }
            // Ends a drag only if one started inside the panel.
            1, 3, 4 -> {
                if (this.touchDownPoint != null) {
                    onTouchUp()
                    return true
                }
            }
            2 -> {
                if (this.touchDownPoint != null) {
                    onTouchMove(touchEvent.x, touchEvent.y)
                    return true
                }
            }
        }
        return false
    }

    override fun onHide() {
        super.onHide()
        for (target in getShowHideModifierTargetList()) {
            target.alpha = 0f
        }
        // Cancels a pending timer so it cannot call hide again after hiding.
        autoCloseTimer?.dispose()
        onHideListener?.run()
    }

    override fun onShow() {
        super.onShow()
        for (target in getShowHideModifierTargetList()) {
            target.alpha = 1f
        }
        // Showing starts the three-second auto-close countdown.
        scheduleAutoClose()
        onShowListener?.run()
    }

    fun setAutoCloseEnabled(value: Boolean) {
        // Disabling does not cancel a timer that is already scheduled.
        this.autoCloseEnabled = value
    }

    override fun setBrightnessPercent(value: Float) {
        // Clamped before scaling, so 1.3 becomes 100 and -0.2 becomes 0.
        this.progressBar.progress = 100f * Math.max(0f, Math.min(value, 1f))
        updateThumbPosition()
        // Emits the clamped value on every call, even when it did not change.
        this.brightnessChangedSubject.onNext(progressBar.progress / 100f)
    }

    fun setHandleOutboundsTouchEnabled(value: Boolean) {
        this.handleOutboundsTouchEnabled = value
    }

    override fun setOnHideListener(handler: Runnable?) {
        this.onHideListener = handler
    }

    override fun setOnShowListener(handler: Runnable?) {
        this.onShowListener = handler
    }

    override fun setTarget(area: LabeledButton, distance: Float) {
        val button = area.button
        // The button's position is converted to scene coordinates, because updatePosition works in
        // the target's coordinates.
        val coords = area.convertLocalToSceneCoordinates(button.x, button.y)
        val left = coords[0]
        val top = coords[1]
        setTarget(RectF(left, top, button.width + left, button.height + top), distance)
    }

    override fun setTarget(targetArea: RectF, distance: Float) {
        // Repositions immediately, so the target can be changed while the dialog is shown.
        this.targetArea = targetArea
        this.targetDistance = distance
        updatePosition()
    }

    companion object {
        private fun hideDialog(dialog: BrightnessDialog) {
            dialog.hide()
        }
    }
}
