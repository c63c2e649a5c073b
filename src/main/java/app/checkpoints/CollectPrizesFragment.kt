/*
 * Shows a full-screen dialog that reveals up to three checkpoint prizes on cards and flies coin
 * prizes into the top bar. onCreate reads the bundle built by createBundle, injects the presenter
 * with those rewards, and creates the coin animator. The presenter then calls displayPrizes, which
 * optionally plays a gift animation from a start point before laying out the cards. Taking coins
 * or clicking a package card runs a replacement animation that uses the shared visibleCardCount
 * and rightCardTaken state to decide which card moves next. The card lists and the binding must be
 * set before the presenter's view callbacks run.
 */
package app.checkpoints

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.checkpoint2.CheckpointReward
import app.collectevent.prize.CollectEventPrize
import app.collectevent.prize.CollectEventPrizeCoins
import app.collectevent.prize.CollectEventPrizePackage
import app.collectevent.ui.CollectPrizesBinding
import injection.melritec.CollectEventComponentProvider
import app.di.main.CheckpointRewardsModule
import app.mvp.members.GiftAnimations
import audio.MusicManager2
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.utils.Position
import com.rentania.utils.ViewUtils
import javax.inject.Inject

class CollectPrizesFragment : BaseDialogFragment(), PrizesView {

    companion object {
        /**
         * Packs the arguments under the same keys that onCreate reads back, so the key strings in
         * both places must stay in sync.
         */
        fun createBundle(
            checkpoint: Int,
            checkpointRewards: ArrayList<CheckpointReward>,
            initialCoordinates: Position
        ): Bundle = Bundle().apply {
            putInt("checkpoint", checkpoint)

            putInt("prize_x", initialCoordinates.x)
            putInt("prize_y", initialCoordinates.y)

            putSerializable("checkpoint_rewards", checkpointRewards)
        }
    }


    /**
     * Order in which cards play their appearance animation: the centre card first.
     */
    private lateinit var cardListForAnimations: List<CollectPrizesCardView>
    /**
     * Card for each prize index, left to right; indexes passed to and from the presenter refer to
     * this list.
     */
    private lateinit var cardListForDisplayData: List<CollectPrizesCardView>
    private lateinit var flyCoinsAnimationViewHandler: CoinFlyAnimator

    private val cardAnimator = CollectPrizesAnimator()
    private lateinit var vb: CollectPrizesBinding

    /**
     * How many cards still hold a prize; each replacement animation lowers it by one.
     */
    private var visibleCardCount = 0
    /**
     * Set once the right card has been taken, so a later centre-card replacement targets the left
     * card instead.
     */
    private var rightCardTaken = false

    @Inject
    lateinit var presenter: CollectPrizesPresenter


    private fun displayCoinsPrize(coinsPrize: CollectEventPrizeCoins, collectPrizesCardView: CollectPrizesCardView) {
        collectPrizesCardView.displayCoins(coinsPrize, ::notifyCoinsDisplayed)
        // Only the centre card gets the coins holder placed at once; other cards get it after a
        // replacement animation.
        if (collectPrizesCardView == vb.centralCard) prepareCoinsForCard(collectPrizesCardView)
    }

    private fun notifyCoinsDisplayed(coinsData: CollectEventPrizeCoins, card: CollectPrizesCardView) {
        // Reports the card's position in cardListForDisplayData, the same index that
        // takeCoinsFromCard later uses to find the card.
        presenter.onCoinsDisplayed(cardListForDisplayData.indexOf(card), coinsData)
    }

    private fun displayPrize(prizeData: CollectEventPrize, collectPrizesCardView: CollectPrizesCardView) {
        when (prizeData) {
            is CollectEventPrizeCoins -> displayCoinsPrize(prizeData, collectPrizesCardView)
            is CollectEventPrizePackage -> displayPackagePrize(prizeData, collectPrizesCardView)
        }
    }

    private fun displayPackagePrize(packagePrize: CollectEventPrizePackage, collectPrizesCardView: CollectPrizesCardView) {
        collectPrizesCardView.displayPackage(packagePrize, ::onPackageCardClicked)
    }

    private fun onPackageCardClicked(card: CollectPrizesCardView) {
        animateCardReplacement(card) { prepareCoinsAfterCardAnimation(card) }
    }

    private fun prepareCoinsAfterCardAnimation(view: CollectPrizesCardView) {
        prepareCoinsForCard(view)
    }

