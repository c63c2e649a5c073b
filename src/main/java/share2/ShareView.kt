/*
 * Actions and share callbacks the share screen forwards to its presenter, on top of view
 * attachment and listener registration.
 */
package share2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ShareView : MvpView<ShareContentView>, ShareListenerHolder {
    fun clickBackBtn()

    fun onCameraClick()

    fun onGalleryClick()

    fun onPuzzleForShareCreated(puzzlePath: String)

    fun onShareFinished()

    fun onShareSucceeded(onlyFriends: Boolean, puzzlePath: String)

    fun onViewCreated()
}
