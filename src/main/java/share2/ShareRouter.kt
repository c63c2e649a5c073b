/*
 * Navigation the share presenter needs: going back, moving to a photo flow with a camera or
 * gallery source, and showing the share dialogs.
 */
package share2

import app.photo.PhotoSource

interface ShareRouter {
    fun moveBack()

    fun moveBraneTro(photoPackageId: Long, imageSource: PhotoSource)

    fun openShareDialog(puzzlePath: String, shareSource: FeedImagePickerFragment.ShareSource)

    fun openShareSucceededDialog(
        shareSource: FeedImagePickerFragment.ShareSource,
        puzzlePath: String
    )
}
