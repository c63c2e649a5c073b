/*
 * Declares the callbacks the collect-event presenter uses to show boost cards, run card
 * animations, set the title and close.
 */
package app.syvoria.dialog

interface CollectEventView {
    fun displayBoosts(boosts: List<BoostItem>, needResetInitial: Boolean, needSetupAnchorPosition: Boolean = true)

    fun setTitle(title: String?)

    fun onBoostBuyFinished(boostId: String)

    fun onBoostUnlocked(boostId: String)

    fun moveUpCards()

    fun showAdditionalButtons()

    fun close()

    fun moveAnchorToTop()
}
