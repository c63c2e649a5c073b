/*
 * Shows a multiplier reward as an icon with its booster's multiplier and a whole-hours duration
 * label; the binding is inflated straight into parent and its root serves as the view.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup
import java.util.concurrent.TimeUnit

internal class RewardTimerViewHolder(
  reward: MultiplierReward,
  parent: ViewGroup
) : RewardViewHolder<MultiplierReward>(
  reward,
  parent
) {

  private val binding = ItemRewardBinding.inflate(layoutInflater, parent, true)

  init {

    view.id = Ids.generateViewId()
    binding.root.id = Ids.generateViewId()

    binding.icon.setMultiplier(reward.booster.multiplier)
    // toHours truncates, so 5,400,000 ms (1.5 h) shows as 1.
    val duration = TimeUnit.MILLISECONDS.toHours(reward.booster.durationMillis)
    val formatted = context.getString(StringRes.timer_view_hours_ultrashort)
    binding.durationText.text = "$duration$formatted"
  }

  override fun createView(): View {

    return binding.icon
  }

  override fun getType(): Int {
    return -1
  }

  override val view: View
    get() = binding.root
}
