/*
 * Declares the injection entry point that fills in a FeedbackDialog's dependencies.
 */
package app.feedback

import feedback.FeedbackDialog

interface FeedbackComponent {
    fun inject(fragment: FeedbackDialog)
}
