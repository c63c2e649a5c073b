/*
 * Pairs an identifier with an integer position; lists of these go to saveSocialFeed.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

data class FeedOrder(val identifier: String, val order: Int)
