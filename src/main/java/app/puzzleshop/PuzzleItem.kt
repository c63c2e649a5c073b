package app.puzzleshop

/**
 * One puzzle picture of the pack. A VIP-only picture shows the VIP badge to accounts without VIP;
 * showStory marks a story picture that opens only after the ones before it.
 */
class PuzzleItem(
    val iconUrl: String,
    val isVipOnly: Boolean,
    val showStory: Boolean
) : ListItem()
