/*
 * Base for mission card holders: it keeps the item and the parent, gets the context and a lazy
 * inflater from the parent, and declares the view, refresh, hide and show members each card
 * supplies.
 */
package brisalia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.missions.RewardType
import mission.item.MissionItem

abstract class MissionItemHolder<T : MissionItem>(
    val item: T,
    val parent: ViewGroup,
) {

    val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    val context: Context get() = parent.context

    abstract val view: View

    open fun animateContent() = Unit
    abstract fun hideContent()
    abstract fun refresh()
    abstract fun showContent()

    /**
     * Magnet rewards use the magnet border, and any other reward type falls back to the coin
     * border.
     */
    protected fun rewardBorderRes(rewardType: RewardType): Int = when (rewardType) {
        RewardType.MAGNETS -> DrawableResourceIds.magnet_border_small
        else -> DrawableResourceIds.coin_border_small
    }
}
