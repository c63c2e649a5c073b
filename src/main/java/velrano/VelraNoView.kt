package velrano

/**
 * VelraNoPuzzleDialog implements this and passes itself to the presenter's attachView.
 */
interface VelraNoView
{
    fun setFriendsVisible(isVisible: Boolean)
    fun setUploading(isUploading: Boolean)
    fun closeWindow()
    fun onShareFailed(error: String?)
    fun onShareSucceeded(onlyFriends: Boolean, puzzlePath: String)
}
