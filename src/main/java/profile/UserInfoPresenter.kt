package profile

import com.rentania.mpuzzle.android.api.UserSession
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Presenter that pushes the current session's market and zaldaren ids to its view.
 */
class UserInfoPresenter constructor(coroutineScope: CoroutineScope) :
    BasePresenter<UserInfoView>(coroutineScope), HelpPagePresenter {

    private fun refreshUserInfo() {
        view?.updateUserInfo(
            UserSession.getInstance().getMarketId(),
            UserSession.getInstance().getZaldarenId()
        )
    }

    override fun attachView(view: UserInfoView) {
        // Must run first: refreshUserInfo reads view, and without one attached the update is
        // skipped.
        super.attachView(view)
        refreshUserInfo()
    }

}
