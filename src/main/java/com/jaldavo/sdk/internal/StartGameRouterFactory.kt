/*
 * Each createRouter call builds a new FragmentRewardCallback that is bound to the held fragment,
 * the navigator and the start callback.
 */
package com.jaldavo.sdk.internal

class StartGameRouterFactory(private val fragment: Fragment3) {
  fun createRouter(
      navigation: ScreenNavigator2,
      startGameRouter: PlayerRequestCallback,
  ): RewardCallback5 {
    return FragmentRewardCallback(fragment, navigation, startGameRouter)
  }
}
