/*
 * Exposes the accepted and bought states as Observable streams, along with offer coins, auto-show
 * availability and a way to record when the offer was shown.
 */
package offers.noads

import io.reactivex.Observable

interface VelnoNixState {
    val velnoNixAccepted: Observable<Boolean>
    val velnoNixBoughtObservable: Observable<Boolean>
    val offerCoins: Int

    fun isAutoShowAvailable(): Boolean

    fun setVelnoNixAccepted(isAccepted: Boolean)
    fun setOfferShownTime()
}
