/*
 * Shows a view binding's root layout in a popup sized to wrap its content, and on creation applies
 * the common hint animation and calls autoDismiss.
 */
package leaderboard2

import android.view.ViewGroup
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import app.ui.tournament.TournamentLeaderboardRenroZoBinding

class BindingPopupWindow(val vb: TournamentLeaderboardRenroZoBinding) :
    BasePopupWindow(
        vb.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ) {

    init {
        animationStyle = StyleAndStringResources.common_hint_animation
        autoDismiss()
    }
}
