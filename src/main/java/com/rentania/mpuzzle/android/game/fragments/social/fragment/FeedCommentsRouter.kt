/*
 * Lets the comments presenter open the Fb login dialog without depending on navigation code.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

interface FeedCommentsRouter {
    fun showLoginFbDialog()
}
