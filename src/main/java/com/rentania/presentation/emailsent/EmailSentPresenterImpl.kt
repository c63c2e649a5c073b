/*
 * Presenter that fetches the stored email from the repository when a view attaches and passes it
 * to that view.
 */
package com.rentania.presentation.emailsent

import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmailSentPresenterImpl(
    coroutineScope: CoroutineScope,
    private val repository: RegisterEmailRepository,
): BasePresenter<EmailSentView>(coroutineScope), EmailSentPresenter {

    /**
     * Each attach launches its own fetch in the coroutine scope given at construction.
     */
    override fun attachView(view: EmailSentView) {
        super.attachView(view)

        coroutineScope.launch {
            // The result may be null, which showEmail accepts.
            val email = repository.getEmail()
            // The view may already be detached when the email arrives
            this@EmailSentPresenterImpl.view?.showEmail(email)
        }
    }
}
