/*
 * Lets DiffUtil compare two leaderboard lists. Rows of different kinds never match, players match
 * by id, arrows by direction and separators by isFirst. A player row counts as changed when its
 * group boundary flags differ.
 */
package leaderboard2

import androidx.recyclerview.widget.DiffUtil

class ItemsDiffCallback(
    private val oldList: List<LeaderboardItem>,
    private val newList: List<LeaderboardItem>,
): DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is PlayerItem && newItem is PlayerItem -> {
                // Only id and the two group flags are compared here. A player whose other fields
                // change while these three stay equal is reported as unchanged and is not rebound
                // by the diff.
                oldItem.id == newItem.id &&
                        oldItem.isFirstInGroup == newItem.isFirstInGroup &&
                        oldItem.isLastInGroup == newItem.isLastInGroup
            }
            oldItem is ArrowItem && newItem is ArrowItem ->
                oldItem.direction == newItem.direction
            oldItem is LeaderboardSeparator && newItem is LeaderboardSeparator ->
                oldItem.isFirst == newItem.isFirst
            else -> false
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is PlayerItem && newItem is PlayerItem ->
                oldItem.id == newItem.id
            oldItem is ArrowItem && newItem is ArrowItem ->
                oldItem.direction == newItem.direction
            oldItem is LeaderboardSeparator && newItem is LeaderboardSeparator ->
                oldItem.isFirst == newItem.isFirst
            else -> false
        }
    }

    /**
     * Every changed row gets payload 0. The adapter's player binding treats this as an unknown
     * payload and does a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = 0

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
