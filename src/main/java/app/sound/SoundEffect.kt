/*
 * Names each interface sound and ties it to one raw audio resource. A SoundPlayer implementation
 * passes that resource's id on for playback.
 */
package app.sound

import androidx.annotation.RawRes
import com.rentania.mpuzzle.android.RawResources

enum class SoundEffect(@RawRes val resId: Int) {
    FlashWave(RawResources.achievements_flash_wave),
    ClaimAppear(RawResources.goals_content_appear),
    ClaimDisappear(RawResources.goals_content_disappear),
    ProgressMove(RawResources.goals_progress),
    NotificationAppear(RawResources.achievements_notification_appear),
    NotificationDisappear(RawResources.achievements_notification_disappear),
    Click(RawResources.achievements_click),
}
