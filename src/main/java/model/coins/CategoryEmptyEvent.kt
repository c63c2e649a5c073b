package model.coins

/**
 * Posted on the main-thread bus when the products of a shop category list may have changed (the
 * favorites were replaced, or a category turned out empty), so the shop reloads them.
 */
class CategoryEmptyEvent
