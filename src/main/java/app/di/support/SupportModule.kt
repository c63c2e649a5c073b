/*
 * Supplies the help page presenter as a UserInfoPresenter that runs on the module's coroutine
 * scope.
 */
package app.di.support

import kotlinx.coroutines.CoroutineScope
import profile.HelpPagePresenter
import profile.UserInfoPresenter

class SupportModule(private val coroutineScope: CoroutineScope){
    fun provideSupportPresenter(): HelpPagePresenter {
        return UserInfoPresenter(coroutineScope)
    }
}
