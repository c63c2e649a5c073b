/*
 * Shows a small, undimmed dialog card announcing a coin bonus, then flies ten coin views from the
 * card to the top bar's coin icon and closes. The coin count comes from arguments built by
 * newArguments. onViewCreated fills in the texts and images and inflates the coins, restoreState
 * builds the DI component with the saved GiftState and injects the fragment, and onReady starts
 * the flight. vb and coinsFromLayout are lateinit, so createContentView must run before
 * onViewCreated and addCoinViews before onReady.
 */
package com.jaldavo.sdk.internal

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.mvp.members.GiftState
import app.ui.binding3.GarneViaDialogBinding
import com.rentania.utils.AppContext
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter

class GarneViaDialogFragment : BaseMvpFragment<AsyncDataView>(), ReadyListener {

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun shouldDimBackground(): Boolean {
        return false
    }

    /**
     * Filled by addCoinViews and read by onReady, which throws if it runs first.
     */
    private lateinit var coinsFromLayout: List<View>
    private lateinit var vb: GarneViaDialogBinding

    private val coinAnimator = CardFlyAnimator()

    /**
     * Disabling both buttons first means nothing reacts to clicks during the flight, and the
     * dialog closes only from onAnimationEnd.
     */
    override fun onReady() {
        disableButtons()
        for (viewCoin in coinsFromLayout) {
            // Switched from INVISIBLE to VISIBLE but fully transparent, so any showing of the
            // coins is left to coinAnimator.
            viewCoin.visibility = View.VISIBLE
            viewCoin.alpha = 0f
        }

        // The !! throws if there is no top bar fragment or it returns no coin icon, because there
        // is no fallback target.
        val targetIcon =
            hostActivity.getTopBarFragment()?.getCoinIcon()!!
        // Passes a copy of the coin list, so the running flight does not see later changes to
        // coinsFromLayout.
        coinAnimator.flyCardsDefault(
            0,
            targetIcon,
            coinsFromLayout.toList(),
            object : FlyAnimationAdapter {
                override fun onAnimationEnd() {
                    close()
                }

                override fun onItemArrived(index: Int, total: Int) {
                    // Posted to the view's queue, and if the view is already gone the frame is not
                    // reported.
                    view?.post { playCoinFlyFrame(index, total) }
                }

                override fun onAnimationStart() {
                    // The card fades from opaque to transparent over 1500 ms after a 500 ms delay,
                    // so it is fully gone 2000 ms after the flight starts.
                    val fadeAnimator: ObjectAnimator =
                        ObjectAnimator.ofFloat(vb.cardLayout, View.ALPHA, 1f, 0f)
                    fadeAnimator.setDuration(1500)
                    fadeAnimator.setInterpolator(DecelerateInterpolator())
                    fadeAnimator.setStartDelay(500)
                    fadeAnimator.start()
                }
            },
            0F,
            true
        )
    }

    private fun addCoinViews() {
        // Held as List but created as ArrayList, which lets the loop cast it back to MutableList
        // to add coins.
        coinsFromLayout =
            ArrayList()
        val coinSize: Int =
            AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), DimenRes.promo_bonus_coins_popup_coin_size)
        // 0..9 is inclusive, which gives ten coins.
        for (i in 0..9) {
            val coin =
                layoutInflater.inflate(
                    LayoutResOptions.dialog_card_coins_coin,
                    vb.coinsContainer, false
                ) as FrameLayout
            val coinLayoutParams: FrameLayout.LayoutParams =
                coin.layoutParams as FrameLayout.LayoutParams
            coinLayoutParams.width = coinSize
            coinLayoutParams.height = coinSize
            coinLayoutParams.gravity = Gravity.CENTER
            coin.visibility = View.INVISIBLE
            (coinsFromLayout as MutableList<View?>).add(coin)
            vb.coinsContainer.addView(coin)
        }
    }

    private fun playCoinFlyFrame(index: Int, total: Int) {
        Analytics.getInstance().playCoinFlyFrame(index, total)
    }

    /**
     * Asks the presenter to reload rather than closing the dialog itself.
     */
    private fun onCloseClick(v: View) {
        (presenter as AsyncDataView).reload()
    }

    private fun disableButtons() {
        vb.closeButton.isClickable = false
        vb.cardButton.isClickable = false
    }

    override fun onViewsBound() {
        (presenter as AsyncDataView).attachView(this)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A missing bundle or key falls back to GiftState.BACK, as on a first launch with no saved
        // state.
        var giftState: GiftState? = savedInstanceState?.getSerializable("giftState") as GiftState?
        giftState = giftState ?: GiftState.BACK
        val requireContext: Context = requireContext()
        val applicationContext: Context = requireContext.applicationContext
        // The application context must implement LegacyDIProvider, or this cast throws.
        val promoCoinsComponent: PromoCoinsComponent =
            (applicationContext as LegacyDIProvider).createGarneViaComponent(
                GarneViaModule(
                    FeedbackComponentHolder.from(
                        this
                    ),
                    giftState
                )
            )
        promoCoinsComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no arguments, and 0 when the arguments lack the key.
        val coins: Int? = arguments?.getInt(BUNDLE_COINS_NUMBER)
        vb.coinsText.text = getString(StringResources2.promo_bonus_coins, coins)
        vb.closeButton.setOnClickListener { v: View ->
            onCloseClick(v)
        }
        vb.titleRibbon.setBackgroundResource(
            DrawableResources.title_ribbon_orange
        )
        vb.cardBack.setImageResource(
            DrawableResources.card_back_gold
        )
        vb.cardFront.setImageResource(
            DrawableResources.card_front_gold
        )
        vb.titleRibbon.text =
            AppContext.getInstance().getString(StringResources2.welcome_back)
        addCoinViews()
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup
    ): View {
        // Stored for every later method that touches views.
        vb = GarneViaDialogBinding.inflate(inflater)
        return vb.root
    }

    override fun getScreenName(): String {
        return "GarneViaDialogFragment"
    }

    companion object {
        private const val BUNDLE_COINS_NUMBER = "coins_number_arg"

        /**
         * Builds the arguments that onViewCreated reads back under the same key.
         */
        fun newArguments(coins: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(BUNDLE_COINS_NUMBER, coins)
            return bundle
        }
    }
}
