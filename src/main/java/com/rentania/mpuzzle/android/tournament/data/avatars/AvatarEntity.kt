/*
 * Room row in tb_avatars; the avatar id string is its primary key.
 */
package com.rentania.mpuzzle.android.tournament.data.avatars

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_avatars")
class AvatarEntity(
    @PrimaryKey
    val id: String
)
