/*
 * Room table of products with their images, availability, vip and sharing flags.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "product"
)
class ProductEntity(
    @PrimaryKey(autoGenerate = true)
    val id:Long,
    val productCode: String,
    val previewUrl:String,
    val imageUrl:String,
    val position:Int,
    val isVipOnly:Boolean,
    val availableDate:Long?,
    val name:String?,
    val description:String,
    val updatedAt:Date,
    val shareType:Int,
) {
    companion object{
    }
}
