/*
 * Builds a FeedbackComponent from a FeedbackModule that holds a coroutine scope.
 */
package app.feedback

interface FeedbackComponentFactory {
    fun createFeedbackComponent(module: FeedbackModule): FeedbackComponent
}
