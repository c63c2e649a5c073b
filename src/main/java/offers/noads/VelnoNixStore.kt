/*
 * Keeps the offer state in memory with Rx subjects and persists only the last-shown time in
 * OffersStorage. Accepting updates the accepted value and also emits true on the bought stream.
 * Auto-show is gated by a 24-hour interval measured from the time that setOfferShownTime last
 * stored.
 */
package offers.noads

import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.TimeUtils
import com.evrito.feature.offerssystem.domain.OffersStorage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class VelnoNixStore(
    val dbPackagesRepository: SocialPuzzleStore,
    val settings: OffersStorage
) : VelnoNixState {
    private val maxShowCount = 8
    private val autoShowIntervalMs = TimeUnit.HOURS.toMillis(24)
    private val coinsPrice = 2000

    /**
     * A BehaviorSubject replays its latest value, starting with false, to new subscribers. The
     * bought stream is a PublishSubject, so only subscribers that are present at acceptance
     * receive the true.
     */
    private val velnoNixAcceptedSubject = BehaviorSubject.createDefault(false)
    override val velnoNixAccepted: Observable<Boolean> get() = velnoNixAcceptedSubject

    private val velnoNixBoughtSubject = PublishSubject.create<Boolean>()
    override val velnoNixBoughtObservable: Observable<Boolean> get() = velnoNixBoughtSubject

    override val offerCoins: Int = 2000

    override fun isAutoShowAvailable(): Boolean {
        return TimeUtils.isMoreMsThan(settings.noAdsLastShownTime, autoShowIntervalMs)
    }

    override fun setVelnoNixAccepted(isAccepted: Boolean) {
        velnoNixAcceptedSubject.onNext(isAccepted)
        if (isAccepted) {
            velnoNixBoughtSubject.onNext(true)
        }
    }

    override fun setOfferShownTime() {
        settings.noAdsLastShownTime = System.currentTimeMillis()
    }
}
