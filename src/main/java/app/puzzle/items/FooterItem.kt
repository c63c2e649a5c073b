/*
 * Mutable footer state set by callers: the cloud area, download button and progress, and the
 * delete button.
 */
package app.puzzle.items

class FooterItem : ListItem(ItemType.FOOTER) {
    var isCloudVisible: Boolean = false
    var isCloudDownloadBtnVisibility: Boolean = false
    var isCloudDownloadBtnEnabled: Boolean = false
    var isCloudDownloadProgressVisible: Boolean = false
    var cloudDownloadProgress: Float = 0.0f
    var isDeleteBtnVisible: Boolean = false
    /**
     * The only flag that starts true, so the delete button is enabled by default.
     */
    var isDeleteBtnEnabled: Boolean = true

    override val name: Nothing?
        get() = null
}
