/*
 * Sets the spacing around feed cells in a RecyclerView whose adapter must be a FeedAdapter. Grid
 * cells get half a divider on each side so that neighbours add up to one full divider. The first
 * rowsCount positions get the wider start divider on the left instead. In the BEST_* feeds, DATE
 * headers get their own top and left spacing, and in BEST_NEWEST the start divider is skipped when
 * the first item is a header. All dimensions are read once, when the decoration is built.
 */
package app.feed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleGridProvider
import com.rentania.utils.AppContext
import Xi.Dimens

class FeedItemDecoration2(
    private val context: Context,
    private val spanCountProvider: PuzzleGridProvider,
    private val feedType: FeedType
) : RecyclerView.ItemDecoration() {

    /**
     * Half of the item divider, truncated to whole pixels after the division.
     */
    private val itemDividerHalf: Int = (AppContext.getInstance().getDimension(context, Dimens.feed_item_divider) / 2).toInt()
    private val startDivider: Int = AppContext.getInstance().getDimension(context, Dimens.feed_start_divider).toInt()
    private val btnFilterTopDivider: Int = AppContext.getInstance().getDimension(context, Dimens.feed_item_divider_btn_filter_top).toInt()
    private val dateFirstDivider: Int = AppContext.getInstance().getDimension(context, Dimens.feed_item_divider_date_first).toInt()
    private val dateMiddleDivider: Int = AppContext.getInstance().getDimension(context, Dimens.feed_item_divider_date_middle).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets.
        if (position != RecyclerView.NO_POSITION) {
            val adapter = parent.adapter as FeedAdapter
            val item = adapter.getItem(position)

            // A valid position means the list is non-empty, so index 0 exists.
            val item0 = adapter.getItem(0)

//            need set first divider only for date cells
            if (feedType == FeedType.BEST_NEWEST
                || feedType == FeedType.BEST_WEEK
                || feedType == FeedType.BEST_ALLTIME
                || feedType == FeedType.BEST_MONTH) {
                if (item.type == FeedItem.ItemType.DATE) {
                    // Headers at position 0 or 1 take the first-date left spacing and later ones
                    // take the middle spacing. Only top and left are set here, so right and bottom
                    // stay zero.
                    val leftDiv = if (position == 0 || position == 1) dateFirstDivider else dateMiddleDivider
                    outRect.top = itemDividerHalf
                    outRect.left = leftDiv
                }
            }

            if (item.type == FeedItem.ItemType.BUTTON_ADD
                || item.type == FeedItem.ItemType.PUZZLE
                || item.type == FeedItem.ItemType.BUTTON_EMPTY
                || item.type == FeedItem.ItemType.LOAD_PLACEHOLDER){
                outRect.right = itemDividerHalf
                outRect.bottom = itemDividerHalf
                outRect.top = itemDividerHalf
                outRect.left = itemDividerHalf

                if (feedType == FeedType.BEST_NEWEST
                    || feedType == FeedType.BEST_WEEK
                    || feedType == FeedType.BEST_ALLTIME
                    || feedType == FeedType.BEST_MONTH) {
//                    first eleents may be date headers
                    if (feedType == FeedType.BEST_NEWEST) {
                        if (item0.type != FeedItem.ItemType.DATE) {
                            // With rowsCount 3, positions 0 to 2 get startDivider on the left and
                            // position 3 keeps itemDividerHalf. When item0 is a DATE header, this
                            // block leaves every cell at the half divider.
                            if (position < spanCountProvider.rowsCount)
                                outRect.left = startDivider
                            else
                                outRect.left = itemDividerHalf
                        }
                    }
                    // Also runs for BEST_NEWEST while load placeholders are visible, applying the
                    // start divider even when item0 is a header.
                    if (feedType == FeedType.BEST_WEEK
                        || feedType == FeedType.BEST_ALLTIME
                        || feedType == FeedType.BEST_MONTH
                        || adapter.isLoadPlaceholdersVisible) {
                        if (position < spanCountProvider.rowsCount)
                            outRect.left = startDivider
                    }
                }
                else if (feedType == FeedType.MY_PUZZLES) {
                    if (position < spanCountProvider.rowsCount)
                        outRect.left = startDivider
                }
                else {
                    if (position < spanCountProvider.rowsCount)
                        outRect.left = startDivider
                }
            }
        }
    }
}
