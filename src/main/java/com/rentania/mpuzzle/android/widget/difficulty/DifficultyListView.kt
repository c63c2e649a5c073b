/*
 * Shows difficulty levels as a horizontal ViewPager carousel with the chosen level centred. Text
 * on the other items is shrunk and faded, and a crown view fades in or out while scrolling.
 * setLevels fills the data, creates the adapter on its first call and rebinds attached items on
 * later calls, then sizes the centre slot to the widest item. Swipes, taps and
 * setSelectedLevelIndex all reach changeSelection, which restyles the old and new items and stores
 * selectedLevelIndex. The selection listener is called from onPageSelected.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyLevelChooser.InteractionListener
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ViewUtils2

class DifficultyListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DifficultyLevelChooser {

    /**
     * These getters look the view up in the inflated layout on every access.
     */
    private val viewPager: ViewPager get() = findViewById(R.id.viewPager)
    private val selectedItemSpace: View get() = findViewById(R.id.selectedItemSpace)
    private val itemSelectedCrown: View get() = findViewById(R.id.itemSelectedCrown)

    /**
     * Filled in place by setLevels. The adapter reads it directly for the page count and the page
     * items.
     */
    private val levels = ArrayList<DifficultyLevel>()
    /**
     * Width and height of the item with the longest title, or (0, 0) until levels are set. It
     * sizes the centre slot and the side padding.
     */
    private var maxItemSize: Pair<Int, Int> = Pair(0, 0)
    private var selectedLevelIndex = 0
    private var selectionListener: ((DifficultyLevel) -> Unit)? = null
    private var interactionListener: InteractionListener? = null

    /**
     * Throws IndexOutOfBoundsException while levels is empty.
     */
    fun getSelectedLevel(): DifficultyLevel = levels[selectedLevelIndex]

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.dialog_difficulty_selection_list, this, true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The side padding depends on the view width, so it is recomputed whenever the size
        // changes.
        updatePadding()
    }

    override fun setInteractionListener(listener: InteractionListener) {
        interactionListener = listener
    }

    override fun setLevels(newLevels: List<DifficultyLevel>) {
        levels.clear()
        levels.addAll(newLevels)

        // The adapter and page listener are created only once. This adapter keeps the default
        // getItemPosition, so notifyDataSetChanged leaves existing pages in place; attached items
        // are therefore found by their index tag and rebound by hand.
        if (viewPager.adapter == null) {
            viewPager.adapter = createPagerAdapter()
            viewPager.addOnPageChangeListener(createPageChangeListener())
        } else {
            newLevels.forEach { level ->
                val item = viewPager.findViewWithTag<View>(level.index) ?: return@forEach
                bindLevel(item, level)
            }
            viewPager.adapter?.notifyDataSetChanged()
        }
        // Every page stays attached, so findViewWithTag can reach any level item during scroll
        // effects and selection changes.
        viewPager.offscreenPageLimit = newLevels.size
        // Measured again because the longest title may have changed.
        maxItemSize = getMaxItemSize()
        ViewUtils2.setSize(selectedItemSpace, getItemWidth(maxItemSize), getItemHeight(maxItemSize))
        updatePadding()
    }

    override fun setOnSelectedLevelChangeListener(listener: (DifficultyLevel) -> Unit) {
        selectionListener = listener
    }

    override fun setSelectedLevelIndex(index: Int) {
        // When changing currentItem fires onPageSelected, changeSelection has already stored the
        // index, so the next call sees equal indices and returns. Without an adapter nothing
        // fires, and the next call applies the change.
        viewPager.currentItem = index
        changeSelection(index, selectedLevelIndex)
    }

    private fun getItemWidth(size: Pair<Int, Int>): Int = size.first
    private fun getItemHeight(size: Pair<Int, Int>): Int = size.second

    // Measures the item built for the level with the longest title
    private fun getMaxItemSize(): Pair<Int, Int> {
        // A spare item is inflated with tag 0 and measured with UNSPECIFIED specs, so it takes its
        // natural size. With no levels the result is (0, 0).
        val maxLabelView = levels.maxByOrNull { it.title.length }?.let { maxLevel ->
            inflateLevelItem(0, maxLevel)
        }
        maxLabelView?.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return Pair(maxLabelView?.measuredWidth ?: 0, maxLabelView?.measuredHeight ?: 0)
    }

    private fun getTextColor(selected: Boolean): Int {
        val colorRes = if (selected) {
            R.color.difficulty_slider_view_text_color
        } else {
            R.color.difficulty_list_view_text_color
        }
        return ContextCompat.getColor(context, colorRes)
    }

    private fun updatePadding() {
        // Centres the current page, and the item width is halved with integer division. For
        // example, width 1080 and item width 301 give 540 - 150 = 390 on each side.
        val sidePadding = (width / 2.0f - getItemWidth(maxItemSize) / 2).toInt()
        viewPager.setPadding(sidePadding, 0, sidePadding, 0)
    }

    /**
     * While scrolling from index toward index + 1, a crowned current level fades its crown from 1
     * to 0, whatever the next level is. If only the next level has a crown, it fades from 0 to 1;
     * otherwise alpha is 0. For example, offset 0.25 when leaving a crowned level gives 0.75.
     */
    private fun getCrownAlpha(index: Int, positionOffset: Float): Float {
        val level = levels[index]
        return if (level.hasCrown)
            lerpRange(1f..0f, positionOffset)
        else {
            val nextLevel = levels.getOrNull(index + 1) ?: return 0f
            if (!nextLevel.hasCrown) return 0f
            return lerpRange(0f..1f, positionOffset)
        }
    }

    /**
     * Linear interpolation: offset 0 gives start and 1 gives end. For example, 1f..0.72f at 0.5
     * gives 0.86.
     */
    private fun lerpRange(range: ClosedFloatingPointRange<Float>, positionOffset: Float): Float {
        return range.start + (range.endInclusive - range.start) * positionOffset
    }

    /**
     * The text of the leaving item moves toward the side scale and alpha, and the text of the
     * arriving item moves back to full size. At offset 0.5 both sit at scale 0.86 and alpha 0.7.
     */
    private fun updateScrollEffects(position: Int, positionOffset: Float) {
        val scaleOut = lerpRange(1f..LAST_ITEM_SCALE, positionOffset)
        val scaleIn = lerpRange(LAST_ITEM_SCALE..1f, positionOffset)
        val alphaOut = lerpRange(1f..LAST_ITEM_ALPHA, positionOffset)
        val alphaIn = lerpRange(LAST_ITEM_ALPHA..1f, positionOffset)

        viewPager.findViewWithTag<View?>(position)?.let { item ->
            item.findViewById<TextView?>(R.id.level_text)?.let { tv ->
                setViewScale(tv, scaleOut, alphaOut)
            }
        }
        viewPager.findViewWithTag<View?>(position + 1)?.let { item ->
            item.findViewById<TextView?>(R.id.level_text)?.let { tv ->
                setViewScale(tv, scaleIn, alphaIn)
            }
        }
        itemSelectedCrown.alpha = getCrownAlpha(position, positionOffset)
    }

    /**
     * Only the icon and the text colour change. An in-progress level keeps its progress bar, and
     * its icon is left as it is.
     */
    private fun updateLevelItem(index: Int, selected: Boolean) {
        val level = levels[index]
        viewPager.findViewWithTag<View>(index)?.let { item ->
            val iconView = item.findViewById<ImageView?>(R.id.level_image)
            when {
                level.isCompleted -> iconView?.setImageResource(
                            if (selected) R.drawable.green_check
                            else R.drawable.brown_check
                    )

                !level.isInProgress -> {
                    iconView?.setImageResource(
                            if (selected) R.drawable.difficulty_list_view_dot_active
                            else R.drawable.difficulty_slider_view_dot
                    )
                }
            }
        }
        viewPager.findViewWithTag<View>(index)?.let { item ->
            item.findViewById<TextView>(R.id.level_text)?.let { tv ->
                tv.setTextColor(getTextColor(selected))
            }
        }
    }

    /**
     * Selection is read from the view's tag, so the tag must be set before binding. An in-progress
     * level shows the progress bar instead of the icon. Otherwise the icon is a check if the level
     * is completed and a dot if not, in the active colour when selected.
     */
    private fun bindLevel(view: View, level: DifficultyLevel) {

        val isSelected = view.tag == selectedLevelIndex
        view.findViewById<TextView>(R.id.level_text).let { tv ->
            tv.text = level.title
            if (isSelected) {
                setViewScale(tv, 1f, 1f)
            } else {
                setViewScale(tv, LAST_ITEM_SCALE, LAST_ITEM_ALPHA)
            }
            tv.setTextColor(getTextColor(isSelected))
        }
        if (level.isInProgress) {
            view.findViewById<FloatProgressBar>(R.id.progress).let {
                it.visibility = View.VISIBLE
                it.progress = level.progress
                view.findViewById<ImageView>(R.id.level_image).visibility = View.GONE
            }
        } else {
            view.findViewById<ImageView>(R.id.level_image).let { iconImage ->
                view.findViewById<FloatProgressBar>(R.id.progress).visibility = View.GONE
                iconImage.visibility = View.VISIBLE

                iconImage.setImageResource(
                        when {
                            level.isCompleted -> if (isSelected) R.drawable.green_check else R.drawable.brown_check
                            else -> if (isSelected) R.drawable.difficulty_list_view_dot_active else R.drawable.difficulty_slider_view_dot
                        }
                )
            }
        }
    }

    private fun setViewScale(view: View, scale: Float, alpha: Float) {
        ViewUtils2.setScale(view, scale)
        view.alpha = alpha
    }

    /**
     * Items are keyed by their index tag, which every findViewWithTag lookup depends on. A tap
     * restyles through changeSelection first; setting currentItem then fires onPageSelected, which
     * finds equal indices but still notifies the selection listener.
     */
    private fun inflateLevelItem(index: Int, level: DifficultyLevel): View {
        val item = View.inflate(context, R.layout.portrait_level_selection_item, null)
        item.tag = index
        item.setOnClickListener { view ->
            changeSelection(view.tag as Int, selectedLevelIndex)
            viewPager.currentItem = selectedLevelIndex
        }
        bindLevel(item, level)

        return item
    }

    private fun changeSelection(newIndex: Int, oldIndex: Int) {
        // Equal indices are a no-op, so a selection that has already been applied is not restyled
        // twice.
        if (newIndex == oldIndex) return
        // With no levels the items are left alone, but the index is still stored.
        if (levels.isNotEmpty()) {
            updateLevelItem(oldIndex, false)
            updateLevelItem(newIndex, true)
        }
        selectedLevelIndex = newIndex
    }

    private fun createPageChangeListener() = object : ViewPager.SimpleOnPageChangeListener() {
        // Tracks whether a drag is under way, so each drag gives one start and one end. Settling
        // counts as the end, just as idle does.
        private var isInteraction = false
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            updateScrollEffects(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            changeSelection(position, selectedLevelIndex)
            selectionListener?.invoke(getSelectedLevel())
        }

        override fun onPageScrollStateChanged(state: Int) {
            val newState = (state == ViewPager.SCROLL_STATE_DRAGGING)
            if (isInteraction == newState) return
            isInteraction = newState
            if (newState) {
                interactionListener?.onInteractionStart()
            } else {
                interactionListener?.onInteractionEnd()
            }
        }
    }

    private fun createPagerAdapter() = object : PagerAdapter() {
        // The view returned by instantiateItem serves as its own page key.
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        override fun getCount(): Int = levels.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = inflateLevelItem(position, levels[position])
            container.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }
    }

    companion object {
        private const val LAST_ITEM_ALPHA = 0.4F
        private const val LAST_ITEM_SCALE = 0.72F
    }
}
