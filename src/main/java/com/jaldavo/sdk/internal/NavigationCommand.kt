/*
 * A Command that is always enabled and calls navigate() when executed.
 */
package com.jaldavo.sdk.internal

class NavigationCommand(
    private val navigationListener: NavigationListener,
) : Command {
    override fun isEnabled() = true

    override fun execute() {
        navigationListener.navigate()
    }
}
