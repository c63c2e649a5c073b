/*
 * Describes one reward card: its type, reward and icon, plus optional display flags and extra
 * icons that default to off or null.
 */
package app.rewardcard

import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward

data class CardData(
    val type: CardType,
    val reward: BrineTixData,
    val icon: CardIcon,
    val showMultipliedValue: Boolean = false,
    val iconFly: CardIcon? = null,
    val showBack: Boolean = false,
    val multiplierCurrencyIcon: CardIcon? = null
) {
    /**
     * Computed on each read; true only when the reward is a ValueReward.
     */
    val needRewardFly: Boolean
        get() = reward is ValueReward
}
