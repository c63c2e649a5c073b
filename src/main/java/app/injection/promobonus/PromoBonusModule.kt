/*
 * Supplies the GarneVia screen's presenter and a coin counter. The scope and gift state given at
 * construction go into every GarneViaPresenterImpl it creates.
 */
package app.injection.promobonus

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import app.mvp.members.GiftState
import kotlinx.coroutines.CoroutineScope
import garnevia.GarneViaPresenter
import garnevia.GarneViaPresenterImpl

class PromoBonusModule(
    private val coroutineScope: CoroutineScope,
    private val giftState: GiftState,
) {

    /**
     * Returns a new implementation behind the GarneViaPresenter interface on each call.
     */
    fun provideGarneViaPresenter(
        topBarHelper: CoinsCounter,
    ): GarneViaPresenter {
        return GarneViaPresenterImpl(
            coroutineScope,
            giftState,
            topBarHelper
        )

    }

    /**
     * Built the same way as the LanviTec module's coin counter.
     */
    fun provideTopBarHelper(
        mainActivity: MainActivity,
        coinsManager: CoinsManager
    ): CoinsCounter = CoinsPresenter(mainActivity, coinsManager.coinsCount)
}
