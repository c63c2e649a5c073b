/*
 * Converts boost types to and from fixed lowercase strings; each constant maps to one string and
 * back, so the two methods must stay in step.
 */
package boost.db

import com.rentania.mpuzzle.android.boosts.BoostType

class BoostTypeMapper {

    companion object {}

    fun fromType(type: BoostType): String {
        return when (type) {
            BoostType.MAGNET -> "magnet"
            BoostType.PREVIEW -> "preview"
            BoostType.FIREWORKS -> "fireworks"
            BoostType.EDGES -> "edges"
            BoostType.GHOST -> "ghost"
        }
    }

    /**
     * Any other string, including one that differs only in case, throws RuntimeException.
     */
    fun toType(type: String): BoostType {
        return when (type) {
            "magnet" -> BoostType.MAGNET
            "preview" -> BoostType.PREVIEW
            "fireworks" -> BoostType.FIREWORKS
            "edges" -> BoostType.EDGES
            "ghost" -> BoostType.GHOST
            else -> throw RuntimeException("Unknown BoostType")
        }
    }

}
