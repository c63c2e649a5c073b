package adwatch

/**
 * Implemented by the screen that opens the rewarded-ad loader popup (its parent or target
 * fragment): told how the rewarded video went.
 */
interface AdListener2 {

    fun onAdShown(networkName: String?)

    /**
     * The video could not be loaded; screens with nothing to undo ignore this.
     */
    fun onAdLoadFail() {}

    /**
     * The user left the video before its reward; screens that keep no state for it ignore this.
     */
    fun onAdWatchInterrupted() {}
}
