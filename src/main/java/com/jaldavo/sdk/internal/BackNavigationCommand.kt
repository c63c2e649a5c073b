/*
 * A command that is always enabled and, when executed, tells the navigation listener to go back.
 */
package com.jaldavo.sdk.internal

internal class BackNavigationCommand(private val navigationListener: NavigationListener) : Task2 {
    override val isEnabled: Boolean
        get() = true

    override fun execute() {
        navigationListener.navigateBack()
    }
}
