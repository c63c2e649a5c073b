/*
 * Room row for the achievement table: one row per id, holding progress, the progress already shown
 * and the rewarded level, all as integers.
 */
package app.achievements3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "achievement")
class AchievementEntity(
    @field:PrimaryKey
    @field:ColumnInfo(name = "id")
    var id: Int,
    @field:ColumnInfo(name = "progress")
    var progress: Int,
    @field:ColumnInfo(name = "progress_shown")
    var progressShown: Int,
    @field:ColumnInfo(name = "rewarded_level")
    var rewardedLevel: Int,
) {
    companion object
}
