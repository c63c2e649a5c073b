package app.di.view

import timber.log.Timber
import app.loginserver.request.SetAgreementArgs
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.ad.provider.ConsentStatus
import com.evrito.api.ApiServers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

class GdprPresenterImpl(
    coroutineScope: CoroutineScope,
    val evritoApi: ApiServers,
) : BasePresenter<Any>(coroutineScope), GdprPresenter {
    override fun clickAgreeButton() {
        // The request runs on the IO scheduler and the response is read on the main thread; success
        // and errors are logged.
        evritoApi.favouriteServer.setAgreement(SetAgreementArgs(ConsentStatus.ALLOWED.internalName))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (resp.isSuccess()) {
                    Timber.d("setAgreement success")
                }
            }, { e ->
                Timber.e(e, "setAgreement failed")
            })
    }
}
