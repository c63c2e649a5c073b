/*
 * Handles the dialog's text edits and send requests.
 */
package feedback

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface FeedbackPresenter: MvpView<FeedbackView> {
	fun handleFeedbackTextChange(feedback: String)
	fun handleSend(rating: Int, feedback: String)
}
