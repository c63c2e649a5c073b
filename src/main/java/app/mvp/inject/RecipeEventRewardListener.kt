/*
 * Callback the reward dialog's parent fragment must implement for reward intros.
 */
package app.mvp.inject

interface RecipeEventRewardListener {
  fun onRewardIntro()
}