    private fun showPrizesAfterGift(prizes: List<CollectEventPrize>, musicManager: MusicManager2) {
        startPrizeDisplay(prizes, musicManager)
    }

    private fun playBonusCardSound(musicManager: MusicManager2) {
        musicManager.playSound(RawResources.sfx_bonus_card)

        // Posts the prize-appear sound 1000 ms later on the main thread, so the two sounds play
        // one after the other.
        Handler(Looper.getMainLooper())
            .postDelayed({ playPrizeAppearSound(musicManager) }, 1000)
    }

    private fun playPrizeAppearSound(musicManager: MusicManager2) {
        musicManager.playSound(RawResources.sfx_prize_appear)
    }

    private fun prepareCoinsForCard(cardView: CollectPrizesCardView) {
        val view = cardView.coinsImage()
        alignCoinsHolder(vb.coinsHolder, view)
        flyCoinsAnimationViewHandler.recreateCoins(vb.coinsHolder)
    }

    /**
     * Moves the holder's top-left corner to the centre of the coins image; for example, an image
     * at (100, 200) sized 40 by 60 puts the holder at (120, 230).
     */
    private fun alignCoinsHolder(coinsHolder: View, coinsImage: View) {
        var coords = ViewUtils.getViewContentPosition(coinsImage)
        coords[0] += coinsImage.width / 2
        coords[1] += coinsImage.height / 2

        coinsHolder.x = coords[0].toFloat()
        coinsHolder.y = coords[1].toFloat()
    }

    private fun layoutPrizeCards(prizes: List<CollectEventPrize>, musicManager: MusicManager2) {
        // Skips layout if the view is already gone, since the binding's cards would not be usable.
        if (!hasView()) return

        // Cards appear centre first, while prize data fills them from left to right
        when {
            prizes.size == 1 -> {
                cardListForAnimations = listOf(vb.centralCard)
                cardListForDisplayData = listOf(vb.centralCard)
            }
            // With two prizes the first prize goes on the right card and the second on the centre
            // card.
            prizes.size == 2 -> {
                cardListForAnimations = listOf(vb.centralCard, vb.rightCard)
                cardListForDisplayData = listOf(vb.rightCard, vb.centralCard)
            }
            else -> {
                cardListForAnimations = listOf(vb.centralCard, vb.rightCard, vb.leftCard)
                cardListForDisplayData = listOf(vb.leftCard, vb.centralCard, vb.rightCard)
            }
        }

        // Prizes beyond the third are never shown, because only three cards exist.
        prizes.forEachIndexed { index, item ->
            if (index < 3) displayPrize(item, cardListForDisplayData[index])
        }

        // Resets the replacement state for each new layout before the appearance animation starts.
        visibleCardCount = if (prizes.size < 3) prizes.size else 3
        rightCardTaken = false
        cardAnimator.playCardAppearanceAnimation(requireContext(), cardListForAnimations) { onCardAppearanceFinished(musicManager) }
    }

    private fun onCardAppearanceFinished(musicManager: MusicManager2) {
        playBonusCardSound(musicManager)
    }

    private fun startPrizeDisplay(prizes: List<CollectEventPrize>, musicManager: MusicManager2) {
        musicManager.playSound(RawResources.sfx_gift_box_fly)
        layoutPrizeCards(prizes, musicManager)
    }

    private fun flyCoinsToTopBar(cardView: CollectPrizesCardView, onAnimationEndedListener: () -> Unit) {
        val fromView: View = cardView.coinsImage()
        val toView: View? = requireFragmentActivity().topBarFragment?.coinView
        flyCoinsAnimationViewHandler.startFlyCoins(fromView, toView!!, onAnimationEndedListener)
    }

    /**
     * Chooses where the next card goes after this one is taken: from the centre with three visible
     * the target is the left card, with two it is the right card unless that is already taken, and
     * with one there is none; from the left card the target is the right card, and from the right
     * card there is no target.
     */
    private fun animateCardReplacement(card: CollectPrizesCardView, onAnimationEndedListener: () -> Unit) {
        var newTarget: CollectPrizesCardView? = when (card) {
            vb.centralCard -> {
                when (visibleCardCount) {
                    1 -> null
                    2 -> if (rightCardTaken) vb.leftCard else vb.rightCard
                    else -> vb.leftCard
                }
            }
            vb.leftCard -> vb.rightCard
            else -> null
        }

        // A source card is passed only when three cards are visible and the left card is the
        // target; then it is the right card.
        val newSource = if (visibleCardCount == 3 && newTarget == vb.leftCard) vb.rightCard else null
        if (card == vb.rightCard) rightCardTaken = true

        cardAnimator.animateNewCard(card, newTarget, newSource, this, onAnimationEndedListener)
        // Decremented after the animation is started, so the checks above use the count from
        // before this card was taken.
        visibleCardCount--
    }

