/*
 * Shows the checkpoint prize cards of a collect event as a full-screen dialog and animates their
 * collection. onCreate builds a dependency component from the fragment arguments and injects it,
 * onViewCreated attaches the presenter, and the presenter's onCheckpointReached starts either a
 * gift flight to the checkpoint or the card entrance directly. Up to three prizes are bound to
 * cards. Tapping a coins card goes through presenter.showCardPrize and comes back via
 * onCardSelected, which flies the coins to the top bar, while tapping a package card dismisses it
 * at once. remainingCards and rightCardTaken are shared by animatePrizes and animateCardFlight to
 * pick which other cards leave with the tapped one.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView
import app.collectevent.ui.CollectPrizesBinding
import injection.melritec.CollectEventComponentProvider

class CollectPrizesFragment : BaseDialogFragment(), GameEventListener2 {

    override val screenName: String
        get() = "CollectPrizesFragment"

    private val prizeAnimator = CollectPrizesAnimator()
    private lateinit var viewBinding: CollectPrizesBinding
    /**
     * Cards in entrance animation order, with the central card first.
     */
    private lateinit var cardListForAnimations: List<CollectPrizesCardView>
    /**
     * Cards in prize order: index i holds prizes[i], so onCoinsCardSelected and onCardSelected
     * translate between card and prize index through this list.
     */
    private lateinit var cardListForDisplayData: List<CollectPrizesCardView>
    /**
     * Cards not yet dismissed, from 0 to 3; set in animatePrizes and decremented once per
     * animateCardFlight.
     */
    private var remainingCards = 0
    /**
     * Whether the right card was dismissed since the last animatePrizes; lets a central tap with
     * two cards left pick the left card instead.
     */
    private var rightCardTaken = false

    /**
     * Not assigned in this class; it has to be set before onViewCreated, which calls attachView on
     * it.
     */
    lateinit var presenter: CardGameView
    private lateinit var flyCoinsAnimationViewHandler: FlyCoinsAnimationViewHandler

    override val isFullScreen: Boolean
        get() = true

    private fun bindCoinsPrize(prizeData: CoinsPrize, cardView: CollectPrizesCardView) {
        cardView.displayCoins(prizeData, ::onCoinsCardSelected)
        // Only the central coins card starts the coins-holder flight as soon as it is bound.
        if (cardView == viewBinding.centralCard) {
            startCoinsFlyAnimation(cardView)
        }
    }

    private fun onCoinsCardSelected(coinsData: CoinsPrize, view: CollectPrizesCardView) {
        // Passes the card's index in the display list as the prize position, the same index that
        // onCardSelected later resolves back to a card.
        presenter.showCardPrize(cardListForDisplayData.indexOf(view), coinsData)
    }

    private fun bindPrize(prizeData: PrizePackage, cardView: CollectPrizesCardView) {
        when (prizeData) {
            is CoinsPrize -> bindCoinsPrize(prizeData, cardView)
            is CollectEventPrizePackage -> bindPackagePrize(prizeData, cardView)
        }
    }

    private fun bindPackagePrize(prizeData: CollectEventPrizePackage, cardView: CollectPrizesCardView) {
        cardView.displayPackage(prizeData, this::onPackageCardClicked)
    }

    private fun onPackageCardClicked(cardView: CollectPrizesCardView) {
        animateCardFlight(cardView) { onPackageFlightEnded(cardView) }
    }

    private fun onPackageFlightEnded(view: CollectPrizesCardView) {
        startCoinsFlyAnimation(view)
    }

    private fun onCheckpointAnimationEnded(prizes: List<PrizePackage>, soundManger: SoundManager) {
        startPrizeAnimation(prizes, soundManger)
    }

    private fun playBonusSounds(soundManger: SoundManager) {
        soundManger.play(MusicTrackRes.sfx_bonus_card)
        // The prize-appear sound follows the bonus sound 1000 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ playPrizeAppearSound(soundManger) }, 1000)
    }

    private fun playPrizeAppearSound(soundManger: SoundManager) {
        soundManger.play(MusicTrackRes.sfx_prize_appear)
    }

    private fun startCoinsFlyAnimation(cardView: CollectPrizesCardView) {
        val coinsImage = cardView.coinsImage()
        positionCoinsHolder(viewBinding.coinsHolder, coinsImage)
        flyCoinsAnimationViewHandler.startFlight(viewBinding.coinsHolder)
    }

    private fun positionCoinsHolder(coinsHolder: View, coinsImage: View) {
        val location = ViewLocationUtils.getLocationOnScreen(coinsImage)
        // Moves the holder to the centre of the coins image: an image at screen (100, 200) sized
        // 40 by 60 puts the holder at (120, 230).
        location[0] += coinsImage.width / 2
        location[1] += coinsImage.height / 2
        coinsHolder.x = location[0].toFloat()
        coinsHolder.y = location[1].toFloat()
    }

    private fun animatePrizes(prizes: List<PrizePackage>, soundManger: SoundManager) {
        // Returns without changes when the view is gone, since this can be reached after an
        // animation delay.
        if (!hasView()) {
            return
        }

        with(viewBinding) {
            // Example with two prizes: prizes[0] goes to the right card and prizes[1] to the
            // central card, while the entrance animates central then right. Any other count,
            // including zero, uses all three cards.
            when (prizes.size) {
                1 -> {
                    cardListForAnimations = listOf(centralCard)
                    cardListForDisplayData = listOf(centralCard)
                }
                2 -> {
                    cardListForAnimations = listOf(centralCard, rightCard)
                    cardListForDisplayData = listOf(rightCard, centralCard)
                }
                else -> {
                    cardListForAnimations = listOf(centralCard, rightCard, leftCard)
                    cardListForDisplayData = listOf(leftCard, centralCard, rightCard)
                }
            }

            // Prizes past the third are not shown.
            prizes.forEachIndexed { index, prize ->
                if (index < 3) {
                    bindPrize(prize, cardListForDisplayData[index])
                }
            }

            // Caps the count at 3 so it matches the cards that were bound.
            remainingCards = if (prizes.size < 3) prizes.size else 3
            // Reset for each new set so a right-card dismissal from an earlier round is not
            // carried over.
            rightCardTaken = false
            prizeAnimator.playCardsEntrance(requireContext(), cardListForAnimations) {
                onPrizesShown(soundManger)
            }
        }
    }

    private fun onPrizesShown(soundManger: SoundManager) {
        playBonusSounds(soundManger)
    }

    private fun startPrizeAnimation(prizes: List<PrizePackage>, soundManger: SoundManager) {
        soundManger.play(MusicTrackRes.sfx_gift_box_fly)
        animatePrizes(prizes, soundManger)
    }

    private fun flyCoinsToTopBar(cardView: CollectPrizesCardView, onAnimationEndedListener: () -> Unit) {
        val coinsView = cardView.coinsImage()
        val topBarFragment = hostActivity.topBarFragment
        // Requires a top bar with a coin icon; the !! throws NullPointerException when either is
        // null.
        val targetView = topBarFragment?.getCoinIconView()!!

        flyCoinsAnimationViewHandler.flyTo(coinsView, targetView, onAnimationEndedListener)
    }

    private fun animateCardFlight(cardView: CollectPrizesCardView, onAnimationEndedListener: () -> Unit): Unit = with(viewBinding) {
        // Picks the other cards still shown. Central with 3 left passes left and right, with 2
        // left passes the remaining side card, and with 1 left passes none. Left passes right; right
        // passes none.
        val card2: CollectPrizesCardView? = when (cardView) {
            centralCard -> when (remainingCards) {
                1 -> null
                2 -> if (rightCardTaken) leftCard else rightCard
                else -> leftCard
            }
            leftCard -> rightCard
            else -> null
        }

        // A third card leaves only when the central card is tapped with all three shown: then
        // card2 is the left card and card3 the right one.
        val card3 = if (remainingCards == 3) {
            when (card2) {
                leftCard -> rightCard
                else -> null
            }
        } else {
            null
        }

        // Recorded before the count drops so that a later central tap with two cards remaining
        // picks the left card.
        if (cardView == rightCard) rightCardTaken = true
        prizeAnimator.dismissCards(cardView, card2, card3, this@CollectPrizesFragment, onAnimationEndedListener)
        // Decremented after dismissCards, so card2 and card3 above were chosen from the count
        // before this tap.
        remainingCards--
    }

    private fun onCoinsPrizeCollected(prizeData: CoinsPrize, view: CollectPrizesCardView) {
        presenter.showCoins(prizeData)
        animateCardFlight(view) { onCoinsFlightEnded(view) }
    }

    private fun onCoinsFlightEnded(view: CollectPrizesCardView) {
        startCoinsFlyAnimation(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // firstOpening is true only when there is no saved state, so it is false on recreation.
        presenter.showLoading(firstOpening = savedInstanceState == null)
        ShineAnimator.startShine(viewBinding.giftBgShineImg)
    }

    override fun onCoinsUpdated(coins: Int) {
        val topBar = hostActivity.topBarFragment
        // Without a top bar the coin count is dropped.
        topBar ?: return

        // Posted to the UI thread because it touches views.
        hostActivity.runOnUiThread {
            setTopBarCoins(topBar, coins)
        }
    }

    override fun onCheckpointReached(checkpointNumber: Int, prizes: List<PrizePackage>, musicManager: SoundManager, initialPoint: Position?) {
        // Set before any flight so the handler has a sound manager for it.
        flyCoinsAnimationViewHandler.setMusicManager(musicManager)
        ShineAnimator.startShine(viewBinding.centralCard.shineView)

        // With no starting point the gift flight is skipped and the cards enter at once.
        initialPoint ?: run {
            startPrizeAnimation(prizes, musicManager)
            return
        }
        prizeAnimator.animateGiftToCheckpoint(viewBinding.gift, viewBinding.center, checkpointNumber, initialPoint) {
            onCheckpointAnimationEnded(prizes, musicManager)
        }
    }

    private fun setTopBarCoins(topBar: TopBarPresenter2, coins: Int) = topBar.setCoinsText(coins)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, AppStyles.BaseDialogFragmentNoDim)

        var checkpointNumber = 0
        var checkpointRewards: List<CheckpointReward2> = emptyList()
        var prizeCoordinates: Position? = null
        // Without arguments the checkpoint stays 0, the coordinates stay null and the rewards stay
        // empty; a bundle missing only X or Y reads 0 for that value.
        arguments?.let {
            checkpointNumber = it.getInt(ARG_CHECKPOINT)
            prizeCoordinates = Position(it.getInt(ARG_PRIZE_X), it.getInt(ARG_PRIZE_Y))
            // A missing or null rewards entry becomes an empty list.
            checkpointRewards = (it.getSerializable(ARG_CHECKPOINT_REWARDS) as ArrayList<CheckpointReward2>?) ?: emptyList()
        }

        // The application context has to implement CollectEventComponentProvider, otherwise the
        // cast throws ClassCastException.
        val component = (requireContext().applicationContext as CollectEventComponentProvider).collectPrizesComponent(
            CollectPrizesModule(scopeFor(this), checkpointRewards, checkpointNumber, prizeCoordinates)
        )

        component.inject(this)
        flyCoinsAnimationViewHandler = FlyCoinsAnimationViewHandler(requireContext())
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        viewBinding = CollectPrizesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops card animations and detaches the presenter together with the view; the coins
        // flight handler is cancelled in onFinished instead.
        prizeAnimator.cancelAll()
        presenter.detachView()
    }

    override fun onFinished() {
        flyCoinsAnimationViewHandler.cancel()
    }

    override fun onCardSelected(cardIndex: Int, prize: CoinsPrize) {
        // cardIndex is the display-list index given to showCardPrize; the lookup throws if
        // animatePrizes has not set the list yet.
        val cardView = cardListForDisplayData[cardIndex]
        flyCoinsToTopBar(cardView) { onCoinsPrizeCollected(prize, cardView) }
    }

    companion object {
        private const val ARG_CHECKPOINT = "checkpoint"
        private const val ARG_PRIZE_X = "prize_x"
        private const val ARG_PRIZE_Y = "prize_y"
        private const val ARG_CHECKPOINT_REWARDS = "checkpoint_rewards"

        /**
         * Writes the same keys that onCreate reads back.
         */
        fun createArguments(checkpoint: Int, checkpointRewards: ArrayList<CheckpointReward2>, initialCoordinates: Position): Bundle {
            return Bundle().apply {
                putInt(ARG_CHECKPOINT, checkpoint)
                putInt(ARG_PRIZE_X, initialCoordinates.x)
                putInt(ARG_PRIZE_Y, initialCoordinates.y)
                putSerializable(ARG_CHECKPOINT_REWARDS, checkpointRewards)
            }
        }
    }
}
