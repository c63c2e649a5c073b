/*
 * Sends the rating and feedback text to the shop server with RxJava and reports the result to the
 * attached FeedbackView. The request runs on the io scheduler and delivers its result on the main
 * thread. Any failure, whether an unsuccessful response or a stream error, hides the loading state
 * and shows an error.
 */
package feedback

import app.errors.ErrorConsumer
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.api.ApiServers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FeedbackPresenterImpl(
	coroutineScope: CoroutineScope,
	private val evritoApi: ApiServers
) : BasePresenter<FeedbackView>(coroutineScope), FeedbackPresenter {
	
	/**
	 * Holds the latest send request so that detachView can cancel it.
	 */
	private var disposable: Disposable? = null
	
	override fun detachView() {
		super.detachView()
		disposable?.dispose()
	}
	
	override fun handleFeedbackTextChange(feedback: String) {
		// Empty text hides send and shows cancel instead.
		view?.setSendEnabled(feedback.isNotEmpty())
	}
	
	override fun handleSend(
		rating: Int,
		feedback: String
	) {

		view?.showLoading()
		disposable =
			evritoApi.shopServer.rateItFeedback(rating, feedback)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						if (it.isSuccess()) {
							// On success the dialog closes first, and only then is its parent
							// fragment told.
							view?.close()
							view?.onSendFeedback()
						} else {
							view?.hideLoading()
							view?.showError()
						}
					},
					ErrorConsumer {
						view?.hideLoading()
						view?.showError()
					}
				)
	}
	
}
