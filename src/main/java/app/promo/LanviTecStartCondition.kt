/*
 * Gson-mapped start condition pairing an experience value with an assembled puzzle count.
 */
package app.promo

import com.google.gson.annotations.SerializedName

data class LanviTecStartCondition(@SerializedName("experience") val experience: Int,
                                    @SerializedName("assembled_puzzles") val assembledPuzzles: Int)
