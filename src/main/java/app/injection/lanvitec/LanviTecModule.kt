/*
 * Builds the objects the LanviTec dialog's injection graph asks for: an extended presenter and a
 * coin counter. The coroutine scope passed to the module is held and handed to every
 * ExtendedLanviTecPresenter it creates. The presenter provider's CoinsCounter parameter has the
 * same type that provideTopbarHelper returns.
 */
package app.injection.lanvitec

import audio.MusicManager2
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecPresenter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is fixed for the module's lifetime, so all presenters built by one module instance
 * share it and run their coroutines in it.
 */
class LanviTecModule(
    private val coroutineScope: CoroutineScope,
) {

    /**
     * Declared as the LanviTecPresenter interface, so callers see only that interface even
     * though the extended presenter is built. Arguments are passed by position and must follow the
     * ExtendedLanviTecPresenter constructor order.
     */
    fun provideExtendedLanviTecPresenter(
        billingSystem: BillingSystem,
        downloadManager: PackDownloadManager3,
        lanviTec: LanviTec,
        lanviTecAnalyticsManager: LanviTecTracker,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        coinsManager: CoinsManager,
        topBarHelper: CoinsCounter,
        musicManager: MusicManager2,
    ): LanviTecPresenter = ExtendedLanviTecPresenter(
        coroutineScope,
        billingSystem,
        downloadManager,
        lanviTec,
        lanviTecAnalyticsManager,
        evritoAnalyticsManager,
        coinsManager,
        topBarHelper,
        musicManager
    )


    /**
     * Each call builds a new CoinsPresenter for the given activity, passing
     * coinsManager.coinsCount as read at the moment this provider runs.
     */
    fun provideTopbarHelper(
        activity: MainActivity,
        coinsManager: CoinsManager
    ):CoinsCounter = CoinsPresenter(activity, coinsManager.coinsCount)

}
