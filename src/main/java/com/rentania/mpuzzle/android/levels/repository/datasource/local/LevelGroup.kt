/*
 * Room entity for one level group: an integer id key plus a name.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class LevelGroup(
    @PrimaryKey
    val id: Int,
    val name: String
) {
    companion object
}
