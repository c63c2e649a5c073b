/*
 * A puzzle list adapter that keeps an add-button row at the top and, when enabled, inserts date
 * header rows wherever an item's label changes. Headers are inserted into mData after a clear and
 * after puzzles are added, while the load placeholders get only the button. Binding and view
 * creation handle the two extra row types and pass every other type to PuzzleListAdapter.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.jaldavo.sdk.internal.ListItem2.ListItemType
import app.feed.FeedItem

class DateGroupAdapter(context: Context) : PuzzleListAdapter(context) {
    /**
     * Only insertMissingDates reads this flag, so changing it does not add or remove rows that
     * already exist.
     */
    private var insertDates: Boolean = false

    private fun addButtonItem(list: MutableList<FeedItem>) {
        // BUTTON_ADD item at position 0
        list.add(0, FeedItem(ListItemType.BUTTON_ADD))
    }

    /**
     * For [BUTTON_ADD with a null label, A "Mon", B "Mon", C "Tue"], A differs from the empty
     * start label, j steps back so i becomes 0, and a "Mon" header goes there. The loop then
     * passes the button, A and B, and puts a "Tue" header right before C, giving [DATE Mon,
     * BUTTON_ADD, A, B, DATE Tue, C].
     */
    private fun insertMissingDates() {
        if (insertDates) {
            var label = ""
            var i = 0
            while (i < mData.size) {
                val item = mData[i]
                val dateLabel = item.label
                // An existing DATE row becomes the current label, so items after it with the same
                // date get no second header.
                if (item.type == ListItemType.DATE) {
                    label = item.dateLabel
                }

                // An item with a null label never starts a group, and the comparison ignores case,
                // so "Mon" and "MON" share one header.
                if (null != dateLabel && !label.equals(dateLabel, ignoreCase = true)) {
                    var j = i - 1
                    // add the date header before buttons
                    while (j >= 0 && mData[j].type == ListItemType.BUTTON_ADD) {
                        i = j
                        j--
                    }

                    insertDateItem(i, dateLabel)
                    label = dateLabel
                }
                // After an insert at i, this step lands on the row that was shifted down by one.
                // That row's label now matches, so no duplicate header is added.
                i++
            }
        }
    }

    private fun insertDateItem(i: Int, label: String) {
        val groupItem = FeedItem(ListItemType.DATE).apply {
            dateLabel = label
        }
        mData.add(i, groupItem)
        notifyItemInserted(i)
    }

    fun setInsertDates(value: Boolean) {
        this.insertDates = value
    }

    override fun clearItems() {
        super.clearItems()

        // add the button and insert dates
        addButtonItem(mData)
        insertMissingDates()
        notifyDataSetChanged()
    }

    override fun addLoadPlaceholders() {
        super.addLoadPlaceholders()

        // add the button to the placeholders
        addButtonItem(mLoadPlaceholders)
    }

    override fun onBindViewHolder(
        hold: ViewHolder, position: Int
    ) {
        val item = getItem(position)

        when (item.type) {
            ListItemType.DATE -> {
                val dateHolder: DateHeaderViewHolder = hold as DateHeaderViewHolder
                dateHolder.bind(item)
            }

            ListItemType.BUTTON_ADD -> {
                val buttonHolder: ButtonAddViewHolder = hold as ButtonAddViewHolder
                buttonHolder.bind(listener)
            }

            else -> super.onBindViewHolder(hold, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val context = parent.context

        // viewType is read as a ListItemType ordinal, and a value outside values() throws
        // ArrayIndexOutOfBoundsException.
        return when (ListItemType.values()[viewType]) {
            ListItemType.BUTTON_ADD -> ButtonAddViewHolder.create(context, parent)
            ListItemType.DATE -> DateHeaderViewHolder.create(context, parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun addPuzzles(data: List<ProjectEntity>) {
        super.addPuzzles(data)
        insertMissingDates()
    }
}
