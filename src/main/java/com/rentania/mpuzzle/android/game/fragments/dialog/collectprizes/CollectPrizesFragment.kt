/*
 * Runs a full-screen prize reveal that shows up to three prize cards, optionally after a gift
 * flies in from a checkpoint position. createArguments packs the checkpoint, prize list and start
 * coordinates, and onCreate unpacks them into the injected presenter's module. After onViewCreated
 * attaches the presenter and calls setup, the presenter calls displayPrizes, which lays out the
 * cards either right away or after the flight animation. Each card's callback moves the taken card
 * away and shifts a neighbour into the centre. It relies on the shared fields prizesAmount and
 * rightCardTaken to choose which neighbour moves.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import core.app.di.AppComponentProvider
import core.app.di.collectprizes.CollectPrizesModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.entities.GiftProduct
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftAnimations
import com.rentania.mpuzzle.android.audio.AmbientMusic
import com.rentania.utils.CheckpointCoordinate
import javax.inject.Inject

class CollectPrizesFragment : BaseDialogFragment(), CollectPrizesView {

    override val contentLayoutId: Int
        get() = com.rentania.mpuzzle.gp.R.layout.dialog_collect_prizes

    override fun needCloseButton() = false
    override fun needDarkBackground() = false
    override val isFullScreen: Boolean
        get() = true

    @Inject
    lateinit var presenter: CollectPrizesPresenter

    /**
     * This is the number of cards still on screen. displayPrizes sets it, each taken card lowers
     * it by one, and it decides both the layout and which card moves into the centre.
     */
    private var prizesAmount: Int = 0
    /**
     * This records that the right card has been taken, so that with two cards left the centre is
     * refilled from the left card instead.
     */
    private var rightCardTaken = false
    /**
     * The fragment owns this animator and releases it in onDestroyView.
     */
    private val animationHelper = CardAnimator()

    companion object {
        private const val PRIZES = "prizes"
        private const val CHECKPOINT = "checkpoint"
        private const val PRIZE_X = "prize_x"
        private const val PRIZE_Y = "prize_y"

        // This is the delay in milliseconds between the bonus-card sound and the prize-appear
        // sound.
        private const val PRIZE_SOUND_DELAY: Long = 1000
        fun createArguments(
            checkpoint: Int,
            prizes: ArrayList<String>,
            initialCoordinates: CheckpointCoordinate
        ): Bundle = Bundle().apply {
            putInt(CHECKPOINT, checkpoint)
            putInt(PRIZE_X, initialCoordinates.x)
            putInt(PRIZE_Y, initialCoordinates.y)
            putStringArrayList(PRIZES, prizes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var checkpoint = 0
        var prizes = ArrayList<String>()
        var initialCoordinates: CheckpointCoordinate? = null

        // Without arguments, the module gets checkpoint 0, an empty prize list and null
        // coordinates. With arguments, the coordinates are always non-null, even when both values
        // are 0, so the flight animation runs. The !! throws if the bundle has no prize list.
        arguments?.run {
            checkpoint = getInt(CHECKPOINT)
            initialCoordinates = CheckpointCoordinate(getInt(PRIZE_X), getInt(PRIZE_Y))
            prizes.addAll(getStringArrayList(PRIZES)!!)
        }
        AppComponentProvider.getInstance().getAppComponent()
            .plusCollectPrizesComponent(CollectPrizesModule(prizes, checkpoint, initialCoordinates))
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // This is true only on first creation and false when the fragment is recreated from saved
        // state.
        presenter.setup(savedInstanceState == null)
        GiftAnimations.animator.startShine(requireView().findViewById<View>(R.id.gift_bg_shine_img))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animationHelper.release()
        presenter.detachView()
    }

    override fun displayPrizes(
        packages: List<GiftProduct>,
        markUri: Uri?,
        round: Int,
        musicManager: AmbientMusic,
        initialCoordinates: CheckpointCoordinate?
    ) {
        // Both fields are reset on every call, so calling displayPrizes again starts the card
        // bookkeeping from scratch.
        prizesAmount = packages.size
        rightCardTaken = false
        GiftAnimations.animator
            .startShine(requireView().findViewById<CollectPrizesCardView>(R.id.central_card).shineView)
        // With null coordinates, the sound and the card layout happen at once. Otherwise they wait
        // for the flight animation's end callback.
        if (initialCoordinates == null) {
            musicManager.playSound(com.rentania.mpuzzle.gp.R.raw.sfx_gift_box_fly)
            setupUi(packages, markUri, round, musicManager)
        } else {
            animationHelper.animateGiftFlight(
                requireView().findViewById<View>(R.id.gift),
                requireView().findViewById<View>(R.id.center), round, initialCoordinates
            ) {
                musicManager.playSound(com.rentania.mpuzzle.gp.R.raw.sfx_gift_box_fly)
                setupUi(packages, markUri, round, musicManager)
            }
        }
    }

    fun setupUi(packages: List<GiftProduct>, uri: Uri?, length: Int, musicManager: AmbientMusic) {
        // This returns early when isViewExist reports false, because it can be reached from the
        // flight animation's end callback.
        if (!isViewExist()) {
            return
        }
        // With one prize, it goes in the centre. With two, the first goes right and the second
        // goes in the centre. Any other count fills left, centre and right from the first three
        // packages and ignores the rest.
        when (prizesAmount) {
            1 -> {
                displayProductInCard(
                    packages[0], uri, requireView().findViewById<CollectPrizesCardView>(R.id.central_card), length
                )
                animationHelper.animateCardsAppear(
                    requireContext(), listOf(
                        requireView().findViewById<CollectPrizesCardView>(R.id.central_card)
                    )
                ) {
                    onCardAppeared(musicManager)
                }
            }
            2 -> {
                displayProductInCard(
                    packages[0], uri, requireView().findViewById<CollectPrizesCardView>(R.id.right_card), length
                )
                displayProductInCard(
                    packages[1], uri, requireView().findViewById<CollectPrizesCardView>(R.id.central_card), length
                )
                animationHelper.animateCardsAppear(
                    requireContext(), listOf(
                        requireView().findViewById<CollectPrizesCardView>(R.id.central_card),
                        requireView().findViewById<CollectPrizesCardView>(R.id.right_card)
                    )
                ) {
                    onCardAppeared(musicManager)
                }
            }
            else -> {
                displayProductInCard(
                    packages[0], uri, requireView().findViewById<CollectPrizesCardView>(R.id.left_card), length
                )
                displayProductInCard(
                    packages[1], uri, requireView().findViewById<CollectPrizesCardView>(R.id.central_card), length
                )
                displayProductInCard(
                    packages[2], uri, requireView().findViewById<CollectPrizesCardView>(R.id.right_card), length
                )
                animationHelper.animateCardsAppear(
                    requireContext(), listOf(
                        requireView().findViewById<CollectPrizesCardView>(R.id.central_card),
                        requireView().findViewById<CollectPrizesCardView>(R.id.right_card),
                        requireView().findViewById<CollectPrizesCardView>(R.id.left_card)
                    )
                ) {
                    onCardAppeared(musicManager)
                }
            }
        }
    }

    private fun displayProductInCard(product: GiftProduct, giftUrl: Uri?, cardView: CollectPrizesCardView, length: Int) {
        // When the card view invokes this callback, it finds the on-screen card whose product id
        // matches and moves only the first match. If no card matches, nothing moves and
        // prizesAmount stays the same.
        cardView.displayPackageInfo(product, giftUrl, length) {
            val central: CollectPrizesCardView = requireView().findViewById<CollectPrizesCardView>(R.id.central_card)
            val right: CollectPrizesCardView = requireView().findViewById<CollectPrizesCardView>(R.id.right_card)
            val left: CollectPrizesCardView = requireView().findViewById<CollectPrizesCardView>(R.id.left_card)
            val cardViews = listOf(central, right, left)
            for (cardFromList in cardViews) {
                if (cardFromList.product?.id != product.id) {
                    continue
                }
                val toMove = cardFromList
                var toInsert: CollectPrizesCardView? = null
                var toExpand: CollectPrizesCardView? = null
                // Emptying the central slot pulls in the remaining side card when two remain and left
                // when three remain. A single card leaves nothing to insert.
                if (toMove === central) {
                    toInsert = when (prizesAmount) {
                        1 -> null
                        2 -> if (rightCardTaken) left else right
                        else -> left
                    }
                } else if (toMove === left) {
                    // Taking the left card pulls in the right card. Taking the right card inserts
                    // nothing.
                    toInsert = right
                }
                // For example, with three cards, taking the centre card moves left into the centre
                // and also expands right. Taking the right card first instead sets rightCardTaken
                // and leaves two cards, so a later centre take pulls in left.
                if (prizesAmount == 3 && toInsert == left) {
                    toExpand = right
                }
                if (toMove === right) {
                    rightCardTaken = true
                }
                animationHelper.moveCard(toMove, toInsert, toExpand, this)
                // The count is lowered only after the move, so the slot choice above uses the
                // number of cards before this one is removed.
                prizesAmount--
                break
            }
        }
    }

    private fun onCardAppeared(musicManager: AmbientMusic) {
        musicManager.playSound(com.rentania.mpuzzle.gp.R.raw.sfx_bonus_card)
        // The second sound is posted to the main looper PRIZE_SOUND_DELAY milliseconds after the
        // first.
        Handler(Looper.getMainLooper()).postDelayed({ musicManager.playSound(com.rentania.mpuzzle.gp.R.raw.sfx_prize_appear) }, PRIZE_SOUND_DELAY)
    }

}
