/*
 * Routes achievement requests to the achievements goals tab through the navigation listener,
 * giving the achievement notification as the opening reason.
 */
package com.jaldavo.sdk.internal

class AchievementsNavigator(
    private val navigation: NavigationListener,
) : AchievementsRouter {

    override fun openAchievements() {
        navigation.navigateTo(
            screenType = GoalsTab.ACHIEVEMENTS,
            openingReason = NotificationType.NOTIFICATION_ACHIEVEMENT,
            metaData = null,
        )
    }
}
