package app.achievements.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.ItemDecoration для добавления отступов между элементами grid-layout.
 *
 * @param columnsCount количество колонок
 * @param commonMarginPx базовый отступ между элементами (пиксели)
 * @param firstRowTopMarginPx отступ сверху первой строки (пиксели); заменяет commonMarginPx
 * @param lastRowBottomMarginPx отступ снизу последней строки (пиксели); заменяет commonMarginPx
 */
class GridSpacingItemDecoration(
    private val columnsCount: Int,
    private val commonMarginPx: Int,
    private val firstRowTopMarginPx: Int,
    private val lastRowBottomMarginPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val model = (parent.adapter as AchievementsListAdapter)
        val totalElements = model.itemCount
        val columnsCount = columnsCount
        // This is totalElements % columnsCount, so columnsCount must be non-zero. Example: 7 items
        // in 3 columns gives remainder 1 and a one-item last row; 6 items gives 0, treated as a
        // full row of 3.
        val remainder = totalElements - (totalElements / columnsCount) * columnsCount
        val lastRowItemsCount = if (remainder > 0) remainder else columnsCount

        // May be NO_POSITION (-1), which is never counted as the first row.
        val childPosition = parent.getChildAdapterPosition(view)
        val isFirstRow = childPosition >= 0 && childPosition < columnsCount
        // With 7 items and 3 columns, position 6 gives 7 - 6 = 1, within 0..1, so it is the last
        // row; position 5 gives 2 and is not.
        val isLastRow = (totalElements - childPosition).let { it in 0..lastRowItemsCount }

        // Each side gets the full margin, so neighbouring items end up 2 × commonMarginPx apart.
        outRect.left = commonMarginPx
        outRect.right = commonMarginPx
        outRect.top = if (isFirstRow) firstRowTopMarginPx else commonMarginPx
        outRect.bottom = if (isLastRow) lastRowBottomMarginPx else commonMarginPx
    }
}
