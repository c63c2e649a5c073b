/*
 * Lays out item views and divider views along the top arc of a large circle and lets the user turn
 * the circle to pick one item, which ends up at the top. Every position comes from currentAngle,
 * the angle of item 0: item i sits at currentAngle + i * angle, and dividers sit halfway between
 * items. Drags, clicks, scroll-wheel events and the next/previous methods all change currentAngle,
 * and they report selectedIndex changes to difficultyViewItemHandler. setItems has to run before
 * showItems, which plays a one-time intro sweep and afterwards only re-lays out the views.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.rentania.utils.ViewUtils.dpToPx
import com.rentania.utils.runOnPreDraw
import kotlin.math.abs
import app.resources.DifficultyCircleChooserStyleable

class DifficultyCircleChooser : FrameLayout {

    private var circleDiameter = 0f

    private var radius = 0f

    /**
     * Spacing in degrees between neighbouring items. It is also the step used for dividers,
     * snapping and the selection window.
     */
    private var angle = 6f

    /**
     * Angle of item 0 in degrees, where -90 is the top. Item i is on top when this equals
     * getTargetAngle(i).
     */
    private var currentAngle = SELECTED_ANGLE

    private var startMotionDirection = START_DIRECTION_LEFT

    private var itemCount = 0

    /**
     * Index of the item at the top, or -1 until setItems supplies one. It can change partway
     * through a drag, not only when a snap ends.
     */
    private var selectedIndex = -1

    /**
     * Drag limits for currentAngle. maxAngle puts item 0 on top, and minAngle, set in setItems,
     * puts the last item on top.
     */
    private var minAngle = 0f
    private val maxAngle = SELECTED_ANGLE

    private var scrollAnimator: Animator? = null
    private var dragging = false
    private var touchDownX = 0f
    private var touchSlop = 0f
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Intro animation. It stays non-null after the first showItems, which is how onItemsShown
     * knows not to replay it.
     */
    private var selectAnimatorSet: AnimatorSet? = null

    var difficultyViewItemHandler: DifficultySelectorAdapter<*>? = null

    private var scrollEventsListener: ScrollListener? = null

    private var items = mutableListOf<View>()
    private var delimiters = mutableListOf<View>()

    /**
     * When set, children are drawn only inside this path.
     */
    var clipPath: Path? = null

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    private fun activateSelectedView(withAnimation: Boolean) {
        difficultyViewItemHandler?.activateView(selectedIndex, withAnimation)
    }

    /**
     * The angle is measured from (width / 2, radius) and lies in -90..90, so left and right halves
     * look alike. A touch exactly at that point gives NaN, because hypot is 0.
     */
    private fun getTouchAngle(x: Float, y: Float): Float {
        val radius = radius
        return Math.toDegrees(
            Math.asin((y - radius) / Math.hypot(
                (x - width / 2f).toDouble(),
                (y - radius).toDouble()
            ))
        ).toFloat()
    }

    /**
     * Quadrants are numbered as in maths with y pointing up, around (width / 2, radius): 1 is
     * top-right and 4 is bottom-right. Offsets are truncated to Int, so a point less than a pixel
     * left of the centre counts as the right half.
     */
    private fun getTouchQuadrant(x: Float, y: Float): Int {
        val radius = radius
        val sx = (x - width / 2f).toInt()
        val sy = (y - radius).toInt()
        return if (sx >= 0)
            if (sy >= 0)
                4
            else
                1
        else if (sy >= 0)
            3
        else
            2
    }

    private fun getItemAngle(index: Int) = index * angle

    /**
     * For angle 6, index 2 gives -102, which is the item-0 angle that places item 2 at the top.
     */
    private fun getTargetAngle(index: Int) = SELECTED_ANGLE - getItemAngle(index)

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs, DifficultyCircleChooserStyleable.DifficultyCircleChooser
        )
        try {
            angle = ta.getFloat(
                DifficultyCircleChooserStyleable.DifficultyCircleChooser_angle, 6f
            )
            circleDiameter = ta.getDimension(
                DifficultyCircleChooserStyleable.DifficultyCircleChooser_circle_diameter,
                dpToPx(1271f)
            )
            if (ta.hasValue(DifficultyCircleChooserStyleable.DifficultyCircleChooser_start_motion_direction)) {
                startMotionDirection = ta.getInt(
                    DifficultyCircleChooserStyleable.DifficultyCircleChooser_start_motion_direction,
                    START_DIRECTION_LEFT
                )
            }
        } finally {
            ta.recycle()
        }
        // The centre of the circle is at (width / 2, radius), so the top of the circle touches the
        // top edge of the view.
        radius = circleDiameter / 2
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    /**
     * With angle 6 this window is -90..-86. As currentAngle decreases, a later item takes the
     * selection once it is within 4 degrees past the top.
     */
    private fun isNextItemReachable(angle: Float, index: Int): Boolean {
        return angle <= SELECTED_ANGLE + 2 * this.angle / 3
                && angle >= SELECTED_ANGLE
                && index > selectedIndex
    }

    /**
     * This mirrors the check above: with angle 6, an earlier item takes the selection while it
     * lies between -94 and -90.
     */
    private fun isPreviousItemReachable(angle: Float, index: Int): Boolean {
        return angle >= SELECTED_ANGLE - 2 * this.angle / 3
                && angle <= SELECTED_ANGLE
                && index < selectedIndex
    }

    /**
     * Only the intro set counts here, so a running snap animation does not block clicks or steps.
     */
    private fun isAnimating(): Boolean {
        return selectAnimatorSet?.isRunning == true
    }

    /**
     * Snaps from the current position to the angle that puts index on top. Android also calls
     * onAnimationEnd after cancel, so a snap cut short by a newer one still reports onScrollEnded.
     */
    private fun animateToIndex(index: Int) {
        val from = currentAngle
        val to = getTargetAngle(index)
        scrollAnimator?.cancel()
        scrollAnimator = ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener { applyAnimatedAngle(this) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    scrollEventsListener?.onScrollEnded()
                }
            })
            start()
        }
    }

    private fun applyAnimatedAngle(animation: ValueAnimator) {
        currentAngle = animation.animatedValue as Float
        // The selection is left alone here, so the wheel passing other items during a snap cannot
        // change selectedIndex.
        refreshLayout(changeSelectedIndex = false, isClockwiseScroll = false)
    }

    private fun notifySelectionChanged(newIndex: Int) {
        val oldIndex = selectedIndex
        selectedIndex = newIndex
        difficultyViewItemHandler?.onChangeSelectedView(oldIndex, selectedIndex)
    }

    /**
     * selectedIndex changes as the move starts, not when it ends. During the intro the call is
     * ignored.
     */
    private fun selectItem(index: Int) {
        if (!isAnimating()) {
            scrollEventsListener?.onScrollStarted()
            animateToIndex(index)
            notifySelectionChanged(index)
        }
    }

    private fun onItemClicked(index: Int, view: View) {
        if (isEnabled && index != selectedIndex) {
            selectItem(index)
        }
    }

    private fun onItemsShown() {
        // A later showItems, for example after setItems was called again, lays out the views and
        // activates the selection without animating.
        if (selectAnimatorSet == null) {
            playSelectAnimation()
        } else {
            refreshLayout(false, false)
            activateSelectedView(false)
        }
    }

    /**
     * Example with angle 6, selectedIndex 3 and the left direction: the first step decelerates
     * from -135 to -102, then the second step moves to -108, where item 3 is at the top.
     */
    private fun playSelectAnimation() {
        val initialAngle = if (startMotionDirection == START_DIRECTION_LEFT) {
            SELECTED_ANGLE - 45f
        } else {
            SELECTED_ANGLE + 45f
        }
        val startAngle = SELECTED_ANGLE - angle * selectedIndex
        val finishAngle = SELECTED_ANGLE - angle * (selectedIndex +
                if (startMotionDirection == START_DIRECTION_LEFT) -1 else 1)
        selectAnimatorSet = AnimatorSet().apply {
            playSequentially(
                createAngleAnimator(initialAngle, finishAngle).apply {
                    interpolator = DecelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            activateSelectedView(true)
                        }
                    })
                },
                createAngleAnimator(finishAngle, startAngle).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            scrollEventsListener?.onScrollEnded()
                        }
                    })
                }
            )
            start()
        }
    }

    private fun createAngleAnimator(from: Float, to: Float): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).apply {
            // Both intro steps last 500 ms. They place views directly and leave currentAngle
            // untouched, because setItems already set it to the final value.
            duration = 500
            addUpdateListener { updateItemPositions(this) }
        }
    }

    private fun updateItemPositions(animation: ValueAnimator) {
        items.forEachIndexed { index, item ->
            placeOnCircle(item, index * angle + animation.animatedValue as Float)
        }
        delimiters.forEachIndexed { index, item ->
            placeOnCircle(item, index * angle + angle / 2 + animation.animatedValue as Float)
        }
    }

    private fun layoutDelimiters() {
        // Divider i lies between item i and item i + 1.
        var angle = currentAngle + this.angle / 2
        delimiters.forEach { view ->
            placeOnCircle(view, angle)
            angle += this.angle
        }
    }

    private fun layoutItems(changeSelectedIndex: Boolean, isClockwiseScroll: Boolean) {
        var angle = currentAngle
        items.forEachIndexed { index, item ->
            if (changeSelectedIndex) {
                // The direction decides which neighbour may take the selection, so only items
                // moving toward the top can be selected.
                if (isClockwiseScroll && isPreviousItemReachable(angle, index)
                    || !isClockwiseScroll && isNextItemReachable(angle, index)
                ) {
                    notifySelectionChanged(index)
                }
            }
            placeOnCircle(item, angle)
            angle += this.angle
        }
    }

    /**
     * At -90, cos is 0 and sin is -1, so the view is centred horizontally with translationY 0 and
     * rotation 0. At 0 its centre is radius to the right at height radius, turned 90 degrees.
     */
    private fun placeOnCircle(view: View, angle: Float) {
        val dx = radius * Math.cos(Math.toRadians(angle.toDouble())) +
                width / 2 - view.width / 2
        val dy = radius + radius * Math.sin(Math.toRadians(angle.toDouble()))
        view.translationX = dx.toFloat()
        view.translationY = dy.toFloat()
        view.rotation = 90 + angle
    }

    private fun refreshLayout(changeSelectedIndex: Boolean, isClockwiseScroll: Boolean) {
        // Kotlin's % keeps the sign of the dividend, so -450 becomes -90 and negative angles stay
        // negative.
        currentAngle %= 360f
        layoutItems(changeSelectedIndex, isClockwiseScroll)
        layoutDelimiters()
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipPath?.let {
            canvas.clipPath(it)
        }
        super.dispatchDraw(canvas)
    }

    fun isNextItemAvailable(): Boolean {
        val nextItemIndex = selectedIndex + 1
        return nextItemIndex < items.size
    }

    fun isPreviousItemAvailable(): Boolean {
        val previousItemIndex = selectedIndex - 1
        return previousItemIndex >= 0
    }

    fun moveNextItemToTop() {
        if (isNextItemAvailable()) {
            val index = selectedIndex + 1
            selectItem(index)
        }
    }

    fun movePreviousItemToTop() {
        if (isPreviousItemAvailable()) {
            val index = selectedIndex - 1
            selectItem(index)
        }
    }

    /**
     * Whichever of the two axis values has the larger magnitude is used. A positive value moves to
     * the previous item.
     */
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        if (event == null) {
            return super.onGenericMotionEvent(null)
        }
        return if (event.action == MotionEvent.ACTION_SCROLL) {
            val y = event.getAxisValue(MotionEvent.AXIS_HSCROLL)
            val x = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
            val scroll = if (Math.abs(y) > Math.abs(x)) y else x
            // Each whole unit moves one item, and values below 1 do nothing. Every step updates
            // selectedIndex at once and cancels the previous snap, so a value of 3 moves three
            // items with one final animation.
            repeat(abs(scroll).toInt()) {
                if (scroll > 0) {
                    movePreviousItemToTop()
                } else {
                    moveNextItemToTop()
                }
            }
            true
        } else {
            super.onGenericMotionEvent(event)
        }
    }

    /**
     * Taps pass through to the children's click listeners. Only a horizontal move of more than
     * touchSlop from the down point turns the gesture into a drag handled by onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = if (!isEnabled) {
        false
    } else when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            dragging = false
            touchDownX = event.x
            false
        }

        MotionEvent.ACTION_MOVE -> if (dragging) {
            true
        } else if (abs(event.x - touchDownX) > touchSlop) {
            dragging = true
            scrollAnimator?.cancel()
            scrollEventsListener?.onScrollStarted()
            touchDownX = 0f
            // onTouchEvent never received the down event, so angle tracking starts from this
            // point.
            lastTouchX = event.x
            lastTouchY = event.y
            true
        } else {
            false
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            dragging = false
            touchDownX = 0f
            scrollEventsListener?.onScrollEnded()
            false
        }

        else -> false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Touches are consumed but ignored while the intro runs.
        if (isAnimating()) {
            return true
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = x
                lastTouchY = y
                scrollAnimator?.cancel()
            }

            MotionEvent.ACTION_MOVE -> {
                val prevTouchAngle = getTouchAngle(lastTouchX, lastTouchY)
                val currentTouchAngle = getTouchAngle(x, y)
                // asin only gives right-half angles from -90 to 90. On the left the real angle is
                // 180 minus that, so the difference is negated there. For example, in the right
                // half a move from -60 to -54 adds 6 and turns the wheel clockwise with the
                // finger.
                val deltaAngle = if ((getTouchQuadrant(x, y) == 1) || (getTouchQuadrant(x, y) == 4))
                    currentTouchAngle - prevTouchAngle
                else
                    prevTouchAngle - currentTouchAngle
                val newAngle = currentAngle + deltaAngle
                // A move that would carry the wheel past the first or last item is dropped without
                // updating the last touch, so the next move is measured from the last accepted
                // point.
                if (newAngle in minAngle..maxAngle) {
                    // Because y points down, a growing angle turns the wheel clockwise on screen.
                    val isClockwiseScroll = newAngle > currentAngle
                    currentAngle = newAngle
                    refreshLayout(changeSelectedIndex = true, isClockwiseScroll)

                    lastTouchX = x
                    lastTouchY = y
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to whichever item took the selection during the drag.
                animateToIndex(selectedIndex)
            }

            else -> return true
        }
        return true
    }

    /**
     * Replaces every current divider view. The number of dividers is not tied to the number of
     * items.
     */
    fun setDelimiters(list: List<View>) {
        delimiters.forEach {
            removeView(it)
        }
        delimiters.clear()
        list.forEach {
            delimiters.add(it)
            addView(it)
        }
    }

    /**
     * Reads angle, so it must run after the attributes are read. With 5 items and angle 6,
     * minAngle is -114. With no items, minAngle is above maxAngle and every drag is rejected.
     * Views are only added here; their positions are set by the next refresh or by the intro.
     */
    fun setItems(list: List<View>, selectedIndex: Int) {
        items.forEach {
            removeView(it)
        }
        items.clear()
        this.selectedIndex = selectedIndex
        itemCount = list.size
        minAngle = (itemCount - 1) * -angle + SELECTED_ANGLE
        currentAngle = getTargetAngle(this.selectedIndex)
        list.forEachIndexed { index, item ->
            item.setOnClickListener { onItemClicked(index, it) }
            items.add(item)
            addView(item)
        }
    }

    fun setScrollEventsListener(scrollEventsListener: ScrollListener) {
        this.scrollEventsListener = scrollEventsListener
    }

    fun showItems() {
        // onItemsShown is run through runOnPreDraw; placement depends on the view's width.
        runOnPreDraw {
            onItemsShown()
        }
    }

    companion object {

        /**
         * Top of the circle in screen coordinates, where sin is -1.
         */
        private const val SELECTED_ANGLE = -90f

        private const val START_DIRECTION_LEFT = 0
    }
}
