/*
 * Builds the actions for an image picked from the gallery: it loads the active package, then
 * returns a back-stack step followed by navigation to that package's image screen, opened with the
 * gallery source and the picked image URI.
 */
package com.jaldavo.sdk.internal

internal class PickImageHandler(
    private val pickImageIntent: PickImageIntent,
    private val dbPackagesRepository: PuzzleRepository3,
    private val navigationListener: ScreenNavigator2,
    private val transactionParamsProvider: PopupNavigator,
) : DataFetcher {
    override suspend fun fetch(): DeeplinkActions {
        val packageInfo = dbPackagesRepository.loadActivePackage()
        return DeeplinkActions(
            false,
            null,
            arrayOf(
                BackStackStep(navigationListener),
                NavigationIntent(
                    transactionParamsProvider
                        .getPackageImageScreen(
                            packageInfo.id,
                            ImageSource2.GALLERY,
                            pickImageIntent.imageUri,
                        ),
                    navigationListener
                ),
            )
        )
    }
}
