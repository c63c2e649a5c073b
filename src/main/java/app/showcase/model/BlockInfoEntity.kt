/*
 * Room entity for one showcase block: name, size, action and BlockType, with an optional category,
 * text, image URLs and gradient color strings for banner and background.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentania.mpuzzle.android.showcase.BlockType

/**
 * The default id of 0 lets Room generate the key on insert.
 */
@Entity
data class BlockInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val size: Int,
    val action: String,
    val type: BlockType,
    val categoryId: Long?,
    val bannerUrl: String?,
    val tags: String?,
    val description: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val bannerGradientColor1: String?,
    val bannerGradientColor2: String?,
    val bgGradientColor1: String?,
    val bgGradientColor2: String?,
    val patternUrl: String?,
) {
    companion object
}
