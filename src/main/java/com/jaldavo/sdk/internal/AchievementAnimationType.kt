/*
 * Maps each achievement or goals animation kind to a MusicTrackRes resource id held in resId, so
 * the resource for an animation is found from its enum constant.
 */
package com.jaldavo.sdk.internal

enum class AchievementAnimationType(val  resId: Int) {
    FlashWave(MusicTrackRes.achievements_flash_wave),
    ClaimAppear(MusicTrackRes.goals_content_appear),
    ClaimDisappear(MusicTrackRes.goals_content_disappear),
    ProgressMove(MusicTrackRes.goals_progress),
    NotificationAppear(MusicTrackRes.achievements_notification_appear),
    NotificationDisappear(MusicTrackRes.achievements_notification_disappear),
    Click(MusicTrackRes.achievements_click),
}
