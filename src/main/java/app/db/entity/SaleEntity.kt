/*
 * Room table of sales keyed by code, with times, discount, coins and optional sku.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sales")
class SaleEntity(
    @PrimaryKey
    val code:String,
    val start: Long,
    val end:Long,
    val discount:Int,
    val sku:String?,
    val coins:Int
) {
    companion object{
    }
}
