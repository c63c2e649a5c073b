/*
 * Room converter storing a BlockType column as its string value.
 */
package app.db.converter

import androidx.room.TypeConverter
import com.rentania.mpuzzle.android.showcase.BlockType

class BlockTypeConverter {
    @TypeConverter
    fun blockFromString(value: String?): BlockType? {
        // A null column stays null; non-null text goes to BlockType.fromString.
        return value?.let { BlockType.fromString(it) }
    }

    @TypeConverter
    fun blockToString(type: BlockType?): String? {
        return type?.value // Convert enum back to its string value
    }
}
