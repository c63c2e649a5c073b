/*
 * Receives view attachment plus fly-start and per-icon fly-end events from the animation.
 */
package conversion.reward

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ConversionNewRewardPresenter : MvpView<ConversionNewRewardView> {

	fun onRewardIconsSetFlyStart()

	fun onRewardIconFlyEnd(position: Int, size: Int)

}
