/*
 * Routes a package notification by looking up its package id in the store. When no info is found,
 * the user goes to the package selector; otherwise the package opens with the notification's
 * isCompleted flag. Exactly one command is returned, with isFromPush true, so this handler never
 * returns null.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

import app.navigation.actions.MovePackageSelectorCommand
import app.navigation.actions.NavigationCommand
import app.navigation.actions.OpenPackageCommand
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.PackageNotificationIntent
import com.rentania.mpuzzle.database.SocialPuzzleStore

class PackageNotificationHandler(
    private val packageNotificationIntent: PackageNotificationIntent,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val navigationListener: AppNavigator
) : IntentHandler {
    override suspend fun handle(): IntentHandlerConfig? {
        val packageNotification = packageNotificationIntent.packageNotification
        // The lookup result only chooses the command; none of its fields are read.
        val pack = dbPackagesRepository.getPackageInfoAsync(packageNotification.packageId)
        val navigationCommand: NavigationCommand = if (pack == null) {
            MovePackageSelectorCommand(navigationListener = navigationListener)
        } else {
            OpenPackageCommand(
                packageNotification.packageId,
                packageNotification.isCompleted,
                navigationListener
            )
        }
        return IntentHandlerConfig(isFromPush = true, null, navigationCommand)
    }
}
