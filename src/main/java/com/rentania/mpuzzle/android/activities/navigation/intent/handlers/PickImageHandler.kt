/*
 * Turns a picked-image intent into two navigation steps: a move to the package selector, then a
 * fragment built from the user photo package's id, PhotoSource.GALLERY and the intent's image URI.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

import app.navigation.actions.FragmentNavigation
import app.navigation.actions.MovePackageSelectorCommand
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.PickImageIntent
import com.rentania.mpuzzle.database.SocialPuzzleStore
import app.photo.PhotoSource

class PickImageHandler(
        private val pickImageIntent: PickImageIntent,
        private val dbPackagesRepository: SocialPuzzleStore,
        private val navigationListener: AppNavigator,
        private val transactionParamsProvider: DialogNavigator
) : IntentHandler {
    /**
     * This is the only handler here with isFromPush = false. The picked image opens in the
     * edit-puzzle screen under the user photo package, with GALLERY as its source.
     */
    override suspend fun handle(): IntentHandlerConfig? {
        // The package is fetched from the store on every call, not cached in the handler.
        val userPhotoPack = dbPackagesRepository.getUserPhotoPackageAsync()
        val packageSelectorCommand = MovePackageSelectorCommand(navigationListener = navigationListener)
        // The parameters are built from package id, photo source and image URI, in that order, and
        // are handed to FragmentNavigation below.
        val createPuzzleParams = transactionParamsProvider.getBraneTroFragment(userPhotoPack!!.id, PhotoSource.GALLERY, pickImageIntent.imageUri)
        // The selector command is listed before the fragment command, and the second argument is
        // null as in the other handlers.
        return IntentHandlerConfig(
            isFromPush = false, null,
            packageSelectorCommand,
            FragmentNavigation(createPuzzleParams, navigationListener)
        )
    }
}
