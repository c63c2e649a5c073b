/*
 * Declares the single inject call through which a CommentsDialogFragment receives its
 * dependencies.
 */
package app.social.di

import com.rentania.mpuzzle.android.game.fragments.social.fragment.CommentsDialogFragment

interface SocialFragmentInjector {

    fun inject(fragment: CommentsDialogFragment)
}
