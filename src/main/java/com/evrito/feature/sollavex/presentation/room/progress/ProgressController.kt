/*
 * Lays out progress steps in a horizontal or vertical LinearLayout, shifts the binding root so the
 * current step sits at the screen's center, and draws connector lines between steps. The init
 * block inflates every step first. It then waits for the next pre-draw, when positions and sizes
 * are measured, before centering and drawing lines. refreshItem re-renders a single step and
 * redraws the lines after the following pre-draw. The container's orientation, read on every
 * access, decides which axis margins, centering and lines use. Clicks from item views are
 * forwarded through itemClickListener.
 */
package com.evrito.feature.sollavex.presentation.room.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.rentania.utils.getResDimenPixel
import com.jaldavo.sdk.internal.LinesProgressBinding
import sollavex.SollaVexDimens
import sollavex.SollaVexDrawables

/**
 * Builds one item view per entry in progressContainer, centers the current item on screen and
 * draws the connecting lines into vb.linesContainer once layout has run.
 */
internal class ProgressController(
    val itemsData: List<ProgressItemData>,
    val vb: LinesProgressBinding,
    val screenRoot: ViewGroup,
    val context: Context,
    val layoutInflater: LayoutInflater
) {

    /**
     * Kept in the same order as itemsData and as the children of progressContainer;
     * positionInitialLevel indexes the children and refreshItem indexes this list by that shared
     * order.
     */
    val items = mutableListOf<ProgressItemView>()
    /**
     * Each item's lambda reads this at click time, so assigning it after construction still works;
     * while it is null, clicks do nothing.
     */
    var itemClickListener: ((ProgressItemData) -> Unit)? = null

    init {
        populateItems()

        var currentItemIndex = itemsData.indexOfFirst { it.isCurrent }
        // No current item: center on the last one.
        if (currentItemIndex == -1) {
            currentItemIndex = items.size - 1
        }

        // Before layout, every view's x, y, width and height are zero; doOnPreDraw runs once after
        // measuring, so centering and line lengths use real values.
        screenRoot.doOnPreDraw {
            positionInitialLevel(currentItemIndex)
            updateShadows()
        }
    }

    private fun populateItems() {
        // Clearing first keeps the container's children one-to-one with items.
        vb.progressContainer.removeAllViews()
        itemsData.forEach { itemData ->
            val item = createItemView(itemData)
            applyMargins(item)

            vb.progressContainer.addView(item.view)
            items.add(item)
        }
    }

    private fun applyMargins(item: ProgressItemView) {
        // ProgressItemData is a plain class, so == compares by reference: only the object that is
        // itemsData.last() counts as last.
        val isItemLast = item.data == itemsData.last()

        // Example, a horizontal row of three with the second current: the first gets end and top
        // margins, the second only an end margin, and the third only a top margin; in a vertical
        // column every item except the last gets a bottom margin.
        val marginEnd = if (isHorizontal && !isItemLast) {
            context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_m_r)
        } else {
            0
        }

        val marginBottom = if (isHorizontal || isItemLast) {
            0
        } else {
            context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_m_b)
        }

        val marginTop = if (!isHorizontal || item.data.isCurrent) {
            0
        } else {
            context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_m_t)
        }

        // The cast relies on the view having been inflated against progressContainer, which gives
        // it LinearLayout params.
        val layoutParams = item.view.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, marginTop, marginEnd, marginBottom)
    }

    private fun updateShadows() {
        // Removing old lines first means repeated calls from init and from every refreshItem never
        // stack duplicate lines.
        vb.linesContainer.removeAllViews()
        if(isHorizontal) {
            addHorizontalShadows()
        } else {
            addVerticalShadows()
        }
    }

    private fun addVerticalShadows() {
        val shadowSizeHorTop =
            context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_shadow_t)
        val shadowSizeHorBottom =
            context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_shadow_b)
        // With no current step, a single line runs from the first item's bottom, minus the bottom
        // shadow, to the last item's top, plus the top shadow.
        val current = items.firstOrNull { it.data.isCurrent }
        if (current == null) {
            val first = items.first()
            val bottomLine = createVerticalLine(
                first.view.y + first.view.height - shadowSizeHorBottom,
                items.last().view.y + shadowSizeHorTop
            )
            vb.linesContainer.addView(bottomLine)

            return
        }

        // The line below the current step runs from its bottom edge to the last item; it is
        // skipped when the current step is last.
        if (current != items.last()) {
            val bottomLine =
                createVerticalLine(
                    current.view.y + current.view.height,
                     items.last().view.y + shadowSizeHorTop
                )
            vb.linesContainer.addView(bottomLine)
        }
        // Example: the first item at y=0 with height 100, bottom shadow 10, and the current item
        // at y=300 give a line at y=90 that is 210 tall.
        if (current != items.first()) {
            val firstItem = items.first()
            val topLine = createVerticalLine(
                firstItem.view.y + firstItem.view.height - shadowSizeHorBottom,
                current.view.y
            )
            vb.linesContainer.addView(topLine)
        }
    }

    /**
     * The line gets an absolute y and a height of toY minus fromY, truncated to an int; FIT_XY
     * stretches the drawable to fill that height while the width wraps it.
     */
    private fun createVerticalLine(fromY: Float, toY: Float): View {
        val drawable =
            ContextCompat.getDrawable(context, SollaVexDrawables.decor_event_progress_line_vertical)

        val line = ImageView(context)
        line.setImageDrawable(drawable)
        line.scaleType = ImageView.ScaleType.FIT_XY
        line.y = fromY

        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = (toY - fromY).toInt()

        val lp = FrameLayout.LayoutParams(width, height)
        lp.leftMargin = line.context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_line_m_l)
        line.layoutParams = lp

        return line
    }

    /**
     * Same scheme as the vertical case, but along x, with one shadow size trimming both ends.
     */
    private fun addHorizontalShadows() {
        val shadowSizeHor =
            context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_shadow_h)

        val current = items.firstOrNull { it.data.isCurrent }
        if (current == null) {
            val first = items.first()
            val bottomLine = createHorizontalLine(
                first.view.x + first.view.width - shadowSizeHor,
                items.last().view.x + shadowSizeHor
            )
            vb.linesContainer.addView(bottomLine)

            return
        }

        if (current != items.last()) {
            val bottomLine =
                createHorizontalLine(current.view.x + current.view.width, items.last().view.x + shadowSizeHor)
            vb.linesContainer.addView(bottomLine)
        }
        if (current != items.first()) {
            val firstItem = items.first()
            val topLine = createHorizontalLine(
                firstItem.view.x + firstItem.view.width - shadowSizeHor,
                current.view.x
            )
            vb.linesContainer.addView(topLine)
        }
    }

    private fun createHorizontalLine(fromX: Float, toX: Float): View {
        val drawable =
            ContextCompat.getDrawable(context, SollaVexDrawables.decor_event_progress_line_horizontal)

        val line = ImageView(context)
        line.setImageDrawable(drawable)
        line.scaleType = ImageView.ScaleType.FIT_XY
        line.x = fromX

        // Example: fromX 90.7 and toX 300 give a width of 209, because toInt truncates 209.3.
        val width = (toX - fromX).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        val lp = FrameLayout.LayoutParams(width, height)
        lp.topMargin =
            line.context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_line_m_t)
        line.layoutParams = lp
        return line
    }

    private fun createItemView(data: ProgressItemData): ProgressItemView {
        // Each item gets its own lambda, which forwards to whatever itemClickListener holds at
        // click time.
        return ProgressItemView(data, vb.progressContainer, context, layoutInflater).also {
            it.setClickListener { itemData ->
                itemClickListener?.invoke(itemData)
            }
        }
    }

    fun getItem(itemData: ProgressItemData): ProgressItemView {
        // Matches by reference; the !! throws if itemData is not one of the objects in itemsData.
        return items.firstOrNull { it.data == itemData }!!
    }

    val isHorizontal: Boolean
        get() = vb.progressContainer.orientation == LinearLayout.HORIZONTAL

    /**
     * The offset is the screen center minus the item's center, measured from the item's position
     * inside progressContainer. Example: width 1080 gives a center of 540; an item at x=700, 100
     * wide, has a center of 750, so translationX is -210. The !! throws if currentIndex has no
     * child.
     */
    fun positionInitialLevel(currentIndex: Int) {
        val currentView = vb.progressContainer.getChildAt(currentIndex)!!
        val container = vb.root
        val screenRoot = screenRoot
        if (isHorizontal) {
            val containerCenterX = screenRoot.width / 2f
            val currentItemCenterX = currentView.x + currentView.width / 2f

            container.translationX = containerCenterX - currentItemCenterX
        } else {
            val containerCenterY = screenRoot.height / 2f
            val currentItemCenterY = currentView.y + currentView.height / 2f

            container.translationY = containerCenterY - currentItemCenterY
        }
    }

    fun refreshItem(itemData: ProgressItemData) {
        // Treats index as 1-based, so index 1 maps to items[0]. Margins are reapplied because a
        // change in isCurrent changes which margins apply.
        items[itemData.index - 1].apply {
            refresh()
            applyMargins(this)
        }.also {
            // New sizes and margins only move views after the next layout, so lines are redrawn at
            // the following pre-draw.
            vb.root.doOnPreDraw {
                updateShadows()
            }
        }
    }
}
