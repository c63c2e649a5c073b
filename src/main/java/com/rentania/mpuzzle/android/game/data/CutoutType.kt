/*
 * Lists the three kinds that a CutoutData can hold in its type field.
 */
package com.rentania.mpuzzle.android.game.data

enum class CutoutType {
    ASSETS,
    FILE_SYSTEM,
    CIRCLE
}
