/*
 * Creates the three register email flow subcomponents, each from a module the caller builds, and
 * returns the injectors for register email, email sent and save progress.
 */
package di.registeremail

import app.emailsent.di.EmailSentInjector
import app.emailsent.di.EmailSentModule
import app.saveprogress.SaveProgressFragmentInjector
import app.saveprogress.SaveProgressModule

interface RegisterEmailComponentFactory {

    fun createRegisterEmailComponent(module: RegisterEmailModule): RegisterEmailInjector

    fun createEmailSentComponent(module: EmailSentModule): EmailSentInjector

    fun createSaveProgressComponent(module: SaveProgressModule): SaveProgressFragmentInjector
}
