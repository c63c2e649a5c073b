/*
 * A task that is always available and, when run, navigates to the deeplink block.
 */
package com.jaldavo.sdk.internal

class DeeplinkAction(private val navigationListener: ScreenNavigator2) : Task2 {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun execute() {
        navigationListener.navigateTo(BlockKind.Deeplink)
    }

}
