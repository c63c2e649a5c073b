/*
 * Wraps a puzzle with a mutable flag marking it as selected for deletion.
 */
package app.feed

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

class SelectablePuzzle(val puzzle: SoPuzzle) {
    var isSelectedToDelete: Boolean = false
}
