/*
 * Maps the screen the difficulty popup opened from to a PromoType, or null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.PromoType
import navigation2.NavigationScreen

interface PuzzleStartSourceMapper{
    fun mapToSourceStartPuzzle(difficultyPopupLocation: NavigationScreen): PromoType?
}
