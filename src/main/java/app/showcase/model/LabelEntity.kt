/*
 * Room table of labels, each with a name, background and text colour strings, and an integer draw
 * type.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "labels",
    indices = [Index(value = ["id"])]
)
data class LabelEntity (
    @PrimaryKey val id: Long,
    val name: String,
    val bgColor: String,
    val textColor: String,
    val drawType: Int
) {
    companion object
}