    private fun onCoinsTakenFromCard(prize: CollectEventPrizeCoins, view: CollectPrizesCardView) {
        presenter.onCoinsTaken(prize)
        // The presenter is told first, and the coins holder is rebuilt on this card only after the
        // replacement animation ends.
        animateCardReplacement(view) { recreateCoinsAfterTake(view) }
    }

    private fun recreateCoinsAfterTake(view: CollectPrizesCardView) {
        prepareCoinsForCard(view)
    }



    private fun setTopBarCoinsCount(topBarView: TopBarView, coins: Int) {
        topBarView.setCoinsCount(coins)
    }

    override fun cancelAnimations() {
        flyCoinsAnimationViewHandler.cancelAnimation()
    }

    override fun displayPrizes(checkpointNumber: Int, prizes: List<CollectEventPrize>, musicManager: MusicManager2, initialPoint: Position?) {
        flyCoinsAnimationViewHandler.setMusicManager(musicManager)

        GiftAnimations.animateShineRotation(vb.centralCard.shineView)

        // Without a start point the cards appear at once; otherwise the gift flies from that point
        // first and the cards follow.
        if (initialPoint == null) {
            startPrizeDisplay(prizes, musicManager)
        } else {
            cardAnimator.showGift(vb.gift, vb.center, checkpointNumber, initialPoint) { showPrizesAfterGift(prizes, musicManager) }
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = CollectPrizesBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName(): String = "CollectPrizesFragment"

    /**
     * Injection must happen here, before onViewCreated uses the presenter; the application context
     * must implement CollectEventComponentProvider, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style 0 is the standard dialog style, combined with the no-dim theme.
        setStyle(0, StyleAndStringResources.BaseDialogFragmentNoDim)

        var checkpointNumber = 0
        var checkpointRewards = emptyList<CheckpointReward>()
        var startPoint: Position? = null
        arguments?.let { data ->
            checkpointNumber = data.getInt("checkpoint")
            val pointX = data.getInt("prize_x")
            val pointY = data.getInt("prize_y")
            // Whenever arguments are present, the start point is non-null, even if the coordinate
            // keys were missing and read as 0.
            startPoint = Position(pointX, pointY)

            @Suppress("UNCHECKED_CAST")
            checkpointRewards = (data.getSerializable("checkpoint_rewards") as ArrayList<CheckpointReward>?) ?: emptyList()
        }

        ((requireContext().applicationContext as CollectEventComponentProvider)
            .createCollectPrizesComponent(CheckpointRewardsModule(lifecycleScope, checkpointRewards, checkpointNumber, startPoint))
            .inject(this))

        flyCoinsAnimationViewHandler = CoinFlyAnimator(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops card animations and detaches the presenter so that no callback reaches a view that
        // has been destroyed.
        cardAnimator.cancel()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        // Tells the presenter whether this is a fresh start or a recreation from saved state.
        presenter.init(savedInstanceState == null)

        GiftAnimations.animateShineRotation(vb.giftBgShineImg)
    }

    override fun isFullScreen(): Boolean = true


    /**
     * cardIndex indexes cardListForDisplayData, so layoutPrizeCards must have run first.
     */
    override fun takeCoinsFromCard(cardIndex: Int, prize: CollectEventPrizeCoins) {
        val cardWithCoins = cardListForDisplayData[cardIndex]
        flyCoinsToTopBar(cardWithCoins) { onCoinsTakenFromCard(prize, cardWithCoins) }
    }

    override fun updateTopBarCoins(coins: Int) {
        val topBar = requireFragmentActivity().topBarFragment
        if (topBar != null) {
            // Skipped when there is no top bar; the update is posted to the UI thread so this
            // method can be called from any thread.
            requireFragmentActivity().runOnUiThread { setTopBarCoinsCount(topBar, coins) }
        }
    }
}
