/*
 * Defines the presenter the comments dialog drives: attached to and detached from its view,
 * listening to social state, and handling posting, login prompts and dismissal.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface FeedCommentsDialogPresenter : MvpView<FeedCommentsView>, SocialStateListener {

    interface IFeedCommentsFragment {
        fun onPuzzleCommentsChanged(puzzle: SoPuzzle)
    }

    fun showLoginFbDialog()
    fun onDismiss()
    fun addComment(text: String)
    override fun attachView(view: FeedCommentsView)
    override fun detachView()
}
