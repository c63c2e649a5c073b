package com.jaldavo.sdk.internal

/**
 * Command that navigates to the "DeepLink" menu screen.
 */
internal class DeepLinkCommand(
    private val navigationListener: ScreenNavigator2,
) : Task2 {
    /**
     * Always executable. No state is checked before navigating.
     */
    override fun canExecute(): Boolean {
        return true
    }

    override fun execute() {
        navigationListener.navigateTo(MenuScreen.DeepLink)
    }
}
