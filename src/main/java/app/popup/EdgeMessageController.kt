/*
 * Shows a popup on the scene, centred on a given point, using the edges-on or edges-off string
 * picked by isEdgeVisible. Each call cancels and removes any popup still tracked before attaching
 * and animating a new one. When the animation ends, onPopupDismissed detaches and unloads the
 * popup and clears the reference.
 */
package app.popup

import app.resource2.StringResources
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.FloatPoint
import com.rentania.utils.AppContext

class EdgeMessageController(val scene: ElementBuilderScene) {

    private var currentPopup : MessagePopup? = null

    private fun createPopup(isEdgeVisible: Boolean, x: Float, y: Float): MessagePopup {
        val stringResId = if (isEdgeVisible) {
            StringResources.popup_edges_on
        } else {
            StringResources.popup_edges_off
        }
        val popup = MessagePopup(AppContext.getInstance().getString(stringResId)!!, scene)
        // Half-size offsets make the point the popup's centre; a 200-wide popup at x=500 starts at
        // x=400.
        popup.x = x - popup.width / 2f
        popup.y = y - popup.height / 2f
        return popup
    }

    private fun removePopup(popup: MessagePopup) {
        scene.detachOnUpdateThread(popup)
        popup.unload()
    }

    fun showEdgeMessagePopup(isEdgeVisible: Boolean, point: FloatPoint) {
        currentPopup?.let {
            // Clearing the old popup's modifiers first means its finish listener cannot later call
            // onPopupDismissed and null out the new popup.
            it.cancel()
            removePopup(it)
        }
        val popup = createPopup(isEdgeVisible, point.x, point.y)
        popup.scene.attachChild(popup)
        popup.show(this::onPopupDismissed)
        currentPopup = popup
    }

    private fun onPopupDismissed(popup: MessagePopup) {
        removePopup(popup)
        currentPopup = null
    }
}
