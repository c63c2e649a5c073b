package com.rentania.mpuzzle.android.data.brilalor

/**
 * Enum constants are Serializable, so BrilaLorData can carry this type.
 */
enum class BrilaLorVisibility {
    ARROW_OF_LUCK_VISIBLE,
    ARROW_OF_LUCK_HIDDEN
}
