/*
 * Defines two Room tables: boost_operation holds single amount entries for a boost type under a
 * generated key, and boost_total holds one amount per type.
 */
package boost.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentania.mpuzzle.android.boosts.BoostType

@Entity(tableName = "boost_operation")
class BoostOperation(
    @ColumnInfo(name = "type")
    var type: BoostType,
    @ColumnInfo(name = "amount")
    var amount: Int
) {
    /**
     * 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    companion object {}

    @Entity(tableName = "boost_total")
    class BoostTotal(
        @PrimaryKey
        @ColumnInfo(name = "boost_type")
        var type: BoostType,
        @ColumnInfo(name = "boost_amount")
        var amount: Int
    )
}
