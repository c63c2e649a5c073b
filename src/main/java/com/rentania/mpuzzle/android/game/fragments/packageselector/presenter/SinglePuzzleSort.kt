package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

// Not completed puzzles first, then the most recent ones first
fun List<SinglePuzzleModel>.sortByLastDate(): List<SinglePuzzleModel> {
    // false sorts before true, so not completed puzzles come first.
    val comparator = compareBy<SinglePuzzleModel> { it.isCompleted }.thenByDescending { it.lastDate }

    return sortedWith(comparator)
}
