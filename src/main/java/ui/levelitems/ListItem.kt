package ui.levelitems

/**
 * One row of the levels list: a pack title, an open level or a locked level.
 */
interface ListItem
