/*
 * Flags for which menu features are available; only isEdgeAvailable can change after creation.
 */
package app.scene

data class MenuData(
    val isMenuAvailable: Boolean,
    var isEdgeAvailable: Boolean,
    val isPreviewBackgroundAvailable: Boolean,
    val isPreviewPictureAvailable: Boolean,
    val isMagnetAvailable: Boolean,
    val isStoryAvailable: Boolean,
)
