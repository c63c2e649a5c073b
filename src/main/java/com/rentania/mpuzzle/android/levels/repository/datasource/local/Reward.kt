/*
 * Room entity for one reward, keyed by id, holding integer coins and magnets.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Reward(
    @PrimaryKey
    val id: Int,
    val name: String,
    val coins: Int,
    val magnets: Int,
) {
    companion object
}
