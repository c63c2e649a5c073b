/*
 * Room table storing one purchase type per code.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchased_states")
class PurchasedStateEntity(
    @PrimaryKey
    val code:String,
    val purchaseType:Int
){
    companion object{

    }
}
