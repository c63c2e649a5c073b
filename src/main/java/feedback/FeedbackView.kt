package feedback

/**
 * Driven by the presenter. On success, close runs before onSendFeedback.
 */
interface FeedbackView  {
	fun showError()
	fun showLoading()
	fun hideLoading()
	fun close()
	fun onSendFeedback()
	fun setSendEnabled(isEnabled: Boolean)
}
