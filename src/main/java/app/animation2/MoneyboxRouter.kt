/*
 * Lets the moneybox presenter report a failed price lookup without knowing how errors are shown.
 */
package app.animation2

interface MoneyboxRouter {
    fun showBillingError()
}
