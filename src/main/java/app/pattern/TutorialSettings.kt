/*
 * Flags for which tutorials are enabled, with the zoom tutorial carrying a tray placement.
 */
package app.pattern

import app.scene.TrayPlacement

data class TutorialSettings(
        val isDragTutorialEnabled: Boolean,
        val isHomeTutorialEnabled: Boolean,
        val isMenuTutorialEnabled: Boolean,
        val isRotationTutorialEnabled: Boolean,
        val isCircleTutorialEnabled: Boolean,
        val zoomTutorialType: TrayPlacement?
) {
    /**
     * Derived from zoomTutorialType, so the zoom tutorial has no separate flag.
     */
    val isZoomTutorialEnabled: Boolean
        get() = zoomTutorialType != null
}
