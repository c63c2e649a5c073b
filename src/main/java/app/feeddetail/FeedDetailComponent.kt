/*
 * Declares an injection entry point that fills a DetailFeedFragment's dependencies.
 */
package app.feeddetail

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment

interface FeedDetailComponent {
    fun inject(fragment: DetailFeedFragment)
}
