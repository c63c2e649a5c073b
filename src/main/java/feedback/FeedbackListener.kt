/*
 * Implemented by the dialog's parent fragment to learn that feedback was sent.
 */
package feedback

interface FeedbackListener {
	fun onSendFeedback()
}
