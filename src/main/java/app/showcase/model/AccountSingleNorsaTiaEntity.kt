/*
 * Room entity keyed by id, holding subscription and roulette flags, share type, source and an
 * update date.
 */
package app.showcase.model

import androidx.room.Entity
import java.util.Date

@Entity(
    primaryKeys = ["id"],
)
data class AccountSingleNorsaTiaEntity(
    val id: Long,
    val isSubscription: Boolean,
    val updateDate: Date,
    val shareType: Int,
    val isRoulette: Boolean,
    val source: Int,
) {
    companion object
}
