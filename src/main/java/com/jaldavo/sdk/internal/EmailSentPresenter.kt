/*
 * Shows the stored email on an attached view. Attaching starts a coroutine in the presenter scope
 * that reads the email from the repository and passes it to the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class EmailSentPresenter(
    coroutineScope: CoroutineScope,
    private val repository: AccountStorage
) : BasePresenter<EmailListener>(coroutineScope), CloseableChannel {

    override fun attachView(view: EmailListener) {
        super.attachView(view)
        presenterScope().launchCoroutine {
            val email = repository.getEmail()
            // The view is nullable, so a view that is absent when the load finishes simply does
            // not receive the email.
            this@EmailSentPresenter.view?.onEmailChanged(email)
        }
    }
}
