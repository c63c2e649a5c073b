/*
 * Implements ShareRouter by forwarding back and photo navigation to AppNavigator and by building
 * dialog requests for the share and share-succeeded dialogs. Both dialogs target the given
 * fragment with the same request code, so their results return to that fragment.
 */
package share2

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import velrano.VelraNoPuzzleDialog
import velrano.VelraNoSucceededDialog
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest
import app.photo.PhotoSource

class FragmentShareRouter(
    val navigation: AppNavigator,
    val targetFragment: Fragment
) : ShareRouter {
    companion object {
        /**
         * Shared by both dialog requests, so the target fragment receives the same code from
         * either dialog.
         */
        val requestCode = 111
    }

    override fun moveBack() {
        navigation.moveBack()
    }

    override fun moveBraneTro(photoPackageId: Long, imageSource: PhotoSource) {
        // The third argument is always null from this router.
        navigation.moveBraneTro(photoPackageId, imageSource, null)
    }

    override fun openShareDialog(
        puzzlePath: String,
        shareSource: FeedImagePickerFragment.ShareSource
    ) {
        val dialogParams = VelraNoPuzzleDialog.createBundle(puzzlePath, shareSource)
        val request = DialogRequest.Builder().apply {
            setClass(VelraNoPuzzleDialog::class.java)
            setBundle(dialogParams)
            setTargetFragment(targetFragment)
            setRequestCode(requestCode)
        }.build()
        navigation.moveDialog(request)
    }

    override fun openShareSucceededDialog(
        shareSource: FeedImagePickerFragment.ShareSource,
        puzzlePath: String
    ) {
        // The bundle takes the path first, although this method receives the share source first.
        val dialogParams = VelraNoSucceededDialog.createBundle(puzzlePath, shareSource)
        val request = DialogRequest.Builder().apply {
            setClass(VelraNoSucceededDialog::class.java)
            setBundle(dialogParams)
            setTargetFragment(targetFragment)
            setRequestCode(requestCode)
        }.build()
        navigation.moveDialog(request)
    }
}
