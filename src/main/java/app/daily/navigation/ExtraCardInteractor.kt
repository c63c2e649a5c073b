package app.daily.navigation

import app.model.unlock.UnlockInfo
import io.reactivex.Single

/**
 * Unlocks the extra (bonus) card of a daily puzzle for coins.
 */
interface ExtraCardInteractor {
    /**
     * Whether the player has enough coins for the unlock.
     */
    val isEnoughCoinsForUnlock: Boolean

    /**
     * Unlocks the picture of the given package and image code; emits how it was unlocked.
     */
    fun unlockExtraForCoins(pictureId: Long, packageId: String, imageCode: String): Single<UnlockInfo>
}
