/*
 * Declares the injection entry point for FragmentFeedPuzzles dependencies.
 */
package app.feed.di

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles

interface FeedPuzzlesInjector {
    fun inject(fragment: FragmentFeedPuzzles)
}
