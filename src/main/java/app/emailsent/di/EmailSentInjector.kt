/*
 * Declares a single injection hook that supplies dependencies to an EmailSentDialog.
 */
package app.emailsent.di

import com.rentania.presentation.emailsent.EmailSentDialog

interface EmailSentInjector {
    fun inject(fragment: EmailSentDialog)
}
