/*
 * Lays out registered TableItem views as a grid of horizontal LinearLayout rows inside a
 * TableLayout. addItem only stores items; nothing is placed until updateTable runs. updateTable
 * can first resize the table's width, then rebuilds every row from the visible items.
 * distributeItems assigns each item a grid cell by sort type, filling from the bottom row upward,
 * and populate adds the rows top to bottom. The rows, columns and item width are read once from
 * attributes, and setSortType takes effect on the next updateTable.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import com.jaldavo.sdk.internal.Styleable
import androidx.core.view.children

class TableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    private var rows = 0
    private var columns = 0
    private var itemWidth = 0f
    /**
     * Every added item, visible or not, in insertion order; the grid is rebuilt from this list
     * each time.
     */
    private val items = arrayListOf<TableItem>()
    private var sortType = SortType.UNDEFINED
    /**
     * Indexed [row][column] with row 0 at the top; null marks an empty cell.
     */
    private var grid: Array<Array<TableItem?>> = emptyArray()

    init {
        readAttributes(context, attrs)
    }

    /**
     * Item views are taken out of their rows first so they lose their old parent and can be added
     * to new rows later.
     */
    private fun removeAllItems() {
        for (view in children) {
            if (view is LinearLayout) {
                view.removeAllViews()
            }
        }
        removeAllViews()
    }

    private fun createRow(): LinearLayout {
        val row = LinearLayout(context)
        // With weightSum equal to columns and a weight of 1 per item, each item takes 1/columns of
        // the row even when the row is not full.
        row.weightSum = columns.toFloat()
        row.orientation = LinearLayout.HORIZONTAL

        if (columns == 1) {
            row.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        } else {
            row.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            when (sortType) {
                // UNDEFINED keeps the row's default gravity.
                SortType.LEFT_UP -> row.gravity = Gravity.LEFT
                SortType.RIGHT_UP -> row.gravity = Gravity.RIGHT
                else -> {
                }
            }
        }
        return row
    }

    private fun populate(items: List<TableItem>) {
        removeAllItems()
        // Hidden items get no cell at all, so later items move up to fill the gap.
        val visibleItems = items.filter { it.view.visibility == View.VISIBLE }
        distributeItems(visibleItems)
        // In multi-column mode a width of 0 lets the weights split the row; a single column wraps
        // content instead. One params object is shared by every item view.
        val width = if (columns == 1) LayoutParams.WRAP_CONTENT else 0
        val params = LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT, 1f)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        grid.forEach { rowItems ->
            val row = createRow()
            addView(row)
            rowItems.forEach {
                // Empty cells add nothing, leaving their share of the row blank.
                it?.let {
                    row.addView(it.view, params)
                }
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.TableView)
        try {
            // All three default to 0 when not set.
            rows = typedArray.getInt(Styleable.TableView_rows, 0)
            columns = typedArray.getInt(Styleable.TableView_columns, 0)
            itemWidth = typedArray.getDimension(Styleable.TableView_itemWidth, 0f)
        } finally {
            typedArray.recycle()
        }
    }

    private fun distributeItems(items: List<TableItem>) {
        // Each visible item needs a cell, so the visible count is expected to fit in rows*columns.
        grid = Array(rows) { arrayOfNulls<TableItem?>(columns) }
        items.forEachIndexed { i, item ->
            val col: Int
            val row: Int
            // Example with rows 2, columns 3 and LEFT_UP: item 4 gets row 1, col 1, which lands in
            // grid[0][1], the top row.
            when (sortType) {
                SortType.LEFT_UP -> {
                    col = i % columns
                    row = i / columns
                }
                SortType.RIGHT_UP -> {
                    // Mirrors the columns: with 3 columns, items 0, 1, 2 go to columns 2, 1, 0,
                    // and item 3 starts the next row at column 2.
                    col = columns - i % columns - 1
                    row = i / columns
                }
                SortType.UNDEFINED -> {
                    col = i % columns
                    row = i / columns
                }
            }
            // Rows are filled from the bottom up
            grid[rows - row - 1][col] = item
        }
    }

    fun addItem(item: TableItem) {
        items.add(item)
    }

    /**
     * Returns the first item with a matching key, or null.
     */
    fun getItemByKey(key: String): TableItem? = items.firstOrNull { it.key == key }

    fun getVisibleItemsCount(): Int {
        return items.count { it.view.visibility == View.VISIBLE }
    }

    fun setSortType(sortType: SortType) {
        this.sortType = sortType
    }

    /**
     * Call this after adding items or changing visibility or sort type. Existing layoutParams are
     * expected, as for an inflated view.
     */
    fun updateTable() {
        if (itemWidth > 0) {
            val params = layoutParams
            // Example: 4 columns of 80px set the width to 320.
            params.width = (columns * itemWidth).toInt()
            layoutParams = params
        }
        populate(items)
    }
}
