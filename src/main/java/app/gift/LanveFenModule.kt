/*
 * Creates the presenter and router for the LanveFen dialog from the scope, fragment, gift state
 * and product code fixed at construction. Each call returns a new instance.
 */
package app.gift

import app.daily.navigation.DailyRouter
import app.lanvefen.LanveFenPresenter
import app.lanvefen.LanveFenPresenterImpl
import app.lanvefen.LanveFenRouter
import app.lanvefen.LanveFenRouterImpl
import app.mvp.members.GiftState
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope

class LanveFenModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: BaseDialogFragment,
    private val giftState: GiftState,
    private val productCode: String
) {

    /**
     * All constructor values and arguments go in by name, so the presenter's parameter order does
     * not matter here.
     */
    fun provideLanveFenPresenter(
        dbPackagesRepository: SocialPuzzleStore,
        lanveFenRouter: LanveFenRouter,
        dailyInteractor: DailyInteractor
    ): LanveFenPresenter = LanveFenPresenterImpl(
        coroutineScope = coroutineScope,
        giftState = giftState,
        productCode = productCode,
        dbPackagesRepository = dbPackagesRepository,
        lanveFenRouter = lanveFenRouter,
        dailyInteractor = dailyInteractor
    )

    /**
     * The router gets the module's fragment; since the presenter method accepts any
     * LanveFenRouter, a router built here can be passed straight into it.
     */
    fun provideLanveFenRouter(dailyRouter: DailyRouter): LanveFenRouter =
        LanveFenRouterImpl(fragment, dailyRouter)
}
