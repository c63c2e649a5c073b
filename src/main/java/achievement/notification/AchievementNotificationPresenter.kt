/*
 * Contract the notification dialog calls: swipe panel events and sound hooks, plus MvpView attach
 * and detach.
 */
package achievement.notification

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AchievementNotificationPresenter : MvpView<AchievementNotificationView> {
    fun onClick()
    fun onDismiss()
    fun onDrag()
    fun playDismissSound()
    fun playShowSound()
}
