/*
 * Room table of prices keyed by product code, indexed by code and priceCode.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Stores a price string next to a priceAmountMicros long.
 */
@Entity(tableName = "shop_prices",indices = [Index("code"), Index("priceCode")])
class ShopPriceEntity(
    @PrimaryKey
    val code:String,
    val price:String,
    val priceCode:String,
    val priceAmountMicros:Long
)
{
    companion object{

    }
}
