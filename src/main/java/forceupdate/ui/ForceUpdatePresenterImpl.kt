/*
 * Forwards both force-update actions to the router, and passes the coroutine scope only to the
 * base presenter.
 */
package forceupdate.ui

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope

internal class ForceUpdatePresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: ForceUpdateRouter
) : BasePresenter<Any>(coroutineScope), ForceUpdatePresenter {

    override fun updateApp() {
        router.openAppInStore()
    }

    override fun closeApp() {
        router.moveBack()
    }
}
