/*
 * Routes by dismissing the given dialog fragment; moveDaily dismisses it first and then hands the
 * package id to the daily router.
 */
package app.lanvefen

import app.daily.navigation.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class LanveFenRouterImpl(private val fragment: BaseDialogFragment, private val dailyRouter: DailyRouter) : LanveFenRouter {
    override fun exit() {
        fragment.dismiss()
    }

    override fun moveDaily(packageId: String) {
        fragment.dismiss()
        dailyRouter.moveDaily(packageId)
    }
}
