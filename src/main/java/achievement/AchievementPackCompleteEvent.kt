/*
 * Signals a completed package, carrying its PackageInfo2, as a PACK_COMPLETE achievement event.
 */
package achievement

import app.localization.PackageInfo2

data class AchievementPackCompleteEvent(val packageInfo: PackageInfo2) : AchievementEvent {
    override val type = AchievementType.PACK_COMPLETE
}
