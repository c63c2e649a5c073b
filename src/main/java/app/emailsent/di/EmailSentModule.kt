/*
 * Builds the email-sent presenter from two inputs: the coroutine scope fixed when the module is
 * constructed, and the registration-email repository handed in on each call.
 */
package app.emailsent.di

import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.presentation.emailsent.EmailSentPresenter
import com.rentania.presentation.emailsent.EmailSentPresenterImpl
import kotlinx.coroutines.CoroutineScope

class EmailSentModule(val coroutineScope: CoroutineScope) {
    fun providePresenter(repository: RegisterEmailRepository): EmailSentPresenter {
        return EmailSentPresenterImpl(coroutineScope, repository)
    }
}
