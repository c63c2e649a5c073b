/*
 * Builds a row or column of progress item views from a list of items, centers the strip on the
 * current item and draws line images between the items. The constructor does all the setup. init
 * adds one view per item to progressContainer. Then, in the screenRoot layout callback, it shifts
 * binding.root so the current item is centered and adds line ImageViews to linesContainer based on
 * where the items were laid out. The orientation of progressContainer decides which margins,
 * centering axis and lines are used, and item clicks are passed to a listener that can be set at
 * any time.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemView
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData

class DecorProgressController(
    private val items: List<ProgressItemData>,
    private val binding: LinesProgressBinding,
    private val screenRoot: ViewGroup,
    private val context: Context,
    private val layoutInflater: LayoutInflater
) {
    /**
     * Kept in the same order as items and as the children of progressContainer, so an index into
     * items is also a child index for centerOnIndex.
     */
    private val itemViews = mutableListOf<ProgressItemView>()
    /**
     * dispatchItemSelected reads this at click time, so it may be set or cleared after
     * construction; while it is null, clicks are dropped.
     */
    private var itemClickListener: ((ProgressItemData) -> Unit)? = null

    init {
        populateItems()

        // Uses the index of the first item flagged current; if no item is flagged, the last item
        // is centered instead, e.g. five items with none current gives index 4.
        val currentPosition = items.indexOfFirst { it.isCurrent }.takeIf { it != -1 } ?: itemViews.size - 1

        // Centering and line placement read child x, y, width and height, so they run in this
        // callback rather than directly in init.
        screenRoot.whenLaidOut {
            centerOnIndex(currentPosition)
            addShadows()
        }
    }

    /**
     * Draws a line from the first item to the last, split around the current item so that no line
     * crosses it. With shadowH 10, the first item at x 0 with width 100, the last item at x 400
     * and no current item, one line spans 90 to 410, reaching shadowH into both end items.
     */
    private fun addHorizontalShadows() {
        val shadowH = context.getDimenPixelSize(R.dimen.decor_event_room_progress_item_shadow_h).toFloat()
        // first() and last() throw on an empty list, so at least one item is required.
        val firstItem = itemViews.first()
        val lastItem = itemViews.last()
        val currentItem = itemViews.find { it.step.isCurrent }

        if (currentItem == null) {
            binding.linesContainer.addView(
                createHorizontalLine(
                    from = firstItem.view.x + firstItem.view.width - shadowH,
                    to = lastItem.view.x + shadowH
                )
            )
        } else {
            // Trailing segment runs from the current item's right edge to the last item; it is
            // skipped when the current item is the last one.
            if (currentItem != lastItem) {
                binding.linesContainer.addView(
                    createHorizontalLine(
                        from = currentItem.view.x + currentItem.view.width,
                        to = lastItem.view.x + shadowH
                    )
                )
            }
            // Leading segment runs from the first item to the current item's left edge; it is
            // skipped when the current item is the first one.
            if (currentItem != firstItem) {
                binding.linesContainer.addView(
                    createHorizontalLine(
                        from = firstItem.view.x + firstItem.view.width - shadowH,
                        to = currentItem.view.x
                    )
                )
            }
        }
    }

    /**
     * Uses the same split as addHorizontalShadows on the y axis, with separate insets: the line
     * starts shadowB above the first item's bottom and ends shadowT below the last item's top.
     */
    private fun addVerticalShadows() {
        val shadowT = context.getDimenPixelSize(R.dimen.decor_event_room_progress_item_shadow_t).toFloat()
        val shadowB = context.getDimenPixelSize(R.dimen.decor_event_room_progress_item_shadow_b).toFloat()
        val firstItem = itemViews.first()
        val lastItem = itemViews.last()
        val currentItem = itemViews.find { it.step.isCurrent }

        if (currentItem == null) {
            binding.linesContainer.addView(
                createVerticalLine(
                    from = firstItem.view.y + firstItem.view.height - shadowB,
                    to = lastItem.view.y + shadowT
                )
            )
        } else {
            if (currentItem != lastItem) {
                binding.linesContainer.addView(
                    createVerticalLine(
                        from = currentItem.view.y + currentItem.view.height,
                        to = lastItem.view.y + shadowT
                    )
                )
            }
            if (currentItem != firstItem) {
                binding.linesContainer.addView(
                    createVerticalLine(
                        from = firstItem.view.y + firstItem.view.height - shadowB,
                        to = currentItem.view.y
                    )
                )
            }
        }
    }

    private fun addShadows() {
        if (isHorizontal) addHorizontalShadows()
        else addVerticalShadows()
    }

    /**
     * Returns an ImageView stretched by FIT_XY and placed at absolute x from; its width is (to -
     * from) truncated to Int, e.g. 90 to 410.5 gives 320.
     */
    private fun createHorizontalLine(from: Float, to: Float): View {
        val drawable = ContextCompat.getDrawable(context, R.drawable.decor_event_progress_line_horizontal)
        val horizontalLine = ImageView(context).apply {
            setImageDrawable(drawable)
            scaleType = ImageView.ScaleType.FIT_XY
            x = from
            layoutParams = FrameLayout.LayoutParams(
                (to - from).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.getDimenPixelSize(R.dimen.decor_event_room_progress_line_m_t)
            }
        }

        return horizontalLine
    }

    /**
     * Vertical counterpart: placed at absolute y from, with height (to - from) truncated to Int
     * and a left margin instead of a top margin.
     */
    private fun createVerticalLine(from: Float, to: Float): View {
        val drawable = ContextCompat.getDrawable(context, R.drawable.decor_event_progress_line_vertical)
        val verticalLine = ImageView(context).apply {
            setImageDrawable(drawable)
            scaleType = ImageView.ScaleType.FIT_XY
            y = from
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, (to - from).toInt()
            ).apply {
                leftMargin = context.getDimenPixelSize(R.dimen.decor_event_room_progress_line_m_l)
            }
        }

        return verticalLine
    }

    private fun populateItems() {
        // Clears earlier children so that child indexes line up with itemViews.
        binding.progressContainer.removeAllViews()
        items.forEach { itemData ->
            val itemView = createItemView(itemData)
            applyMargins(itemView)
            binding.progressContainer.addView(itemView.view)
            itemViews += itemView
        }
    }

    /**
     * In a horizontal strip, every item except the last gets a right gap, and every item except
     * the current one gets a top margin. In a vertical strip, only a bottom gap is added after
     * every item except the last. isLast compares by equality, so an item equal to the last item
     * also gets no trailing gap.
     */
    private fun applyMargins(itemView: ProgressItemView) {
        val isLast = itemView.step == items.last()
        val mRight = if (isHorizontal.not() || isLast) 0
        else context.getDimenPixelSize(R.dimen.decor_event_room_progress_item_m_r)
        val mBottom = if (isHorizontal || isLast) 0
        else context.getDimenPixelSize(R.dimen.decor_event_room_progress_item_m_b)
        val mTop = if (isHorizontal.not() || itemView.step.isCurrent) 0
        else context.getDimenPixelSize(R.dimen.decor_event_room_progress_item_m_t)
        (itemView.view.layoutParams as LinearLayout.LayoutParams).setMargins(0, mTop, mRight, mBottom)
    }

    private fun createItemView(data: ProgressItemData): ProgressItemView {
        // Clicks are routed through dispatchItemSelected so they reach whichever listener is set
        // at the moment of the click.
        val itemView = ProgressItemView(data, binding.progressContainer, context, layoutInflater).apply {
            setOnClick {
                dispatchItemSelected(it)
            }
        }
        return itemView
    }

    /**
     * Matches each view's step by equality and throws if no view holds that item.
     */
    fun findItemView(itemData: ProgressItemData): ProgressItemView =
        itemViews.find { it.step == itemData }!!

    /**
     * Read from progressContainer on every access, so a changed orientation affects any later
     * centering and line drawing.
     */
    val isHorizontal: Boolean
        get() = binding.progressContainer.orientation == LinearLayout.HORIZONTAL

    /**
     * Translates binding.root so the child's center lands on screenRoot's center along the active
     * axis. With screenRoot width 1080 and a child at x 900 with width 200, translationX is 540 -
     * 1000 = -460.
     */
    fun centerOnIndex(currentIndex: Int) {
        val current = binding.progressContainer.getChildAt(currentIndex)

        if (isHorizontal) {
            val desiredCenterX = screenRoot.width / 2f
            val childCenterX = current.x + current.width / 2f
            binding.root.translationX = desiredCenterX - childCenterX
        } else {
            val desiredCenterY = screenRoot.height / 2f
            val childCenterY = current.y + current.height / 2f
            binding.root.translationY = desiredCenterY - childCenterY
        }
    }

    fun setItemClickListener(listener: ((ProgressItemData) -> Unit)?) {
        this.itemClickListener = listener
    }

    private fun dispatchItemSelected(item: ProgressItemData) {
        itemClickListener?.invoke(item)
    }
}
