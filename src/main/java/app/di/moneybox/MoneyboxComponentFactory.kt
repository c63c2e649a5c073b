/*
 * Declares a factory that creates a MoneyboxComponent from a supplied MoneyboxModule.
 */
package app.di.moneybox

interface MoneyboxComponentFactory {
    fun createMoneyboxModuleComponent(module: MoneyboxModule): MoneyboxComponent
}
