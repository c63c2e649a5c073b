/*
 * An action that cannot be cancelled and hands the PackageSelectorFragment, obtained through
 * withFragment, to the navigation listener. Navigation happens only while the state is ACTIVE.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

class FragmentNavigationAction(
    private val state: ActivationState,
    private val navigationListener: NavigationListener,
    private val activity: FragmentLikeActivity
) : Action {
  override val isCancellable: Boolean
    get() = false

  override fun execute() {
    withFragment(activity, PackageSelectorFragment::class.java) {
      navigateIfActive(it)
    }
  }

  private fun navigateIfActive(fragment: PackageSelectorFragment) {
    // Any other state does nothing, so executing the action is then a no-op.
    when(state) {
      ActivationState.ACTIVE -> navigationListener.navigate(fragment.childFragmentManager)
      else -> {}
    }
  }
}
