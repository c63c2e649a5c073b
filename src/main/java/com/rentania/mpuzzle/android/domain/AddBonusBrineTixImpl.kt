/*
 * Applies a bonus reward by dispatching on its runtime type. Value rewards go to the coin or boost
 * manager, multipliers go to the multiplier manager, and an empty reward fetches a showcase image
 * whose picture is then downloaded on the application-wide scope. The network name reaches only
 * the coin and magnet calls. The magnet, multiplier and download calls are tagged with the
 * after-game rewarded-video action, placement or source.
 */
package com.rentania.mpuzzle.android.domain

import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostDataType
import com.rentania.mpuzzle.android.domain.brilalor.ShowcaseItemProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.EmptyBrineTix
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixMultiplierData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.rentania.mpuzzle.android.market.downloader.DownloadSource
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.SingleImageDownloadAnalyticsData
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.RewardedVideoPlacement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddBonusBrineTixImpl(
    private val appCoroutineScope: CoroutineScope,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: TalmeTroManager,
    private val rewardBrilaLorImage: ShowcaseItemProvider,
    private val loadSingleImagePuzzle: LoadProductPictureWithAnalytics
) : AddBonusBrineTix {

    override suspend operator fun invoke(reward: BrineTixData, networkName: String?) {
        // Value rewards whose type is neither COINS nor MAGNETS throw IllegalArgumentException
        // rather than being ignored.
        when (reward) {
            is ValueReward -> when (reward.type) {
                // The value and network name go straight to the coin manager, with no placement
                // tag.
                BrineTixType.COINS -> coinsManager.addBonusReward(reward.value, networkName)
                // The boost kind is written fully qualified because the name BoostType is already
                // aliased to the data enum that tags the action.
                BrineTixType.MAGNETS -> boostsManager.addBoost(
                    type = com.rentania.mpuzzle.android.boosts.BoostType.MAGNET,
                    value = reward.value,
                    actionData = BoostsActionData(
                        action = BoostDataType.RV_AFTER_GAME,
                        network = networkName
                    )
                )
                else -> throw IllegalArgumentException("Unsupported reward type ${reward.type}")
            }

            is BrineTixMultiplierData -> {
                // The network name is not forwarded here, so multiplier rewards carry only the
                // placement.
                talmeTroManager.addMultiplier(
                    value = reward.multiplier,
                    fromLocation = RewardedVideoPlacement.RV_AFTER_GAME
                )
            }

            is EmptyBrineTix -> {
                // Grant an arrow of luck image as a reward and download its picture in the background
                val image = rewardBrilaLorImage.invoke()
                // When no image is provided, nothing is downloaded and the call ends without
                // error.
                image?.let {
                    // Launching on the app scope lets invoke return before the download finishes.
                    // The download is not cancelled along with the caller, and its failures go to
                    // the scope instead of to the caller.
                    appCoroutineScope.launch {
                        loadSingleImagePuzzle(
                            url = image.singlePuzzle.previewUrl,
                            puzzleId = image.singlePuzzle.id.toString(),
                            analyticsData = SingleImageDownloadAnalyticsData(
                                source = DownloadSource.RV_AFTER_GAME
                            )
                        )
                    }
                }
            }
        }
    }
}
