/*
 * Contract for deferred navigation actions: execute performs them, and isFragmentNavigation
 * classifies them.
 */
package app.navigation.actions

interface NavigationCommand {
    /**
     * execute navigation
     */
    fun execute()

    fun isFragmentNavigation(): Boolean
}
