/*
 * Adds an add-button cell at the front of both the real and the placeholder lists. When
 * needDateHeaders is set, it also inserts DATE header rows wherever an item's timeAgoLabel
 * changes. initAdapter adds the button before computing headers, so the header search can step
 * back past button cells and place each header ahead of them. insertData reruns the header pass
 * after each new batch. Binding and holder creation handle BUTTON_ADD and DATE here and pass every
 * other type to the base adapter.
 */
package app.feed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem.ItemType
import app.social.feed.AddButtonHolder
import app.social.feed.DateHeaderHolder
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

class DateHeaderFeedAdapter(context: Context) : FeedAdapter(context) {

    /**
     * Read on every header pass; while false, addDateHeaders changes nothing.
     */
    var needDateHeaders: Boolean = false

    private fun addAddButton(list: MutableList<FeedItem>) {
        list.add(0, FeedItem(ItemType.BUTTON_ADD))
    }

    private fun insertDateHeader(position: Int, label: String) {
        val dateItem = FeedItem(ItemType.DATE)
        dateItem.dateLabel = label
        items.add(position, dateItem)
        notifyItemInserted(position)
    }

    private fun addDateHeaders() {
        if (needDateHeaders) {
            // Label of the most recent header seen. Existing DATE rows refresh it, so a rerun
            // after insertData adds headers only for label groups that have none yet.
            var lastLabel = ""
            var position = 0
            while (position < items.size) {
                val item = items[position]
                val label = item.timeAgoLabel
                if (item.type == ItemType.DATE)
                    lastLabel = item.dateLabel
                // Labels compare ignoring case. Example: [ADD, P1 labelled Today] with no header
                // seen. The back search steps over ADD to index -1 and the header goes in at 0,
                // giving [DATE, ADD, P1]. Position is then set to the header, and the increment
                // moves on to ADD and then to P1, whose label now matches lastLabel.
                if (label != null && !lastLabel.equals(label, true)) {
                    // search for not add button cells
                    var prevInd = position - 1
                    var prevItem: FeedItem?
                    while (prevInd >= 0) {
                        prevItem = items[prevInd]
                        if (prevItem.type != ItemType.BUTTON_ADD)
                            break
                        prevInd--
                    }
                    insertDateHeader(prevInd + 1, label)
                    lastLabel = label
                    position = prevInd + 1
                }
                position++
            }
        }
    }

    override fun initAdapter() {
        super.initAdapter()
        addAddButton(items)
        addDateHeaders()
        notifyDataSetChanged()
    }

    override fun initLoadPlaceholders() {
        super.initLoadPlaceholders()
        addAddButton(placeholderItems)
    }

    override fun insertData(data: List<SoPuzzle>) {
        super.insertData(data)
        addDateHeaders()
    }

    override fun onBindViewHolder(hold: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.type) {
            ItemType.BUTTON_ADD -> (hold as AddButtonHolder).bind(listener)
            ItemType.DATE -> (hold as DateHeaderHolder).bind(item)
            else -> super.onBindViewHolder(hold, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Assumes viewType is an ItemType ordinal; an out-of-range value throws.
        return when(ItemType.values()[viewType]) {
            ItemType.BUTTON_ADD -> AddButtonHolder.create(context, parent)
            ItemType.DATE -> DateHeaderHolder.create(context, parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
