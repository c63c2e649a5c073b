package app.puzzleshop

/**
 * A row of the pack screen's list: the pack banner first, then its puzzles.
 */
abstract class ListItem
