package com.rentania.mpuzzle.android.achievements.logic.skin

import com.google.gson.annotations.SerializedName

/**
 * The icon sets of a skin by achievement id. Gson stores the map with the ids as string keys and
 * reads them back as Int.
 */
class SkinIcons {
    @SerializedName("icons")
    private val icons: HashMap<Int, SkinIconSet> = HashMap()

    fun put(id: Int, iconSet: SkinIconSet) {
        icons[id] = iconSet
    }

    /** Null when the skin has no icons for this achievement; such an achievement is not shown. */
    fun getResources(id: Int): SkinIconSet? = icons[id]
}
