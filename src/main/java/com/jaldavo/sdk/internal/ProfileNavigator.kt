package com.jaldavo.sdk.internal

internal class ProfileNavigator(
    private val fragment: EditProfileFragment,
    private val navigationListener: ScreenNavigator2
) : LifecycleListener {

    /**
     * Showing this screen routes navigation to the profile editor.
     */
    override fun onShow() {
        navigationListener.navigateTo(BlockKind.ProfileEditor)
    }

    /**
     * Hiding it opens the charity subscription screen.
     */
    override fun onHide() {
        val xy = SubscribeInfo(
            kind = BlockKind.PlayerProfileCharity,
            invokeSubscributionType = SubscriptionType.CHARITY,
        )
        navigationListener.openSubscription(xy)
    }

    /**
     * Uses the fragment's child manager to host the dialog.
     */
    override fun onReset() {
        navigationListener.showDialog(fragment.childFragmentManager)
    }

}
