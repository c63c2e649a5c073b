/*
 * Display operations the comments presenter drives: showing and verifying single comments, adding
 * lists, the avatar, marking errors by comment hash and ending the load.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import com.rentania.mpuzzle.android.social.objects.SoComment

interface FeedCommentsView {
    fun showComment(comment: SoComment)
    fun verifyComment(comment: SoComment?)
    fun addComments(comments: List<SoComment>)
    fun disableEditText()
    fun loadFbAvatar(avatarUrl: String?)
    fun showCommentUpdateError(hash: String)
    fun stopLoadingComments()
}
