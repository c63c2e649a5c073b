/*
 * Declares the home screen's navigation targets, plus its goals and no-internet popups.
 */
package app.navigation.routers

interface HomeRouter {

    fun moveDaily()
    fun moveFeed()
    fun moveMyCollection()
    fun moveShop()
    fun showGoals()
    fun showNoInternet()
}
