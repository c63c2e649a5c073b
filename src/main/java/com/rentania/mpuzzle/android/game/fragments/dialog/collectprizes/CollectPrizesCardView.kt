/*
 * Card view for a single collect-event prize, shown either as a coin prize or as a puzzle package
 * prize. Each constructor inflates the same binding into the card. displayCoins or displayPackage
 * then chooses which group of child views is visible and fills it. Both methods set up the gift
 * button so that a tap disables it and passes the prize back through the caller's listener,
 * together with this card.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.utils.AppContext
import app.collectevent.prize.CollectEventPrizeCoins
import app.collectevent.ui.CollectPrizeCardBinding
import com.jaldavo.sdk.internal.EventDrawables
import com.jaldavo.sdk.internal.PreviewDrawables
import app.collectevent.prize.CoinsType as PrizeCoinsType
import com.jaldavo.sdk.internal.StringIds
import com.squareup.picasso.Picasso
import app.collectevent.prize.CollectEventPrizePackage

class CollectPrizesCardView : ConstraintLayout {

    /**
     * Set by initView, which every constructor calls, so it is ready before either display method
     * runs.
     */
    private lateinit var vb: CollectPrizeCardBinding
    /**
     * Public so callers can animate the card's shine image; it refers to the binding's
     * giftShineImg view.
     */
    lateinit var shineView: ImageView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        vb = CollectPrizeCardBinding.inflate(LayoutInflater.from(context), this, true)
        shineView = vb.giftShineImg
    }

    /**
     * Maps each of the three coin tiers to its own drawable; the when covers every tier, so it
     * needs no else branch.
     */
    private fun setPrizeCoinsImage(prizeCoinsType: PrizeCoinsType) {
        val drawableRes = when(prizeCoinsType) {
            PrizeCoinsType.SMALL -> EventDrawables.collect_event_prize_coins_1
            PrizeCoinsType.MEDIUM -> EventDrawables.collect_event_prize_coins_2
            PrizeCoinsType.LARGE -> EventDrawables.collect_event_prize_coins_3
        }

        vb.giftCoinsImage.setImageResource(drawableRes)
    }

    fun coinsImage(): View = vb.giftCoinsImage

    /**
     * Coin mode shows the coin image and hides the package group and the description; the title
     * shows the coin amount.
     */
    fun displayCoins(coinsPrize: CollectEventPrizeCoins, clickListener: (CollectEventPrizeCoins, CollectPrizesCardView) -> Unit) {
        vb.run {
            giftCoinsImage.visibility = View.VISIBLE
            rewardPackageGroup.visibility = View.GONE

            giftPuzzlesTitleTxt.text = coinsPrize.coinsAmount.toString()
            giftDescriptionTxt.visibility = View.GONE
            setPrizeCoinsImage(coinsPrize.coinsType)

            // The button disables itself before the listener runs, so repeated taps cannot report
            // the prize twice; nothing in this class enables it again.
            giftBtn.setOnClickListener {
                it.isEnabled = false
                clickListener(coinsPrize, this@CollectPrizesCardView)
            }
        }
    }

    /**
     * Package mode: Picasso loads the big icon asynchronously and shows the empty preview drawable
     * until it arrives; the title shows the package's picture count.
     */
    fun displayPackage(packagePrize: CollectEventPrizePackage, clickListener: (CollectPrizesCardView) -> Unit) {
        packagePrize.product.let { product ->
            val packIconLoader = Picasso.get().load(product.bigIconUrl).placeholder(PreviewDrawables.puzzle_selector_empty_preview)

            vb.run {
                giftCoinsImage.visibility = View.GONE
                rewardPackageGroup.visibility = View.VISIBLE
                packIconLoader.into(giftPackIconImg)

                // The mark is optional: with a null markUri, packMark is not touched.
                packagePrize.markUri?.let {
                    Picasso.get().load(it)
                        .into(packMark)
                }

                giftPuzzlesTitleTxt.text = product.pictureCount.toString()

                val format = AppContext.getInstance().getString(StringIds.text_shop_puzzles)
                val text_puzzles = String.format(format)
                giftDescriptionTxt.text = text_puzzles
                giftDescriptionTxt.visibility = View.VISIBLE

                giftBtn.setOnClickListener {
                    it.isEnabled = false
                    clickListener(this@CollectPrizesCardView)
                }
            }
        }
    }
}
