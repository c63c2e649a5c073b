/*
 * A Dagger subcomponent that uses MoneyboxModule to inject dependencies into a MoneyboxPopup.
 */
package app.di.moneybox

import app.animation2.MoneyboxPopup
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(
    MoneyboxModule::class))
interface MoneyboxComponent {
    fun inject(service: MoneyboxPopup)
}
