/*
 * Lists the commands the presenter sends to the dialog. Every animation method except
 * hideRewardCard takes an onEnd callback, so the presenter can chain the next step.
 */
package app.injection4

interface SimpleRewardView {

    fun init(coinsAmount: Int)

    fun runOnPreDraw(onPreDraw: () -> Unit)

    fun startRewardIconsFly(count: Int, onEnd: () -> Unit)

    fun showRewardCard(onEnd: () -> Unit)

    fun scaleBeforeHideRewardCard(onEnd: () -> Unit)

    fun hideRewardCard()

    fun exit()
}
