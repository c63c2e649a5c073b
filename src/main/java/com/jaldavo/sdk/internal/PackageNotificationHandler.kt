/*
 * Turns a package notification intent into deeplink actions. When the referenced package exists in
 * the repository, the final step is a PhotoStep for its package and puzzle ids; otherwise it is a
 * BackStackStep.
 */
package com.jaldavo.sdk.internal

internal class PackageNotificationHandler(
    private val packageNotificationIntent: PackageNotificationIntent,
    private val dbPackagesRepository: PackagesRepository,
    private val navigationListener: NavigationListener,
) : IntentHandler {
    override suspend fun handle(): DeeplinkActions {
        val packageNotification = packageNotificationIntent.packageNotification
        val dbPackage = dbPackagesRepository.getPackageById(packageNotification.packageId())
        val complete: Action
        if (dbPackage == null) {
            complete = BackStackStep(navigationListener)
        } else {
            complete = PhotoStep(
                packageNotification.packageId(),
                packageNotification.puzzleId(),
                navigationListener
            )
        }
        // The first two arguments are the same whichever step was chosen; only the completion
        // action differs.
        return DeeplinkActions(true, null, complete)
    }
}
