/*
 * Room table with one hidden flag per code, keyed by code.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hidden_codes")
class HiddenCodeEntity(
    @PrimaryKey
    val code:String,
    val isHidden:Boolean)
