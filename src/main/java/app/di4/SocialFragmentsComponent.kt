/*
 * Fragment-scoped Dagger subcomponent that draws on FeedModule's feed bindings. It offers one
 * inject overload for each of the four fragment and dialog types.
 */
package app.di4

import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialLoginDialogFragment
import dagger.Subcomponent
import feed.FeedFragment
import feed.FriendsFeedFragment
import velrano.VelraNoSucceededDialog

@FragmentScope
@Subcomponent(
	modules = [
		FeedModule::class
	]
)
interface SocialFragmentsComponent
{
	// Dagger chooses the overload by the argument's static type, so each fragment must be passed
	// as its concrete class for its fields to be injected.
	fun inject(fragment: FeedFragment)
	fun inject(fragment: FriendsFeedFragment)
	fun inject(fragment: VelraNoSucceededDialog)
	fun inject(fragment: SocialLoginDialogFragment)
}
