/*
 * Inflates a reward card attached to the parent, gives it a fresh view ID and fills it with the
 * reward's icon and amount, showing one view and hiding the other.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.BrineTixCardBinding
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class RewardViewHolder2(private val reward: TypedValue2, parent: ViewGroup) :
  RewardViewHolder<TypedValue2>(reward, parent) {
  private val binding = BrineTixCardBinding.inflate(layoutInflater, parent, true)

  init {
    view.id = Ids.generateViewId()
    // getType runs during init but reads only the constructor's reward property, which is already
    // set by then.
    binding.rewardIcon.setImageResource(getType())
    binding.rewardAmount.text = reward.value.amount.toString()
    binding.shownView.visibility = View.VISIBLE
    binding.hiddenView.visibility = View.GONE
  }

  /**
   * Returns a drawable resource rather than a type code; the when is exhaustive over both reward
   * types.
   */
  override fun getType(): Int =
      when (reward.type) {
        RewardType10.COINS -> Drawables.coin_border
        RewardType10.MAGNETS -> Drawables.magnet_border
      }

  override val view: View
    get() = binding.root

  val imageView: ImageView
    get() = binding.rewardIcon
}
