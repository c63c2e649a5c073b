/*
 * Lets a screen register share listeners and hand a tapped puzzle image on to be saved for
 * sharing.
 */
package share2

import android.graphics.Bitmap
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager

interface ShareListenerHolder {
    fun addListener(listener: PuzzleShareManager.PuzzleShareListener)
    fun onClickPuzzle(image: Bitmap)
    fun removeListener(listener: PuzzleShareManager.PuzzleShareListener)
}
