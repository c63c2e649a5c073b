/*
 * Gift view that the presenter can tell to start flying coins.
 */
package garnevia

import app.mvp.members.GiftView

interface GarneViaView: GiftView {
    fun startFlyCoins()
}
