/*
 * Puzzle selector view for ListItem entries that also takes a nullable solved puzzle id.
 */
package app.events.tabs

import app.puzzle.items.ListItem

interface PuzzleSelectorPuzzleView : PuzzleSelectorView<ListItem> {

    fun setSolvedPuzzleId(id: Long?)
}
