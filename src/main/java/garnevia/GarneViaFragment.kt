/*
 * Shows a gift-card dialog that announces a coin bonus, with the coin count read from the argument
 * bundle that createBundle builds. restoreState reads the saved gift state, falling back to BACK,
 * and injects the presenter through the application's MainComponent. initViews then attaches this
 * fragment to that presenter. onViewCreated fills the texts and images and adds ten hidden coin
 * views. When the presenter calls startFlyCoins, the buttons are disabled and the coins fly to the
 * top bar's coin view, and the dialog closes when that flight ends.
 */
package garnevia

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.di4.MainComponent
import app.injection.promobonus.PromoBonusModule
import app.mvp.members.GiftFragment
import app.mvp.members.GiftState
import app.ui.binding3.GarneViaDialogBinding
import audio.MusicManager
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.AppContext

class GarneViaFragment : GiftFragment<GarneViaPresenter>(), GarneViaView {

    companion object {
        /**
         * The key must match the one read in onViewCreated, or the count shown falls back to 0.
         */
        fun createBundle(coins: Int): Bundle {
            return Bundle().apply {
                putInt("coins_number_arg", coins)
            }
        }
    }

    override fun getDialogName(): String = "GarneViaDialogFragment"

    override fun restoreState(savedInstanceState: Bundle?) {
        // Casting to a nullable type makes a missing bundle or key fall back to BACK instead of
        // throwing.
        val giftState = savedInstanceState?.getSerializable("giftState") as GiftState? ?: GiftState.BACK
        // The cast throws ClassCastException if the application does not implement MainComponent.
        val mainComponent: MainComponent = requireContext().applicationContext as MainComponent
        mainComponent.createGarneViaComponent(PromoBonusModule(lifecycleScope, giftState = giftState)).inject(this)
    }

    override fun isBlurEnabled(): Boolean = false
    override fun isFullScreen(): Boolean = false

    /**
     * Assigned in getContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: GarneViaDialogBinding
    /**
     * Filled by addCoinViews in onViewCreated, so startFlyCoins must not run before the view
     * exists.
     */
    private lateinit var coinsFromLayout: MutableList<View>
    private val rewardAnimator = CardFlyAnimator()

    override fun initViews() {
        presenter.attachView(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = GarneViaDialogBinding.inflate(inflater)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when arguments are absent; getInt gives 0 when only the key is missing.
        val coinsNumber = arguments?.getInt("coins_number_arg")

        vb.bonusDescriptionTxt.text = getString(StringResourceIds.promo_bonus_coins, coinsNumber)

        vb.thankBtn.setOnClickListener(::onThankClick)

        vb.giftTitleTxt.setBackgroundResource(DrawableResourceIds.title_ribbon_orange)
        vb.giftCardBackImg.setImageResource(DrawableResourceIds.card_back_gold)
        vb.giftCardFrontImg.setImageResource(DrawableResourceIds.card_front_gold)
        vb.giftTitleTxt.text = AppContext.instance.getString(StringResourceIds.welcome_back)

        addCoinViews()
    }

    private fun addCoinViews() {
        coinsFromLayout = mutableListOf()
        val coinSize = AppContext.instance.getDimensionPixelSize(requireContext(), DimenResourceIds.promo_bonus_coins_popup_coin_size)
        // 0..9 is inclusive, which makes ten coin views.
        for (i in 0..9) {
            // Passing false for attachToRoot still gives the view layout params from coinsLayout,
            // which are resized here before the view is added by hand below.
            val iv = layoutInflater.inflate(ViewIdResources.dialog_card_coins_coin, vb.coinsLayout, false) as FrameLayout
            val params = iv.layoutParams as FrameLayout.LayoutParams
            params.apply {
                width = coinSize
                height = coinSize
                gravity = Gravity.CENTER
            }
            // INVISIBLE keeps the coins in the layout until startFlyCoins shows them.
            iv.visibility = View.INVISIBLE
            coinsFromLayout.add(iv)
            vb.coinsLayout.addView(iv)
        }
    }

    override fun startFlyCoins() {
        // With clickable set to false, later taps on the thank button or the card front no longer
        // start another flight.
        disableButtons()
        val duration = 0.toLong()
        val startX = 0f
        coinsFromLayout.forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0f
        }

        // The !! throws NullPointerException when the activity has no top bar fragment or coin
        // view. The coins are passed in reverse order of creation.
        rewardAnimator.animateFlyToTarget(duration, requireFragmentActivity().topBarFragment?.coinView!!, coinsFromLayout.reversed(), object : FlyAnimationAdapter() {
            override fun itemFlyEnded(position: Int, size: Int) {
                // Posting skips the sound if the view is already gone, and queues it on the view's
                // UI thread.
                view?.post {
                    MusicManager.getInstance().playCoinFlyFinished(position, size)
                }
            }

            override fun setStarted() {
                // The bonus image fades from opaque to transparent over 1500 ms after a 500 ms
                // delay, so it is fully hidden 2 seconds after the flight starts.
                val bonusImgAnim = ObjectAnimator.ofFloat(vb.bonusImg, View.ALPHA, 1.0f, 0.0f)
                with(bonusImgAnim) {
                    this.duration = 1500
                    interpolator = DecelerateInterpolator()
                    startDelay = 500
                    start()
                }
            }

            override fun setEnded() {
                close()
            }
        }, startX, true)
    }

    private fun onThankClick(view: View) {
        presenter.onThankClicked()
    }

    private fun disableButtons() {
        vb.thankBtn.isClickable = false
        vb.giftCardFrontLayout.isClickable = false
    }
}
