/*
 * Gson-mapped group of sectors with a grid type and an overall width and height, read from JSON
 * keys of the same names.
 */
package achievements.model

import app.game.board.GridType
import com.google.gson.annotations.SerializedName

data class SectorsScheme(
    @SerializedName("sectors") var sectors: List<Sector>,
    @SerializedName("type") val type: GridType,
    @SerializedName("width") val width: Int,
    @SerializedName("height") var height: Int
)
