/*
 * Answers share-flow listener events by driving a screen navigator: selecting a photo package
 * opens it with a null third argument, a shared puzzle shows VelraNoPuzzleDialog, a share request
 * shows ShareSucceededDialog, and dismissal is forwarded. Both dialogs target the given fragment
 * with request code 111, so their results come back to that fragment.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment

internal class PuzzleShareNavigator(
    private val navigation: ScreenNavigator2,
    private val targetFragment: Fragment,
) : PuzzleShareListener {
    override fun onPhotoPackageSelected(photoPackageId: Long, imageSource: ImageSource2) = navigation.openPhotoPackage(
        photoPackageId,
        imageSource,
        null
    )

    override fun onPuzzleShared(puzzlePath: String, shareSource: Target2.ShareSource) {

        DialogParams.Builder()
            .setDialogClass(VelraNoPuzzleDialog::class.java)
            .setArguments(VelraNoPuzzleDialog.createArguments(puzzlePath, shareSource))
            .setTargetFragment(targetFragment)
            .setRequestCode(requestCode)
            .build()
            .let(navigation::showDialog)
    }

    override fun onDismissed() {
        navigation.onDismiss()
    }

    override fun onShareRequested(shareSource: Target2.ShareSource, puzzlePath: String) {
        // The listener receives shareSource first, but createArguments takes the path first.
        DialogParams.Builder()
            .setDialogClass(ShareSucceededDialog::class.java)
            .setArguments(ShareSucceededDialog.createArguments(puzzlePath, shareSource))
            .setTargetFragment(targetFragment)
            .setRequestCode(requestCode)
            .build()
            .let(navigation::showDialog)
    }

    companion object {
        private val requestCode: Int = 111
    }
}
