/*
 * Pins itemsContainer to the top or bottom of root with a ConstraintSet, then fills it with one
 * ItemSelectorItem per entry of itemsData. A click on an unselected cell goes through
 * onItemSelected, which unselects every cell, selects the clicked one and reports its id to the
 * listener. select(id) marks a cell without clearing the others or notifying anyone.
 */
package itemselector

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.rentania.utils.getResDimenPixel
import com.evrito.feature.sollavex.data.ItemSelectorPosition
import sollavex.SollaVexDimens
import java.io.File

class ItemSelectorView(
    val position: ItemSelectorPosition,
    val itemsData: List<ItemSelectorItemData>,
    val root: ConstraintLayout,
    val itemsContainer: ViewGroup,
    val bg: File,
    val bgSelected: File,
    val context: Context,
    val layoutInflater: LayoutInflater,
) {

    /**
     * Holds the cells in the same order as their views in itemsContainer; clear empties both.
     */
    val items: MutableList<ItemSelectorItem> = ArrayList()

    /**
     * Stays null until setOnSelectListener is called, and clicks before then still change the
     * selection but report nothing.
     */
    private var onSelectListener: ((String) -> Unit)? = null

    /**
     * All setup runs in the constructor, so position and cells are fixed at creation; any children
     * already in itemsContainer are removed before the new cells are added.
     */
    init {
        applyPosition()
        itemsContainer.removeAllViews()
        for (data in itemsData) {
            val item = createItem(data, bg, bgSelected)
            itemsContainer.addView(item.view)
            items.add(item)
        }
    }

    private fun createItem(
        itemData: ItemSelectorItemData,
        backgroundFile: File,
        selectedBackgroundFile: File
    ): ItemSelectorItem {
        val item = ItemSelectorItem(
            id = itemData.id,
            icon = itemData.icon,
            bg = backgroundFile,
            bgSelected = selectedBackgroundFile,
            layoutInflater = layoutInflater
        )
        item.setOnSelectListener { onItemSelected(it) }
        return item
    }

    /**
     * Unselecting every cell first keeps clicks to one selection at a time. For example, with
     * cells a and b and a selected, clicking b unselects both, selects b and passes "b" to the
     * listener.
     */
    private fun onItemSelected(item: ItemSelectorItem) {
        items.forEach { it.unselect() }
        item.select()
        onSelectListener?.invoke(item.id)
    }

    private fun applyPosition() {
        when (position) {
            ItemSelectorPosition.TOP -> applyTopLayout()
            ItemSelectorPosition.BOTTOM -> applyBottomLayout()
        }
    }

    /**
     * Cloning copies root's current constraints, so only the container's left, right and top links
     * and top margin are replaced, and any bottom link already on it stays. The links are keyed by
     * itemsContainer.id.
     */
    private fun applyTopLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        constraintSet.connect(itemsContainer.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(itemsContainer.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(itemsContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        val margin = context.getResDimenPixel(SollaVexDimens.decor_event_room_item_selector_m_t)
        constraintSet.setMargin(itemsContainer.id, ConstraintSet.TOP, margin)
        constraintSet.applyTo(root)
    }

    /**
     * Mirrors applyTopLayout, anchoring the bottom edge and using the bottom margin dimension.
     */
    private fun applyBottomLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        constraintSet.connect(itemsContainer.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(itemsContainer.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(itemsContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        val margin = context.getResDimenPixel(SollaVexDimens.decor_event_room_item_selector_m_b)
        constraintSet.setMargin(itemsContainer.id, ConstraintSet.BOTTOM, margin)
        constraintSet.applyTo(root)
    }

    /**
     * The listener is kept, and afterwards getSelectedItem returns null and select(id) finds
     * nothing.
     */
    fun clear() {
        itemsContainer.removeAllViews()
        items.clear()
    }

    /**
     * Returns null when nothing is selected or the list is empty; otherwise it returns the first
     * selected id in list order.
     */
    fun getSelectedItem(): String? {
        return items.firstOrNull { it.isSelected }?.id
    }

    /**
     * Unlike a click, this leaves other cells selected and skips the listener. With a selected,
     * select("b") marks both, and getSelectedItem still returns "a". An unknown id is ignored.
     */
    fun select(id: String) {
        items.firstOrNull { it.id == id }?.select()
    }

    /**
     * Replaces any earlier listener, so only the latest one is called.
     */
    fun setOnSelectListener(onSelectListener: (String) -> Unit) {
        this.onSelectListener = onSelectListener
    }
}
