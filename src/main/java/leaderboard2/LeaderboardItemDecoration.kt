/*
 * Spaces the leaderboard rows and paints a background behind each player group. getItemOffsets
 * adds padding before the first row, after the last row, around group edges and below arrow rows.
 * onDraw runs before the rows are drawn: it finds the topmost and bottommost attached player row
 * of each result type and paints that type's background between them. Both methods read the
 * PlayerItem stored by PlayerViewHolder, so they depend on each row having been bound.
 */
package leaderboard2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.TournamentResultType
import leaderboard2.LeaderboardAdapter.LeagueViewHolder
import leaderboard2.LeaderboardAdapter.PlayerViewHolder

class LeaderboardItemDecoration(
        topSpace: Int,
        bottomSpace: Int,
        private val groupTopSpace: Int,
        private val groupBottomSpace: Int,
        private val groupCornersOffset: Int,
        private val arrowBottomSpace: Int,
        private val upGroupBg: Drawable,
        private val sameGroupBg: Drawable,
        private val downGroupBg: Drawable,
) : RecyclerView.ItemDecoration() {

    private val topSpace = topSpace
    private val bottomSpace = bottomSpace

    private fun drawGroupBackground(
        groupBg: Drawable,
        firstView: View,
        lastView: View,
        canvas: Canvas,
        parent: RecyclerView
    ) {
        // These casts hold because onDraw passes only views whose holder is a PlayerViewHolder.
        val firstViewHolder = parent.getChildViewHolder(firstView) as PlayerViewHolder
        val lastViewHolder = parent.getChildViewHolder(lastView) as PlayerViewHolder
        // Uses y, which includes animation translation, so the background follows moving rows. For
        // example, with y 100 the top is 100 minus groupTopSpace for a group's first row. If the
        // group continues above this row, the top is only groupCornersOffset higher.
        val groupBgTop = firstView.y.toInt() - if (firstViewHolder.item.isFirstInGroup) {
            groupTopSpace
        } else {
            groupCornersOffset
        }
        // Example: y 400, height 80, and the group's last row with groupBottomSpace 16 gives a
        // bottom of 496.
        val groupBgBottom = lastView.y.toInt() + lastView.height + if (lastViewHolder.item.isLastInGroup) {
            groupBottomSpace
        } else {
            groupCornersOffset
        }
        // The horizontal bounds come from the first row only.
        groupBg.setBounds(firstView.left, groupBgTop, firstView.right, groupBgBottom)
        groupBg.draw(canvas)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Layout position 0 and the last position counted by state.itemCount get the outer list
        // spacing.
        val childPosition = parent.getChildLayoutPosition(view)
        if (childPosition == 0) {
            outRect.top += topSpace
        }
        if (childPosition == state.itemCount - 1) {
            outRect.bottom += bottomSpace
        }
        // Reading item requires a bound holder, because the lateinit property throws when it is
        // read unset.
        when (val viewHolder = parent.getChildViewHolder(view)) {
            is PlayerViewHolder -> {
                if (viewHolder.item.isFirstInGroup) {
                    outRect.top += groupTopSpace
                }
                if (viewHolder.item.isLastInGroup) {
                    outRect.bottom += groupBottomSpace
                }
            }
            is LeagueViewHolder -> {
                // This assigns rather than adds, so for an arrow row it replaces any bottom offset
                // set above, including bottomSpace on the last row.
                outRect.bottom = arrowBottomSpace
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount

        // Determine first and last ViewHolder for each group.
        var minStartUp = Int.MAX_VALUE
        // The min trackers start at Int.MAX_VALUE, so any row can become a start. The max trackers
        // start at 0, so a row whose bottom is at or above the list's top never becomes an end,
        // and such a group is not drawn.
        var startUpView: View? = null
        var maxStartUp = 0
        var endUpView: View? = null

        var minStartSame = Int.MAX_VALUE
        var startSameView: View? = null
        var maxStartSame = 0
        var endSameView: View? = null

        var minStartDown = Int.MAX_VALUE
        var startDownView: View? = null
        var maxStartDown = 0
        var endDownView: View? = null

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Arrow and separator rows are skipped, so only player rows form groups.
            val viewHolder = parent.getChildViewHolder(child) as? PlayerViewHolder ?: continue
            when (viewHolder.item.resultType) {
                TournamentResultType.UP -> {
                    if (child.top < minStartUp) {
                        minStartUp = child.top
                        startUpView = child
                    }
                    if (child.bottom > maxStartUp) {
                        maxStartUp = child.bottom
                        endUpView = child
                    }
                }
                TournamentResultType.SAME -> {
                    if (child.top < minStartSame) {
                        minStartSame = child.top
                        startSameView = child
                    }
                    if (child.bottom > maxStartSame) {
                        maxStartSame = child.bottom
                        endSameView = child
                    }
                }
                TournamentResultType.DOWN -> {
                    if (child.top < minStartDown) {
                        minStartDown = child.top
                        startDownView = child
                    }
                    if (child.bottom > maxStartDown) {
                        maxStartDown = child.bottom
                        endDownView = child
                    }
                }
            }
        }

        // Draw backgrounds behind ViewHolders.
        if (startUpView != null && endUpView != null) {
            // Groups are painted in the order up, same, down, so where bounds overlap a later
            // background covers an earlier one.
            drawGroupBackground(
                upGroupBg,
                startUpView,
                endUpView,
                canvas,
                parent
            )
        }
        if (startSameView != null && endSameView != null) {
            drawGroupBackground(
                sameGroupBg,
                startSameView,
                endSameView,
                canvas,
                parent
            )
        }
        if (startDownView != null && endDownView != null) {
            drawGroupBackground(
                downGroupBg,
                startDownView,
                endDownView,
                canvas,
                parent
            )
        }
    }
}
