/*
 * Operations the presenter calls on the dialog: cards in and out, reward flies, closing.
 */
package conversion.reward

import app.offers.conversion.ConversionRewardType

interface ConversionNewRewardView {

	fun exit()

	fun initCards(rewards: List<RewardItem>)

	fun showCards(onEnd: () -> Unit)

	fun hideCards()

	fun startRewardFly(type: ConversionRewardType, onEnd: () -> Unit)

}
