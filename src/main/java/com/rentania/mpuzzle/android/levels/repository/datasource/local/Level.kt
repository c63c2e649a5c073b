/*
 * Room entity for one level row, keyed by its number, with reward and group ids stored as plain
 * integer columns.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Level(
    @PrimaryKey
    val number: Int,
    val name: String,
    val experience: Int,
    val icon: String,
    val image: String,
    val rewardId: Int,
    val groupId: Int
) {
    companion object
}
