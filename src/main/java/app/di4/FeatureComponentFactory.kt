/*
 * Declares how the feed puzzles, user puzzles, comments, feed detail, puzzle share and image
 * picker components are built. Each of these methods takes its feature's module and returns the
 * matching injector or component. The ShareFragmentInjector here comes from app.feed.di, not from
 * the charity package that uses the same name.
 */
package app.di4

import app.feeddetail.FeedDetailComponent
import app.feeddetail.FeedDetailModule
import app.feed.di.FeedPuzzlesInjector
import app.feed.di.FeedPuzzlesModule
import app.feed.di.PuzzleShareInjector
import app.feed.di.PuzzleShareModule
import app.feed.di.ShareFragmentInjector
import app.feed.di.ShareFragmentModule
import app.feed.di.UserPuzzlesInjector
import app.feed.di.UserPuzzlesModule
import app.social.di.SocialFragmentInjector
import app.social.di.SocialModule

interface FeatureComponentFactory {
    fun createFeedPuzzlesComponent(module: FeedPuzzlesModule): FeedPuzzlesInjector
    fun createFeedUserPuzzlesComponent(module: UserPuzzlesModule): UserPuzzlesInjector
    fun createCommentsComponent(module: SocialModule): SocialFragmentInjector
    fun createFeedDetailComponent(module: FeedDetailModule): FeedDetailComponent
    fun createVelraNoComponent(module: PuzzleShareModule): PuzzleShareInjector
    fun createFeedImagePickerComponent(module: ShareFragmentModule): ShareFragmentInjector

    /**
     * Takes no module, so the SocialFragmentsComponent it returns gets no per-call input.
     */
    fun getLegacyComponent(): SocialFragmentsComponent
}
