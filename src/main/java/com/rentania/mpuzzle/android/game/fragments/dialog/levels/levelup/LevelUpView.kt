/*
 * View contract the level-up presenter drives: setup with rewards, claim-button state, and
 * animated steps for the background, content, cards, shine, controls and reward icons, mostly
 * reporting progress through start or end callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData

interface LevelUpView {
    /**
     * This takes app.levels.RewardType, while startRewardFly takes this package's RewardType; they
     * are separate types.
     */
    fun init(type: app.levels.RewardType, rewards: List<RewardData>)
    fun setClaimButtonEnabled(value: Boolean)
    fun isClaimButtonEnabled(): Boolean
    fun exit()
    fun hideBg(onEnd: () -> Unit)
    fun hideContent(onStart: () -> Unit)
    fun hideCards()
    fun initRewardIconTransformation(iconData: LevelsListItemIconData, onEnd: () -> Unit)
    fun runOnPreDraw(onPreDraw: () -> Unit)
    fun showCards(onEnd: () -> Unit)
    fun showShine(withAnim: Boolean)
    fun showControls(withAnim: Boolean)
    /**
     * Both hooks default to null, so callers may pass either, both or neither.
     */
    fun focusRewardIcon(withAnim: Boolean, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null)
    fun startRewardFly(type: RewardType, onEnd: () -> Unit)
}
