/*
 * Room entity keyed by id, holding a BlockType and its integer order.
 */
package app.showcase.model

import androidx.room.Entity
import com.rentania.mpuzzle.android.showcase.BlockType

@Entity(
    primaryKeys = ["id"],
)
data class BlockOrderEntity(
    val id: Long = 0,
    val type: BlockType,
    val order: Int,
) {
    companion object
}
