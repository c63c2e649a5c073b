/*
 * Room table of prices keyed by sku, joined from product and sale rows.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "sku_prices",indices = [Index("sku")])
class SkuPriceEntity(
    @PrimaryKey
    val sku:String,
    val price:String,
    val priceCode:String,
    val priceAmountMicros:Long){
    companion object{
    }
}
