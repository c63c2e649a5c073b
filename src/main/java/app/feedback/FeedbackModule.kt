/*
 * Supplies the feedback presenter by pairing the module's coroutine scope with the API servers it
 * is given.
 */
package app.feedback

import com.evrito.api.ApiServers
import feedback.FeedbackPresenter
import feedback.FeedbackPresenterImpl
import kotlinx.coroutines.CoroutineScope

class FeedbackModule(
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Each call creates a new presenter instance.
     */
    fun provideFeedbackDialogPresenter(evritoApi: ApiServers): FeedbackPresenter {
        return FeedbackPresenterImpl(coroutineScope, evritoApi)
    }
}
