package feedback

import app.errors.ErrorConsumer
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.api.ApiServers
import fo.b_2
import kotlinx.coroutines.CoroutineScope
import Sn.a_2
import Tn.c_2

class FeedbackPresenterImpl(
	coroutineScope: CoroutineScope,
	private val evritoApi: ApiServers
) : BasePresenter<FeedbackView>(coroutineScope), FeedbackPresenter {
	
	/**
	 * Holds only the latest send's subscription. Each send replaces it.
	 */
	private var disposable: c_2? = null
	
	override fun detachView() {
		super.detachView()
		disposable?.dispose()
	}
	
	override fun handleFeedbackTextChange(feedback: String) {
		// Any non-empty text enables Send, including whitespace only.
		view?.setSendEnabled(feedback.isNotEmpty())
	}
	
	override fun handleSend(
		rating: Int,
		feedback: String
	) {

		view?.showLoading()
		disposable =
			evritoApi.shopServer.rateItFeedback(rating, feedback)
				.subscribeOn(b_2.io())
				.observeOn(a_2.mainThread())
				.subscribe(
					{
						// A response without isSuccess is handled like a thrown error. The loading
						// overlay is removed, the error is shown, and the dialog stays open for a
						// retry.
						if (it.isSuccess) {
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
