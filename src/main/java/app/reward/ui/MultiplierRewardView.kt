/*
 * Reward card for a multiplier that shows the ratio on its icon and the duration as whole hours
 * followed by a short hours suffix.
 */
package app.reward.ui

import reward.MultiplierReward
import app.ui.binding3.TalmeTroCardBinding

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.rentania.mpuzzle.android.StringResourceIds

import java.util.concurrent.TimeUnit

class MultiplierRewardView(
    reward: MultiplierReward,
    parent: ViewGroup
) : RewardView<MultiplierReward>(reward, parent) {

    private val binding: TalmeTroCardBinding = TalmeTroCardBinding.inflate(getInflater(), parent, true)

    init {
        view.id = ViewCompat.generateViewId()
        binding.root.id = ViewCompat.generateViewId()
        binding.icon.multiplier = reward.multiplier.ratio
        // toHours truncates, so a duration of 5,400,000 ms shows as 1 followed by the suffix, and
        // 7,200,000 ms shows as 2.
        binding.valueText.text = TimeUnit.MILLISECONDS.toHours(reward.multiplier.duration).toString() + context.getString(StringResourceIds.timer_view_hours_ultrashort)
    }

    override val view: View
        get() = binding.root
    override val icon: View
        get() = binding.icon
    override val iconRes
        get() = -1
}
