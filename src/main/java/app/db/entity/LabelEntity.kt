/*
 * Room table of labels keyed by id, with display colours, name and an integer draw type.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "labels")
data class LabelEntity(
    @PrimaryKey
    val id:Long,
    val name:String,
    val bgColor:String,
    val textColor:String,
    val drawType:Int) {
    companion object{
    }

    /**
     * Replaces the data-class generated string with this fixed format.
     */
    override fun toString(): String {
        return "ShopLabelEntity(id=$id, name=$name, bgColor=$bgColor, textColor=$textColor, drawType=$drawType)"
    }
}
