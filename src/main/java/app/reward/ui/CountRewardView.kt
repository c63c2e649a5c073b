/*
 * Reward card for count-based rewards: the card layout is inflated straight into the parent. The
 * init block then gives the root a fresh id, sets an icon chosen by reward type, shows the count
 * as text, and shows the front group while hiding the back button.
 */
package app.reward.ui

import reward.RewardKind
import reward.TypedValueReward
import app.ui.binding3.BrineTixCardBinding

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.rentania.mpuzzle.android.DrawableResourceIds

class CountRewardView(reward: TypedValueReward, parent: ViewGroup)
    : RewardView<TypedValueReward>(reward, parent) {

    private val binding: BrineTixCardBinding = BrineTixCardBinding.inflate(getInflater(), parent, true)

    init {
        view.id = ViewCompat.generateViewId()
        // iconRes is a getter with no backing field, so reading it from init before its
        // declaration works.
        binding.rewardIcon.setImageResource(iconRes)
        binding.rewardValue.text = reward.value.count.toString()
        binding.frontGroup.visibility = View.VISIBLE
        binding.backButton.visibility = View.GONE
    }

    override val iconRes: Int
        get() = when (reward.type) {
            RewardKind.MAGNETS -> DrawableResourceIds.magnet_border
            RewardKind.COINS -> DrawableResourceIds.coin_border
        }

    override val view: View
        get() = binding.root

    override val icon: View
        get() = binding.rewardIcon

}
