/*
 * A full-screen dialog for a reward offer that reads the reward data and offer mode from its
 * arguments and builds its presenter through the application's component factory. Back presses,
 * background taps and claim taps all go to that presenter, and the presenter decides what happens
 * next. The three show methods fill in the image area and the description text when they are
 * called through BraneVexView. The presenter is injected in onCreate, attached in onViewCreated
 * once the binding exists, and detached in onDestroyView.
 */
package com.rentania.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.squareup.picasso.Picasso
import ui.binding.branevex.BraneVexBinding
import ui.binding.branevex.BraneVexMediaBinding
import app.di4.BraneVexComponentFactory
import app.di4.BraneVexPresenterModule
import app.branevex.res.BraneVexDrawables
import app.rewards.OfferType
import app.rewards.BraneVexData
import app.rewards.RewardType

class BraneVexDialog : BaseDialogFragment(), BraneVexView {
    /**
     * This is assigned by inject in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BraneVexPresenter

    private lateinit var vb: BraneVexBinding
    /**
     * This holds the nested media binding taken from vb, so the show methods can switch between
     * the single reward image and the package views.
     */
    private lateinit var vbMediaContent: BraneVexMediaBinding

    private fun handleBgClick(view: View) {
        presenter.onBgClick()
    }

    private fun handleClaimClick(view: View) {
        presenter.onClaimClicked()
    }

    override fun closePopup() {
        close()
    }

    /**
     * This must run before onViewCreated and any show call, because they all read vb or
     * vbMediaContent.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BraneVexBinding.inflate(inflater)
        vbMediaContent = vb.mediaContent
        return vb.root
    }

    override fun getDialogName(): String = "BraneVex"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both arguments must come from createBundle; a missing one fails the cast. The
        // application must implement BraneVexComponentFactory. The presenter gets
        // lifecycleScope, so its coroutines are cancelled when the fragment is destroyed.
        val rewardsData = requireArguments().getSerializable(KEY_REWARD_DATA) as BraneVexData
        val offerType = requireArguments().getSerializable(KEY_MODE) as OfferType

        (requireContext().applicationContext as BraneVexComponentFactory)
            .createBraneVexComponent(
                BraneVexPresenterModule(
                    coroutineScope = lifecycleScope,
                    rewardData = rewardsData,
                    mode = offerType,
                )
            )
            .inject(this)
    }

    /**
     * The anonymous Dialog overrides onBackPressed so the back key reaches the presenter instead
     * of dismissing the dialog directly, and only the presenter decides whether closePopup runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = object : Dialog(
        requireActivity(),
        theme
    ) {
        override fun onBackPressed() {
            presenter.onBackClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the presenter stop calling view methods whose bindings belong to a view
        // that is being torn down.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching only happens here, after getContentView has set vb, so view calls from the
        // presenter find the bindings ready.
        presenter.attachView(this)
        // A tap on the root reports a background click, while the claim button has its own
        // listener and sends its taps to onClaimClicked instead.
        vb.root.setOnClickListener(::handleBgClick)
        vb.claimButton.setOnClickListener(::handleClaimClick)
    }

    override fun isFullScreen(): Boolean = true

    override fun showContentImage(braneVexType: RewardType) {
        val imageRes = when (braneVexType) {
            RewardType.COINS -> BraneVexDrawables.personal_rewards_coins
            RewardType.SUBSCRIPTION -> BraneVexDrawables.personal_rewards_subscription
            RewardType.BOOSTS_MAGNETS -> BraneVexDrawables.personal_rewards_magnets
            // PRODUCT maps to 0 so the imageRes > 0 check below skips it, and the product picture
            // comes from showProduct instead.
            RewardType.PRODUCT -> 0
        }
        // For example, COINS shows the coins drawable and hides both package views, while PRODUCT
        // leaves every view as it was.
        if (imageRes > 0) {
            vbMediaContent.image.setImageResource(imageRes)
            vbMediaContent.image.isVisible = true
            vbMediaContent.packageImage.isVisible = false
            vbMediaContent.packageBg.isVisible = false
        }
    }

    override fun showProduct(bigIconUrl: String) {
        vbMediaContent.image.isVisible = false
        vbMediaContent.packageImage.isVisible = true
        vbMediaContent.packageBg.isVisible = true
        // The URL image is scaled with fit and centerCrop to the bounds of packageImage, and the
        // placeholder shows until loading finishes.
        Picasso.get()
                .load(bigIconUrl)
                .fit()
                .centerCrop()
                .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                .into(vbMediaContent.packageImage)
    }

    override fun showTextDescription(braneVexType: RewardType, rewardValue: String) {
        val textRes = when (braneVexType) {
            RewardType.COINS -> StringResourceIds.personal_rewards_description_coins
            RewardType.SUBSCRIPTION -> StringResourceIds.personal_rewards_description_subscription
            RewardType.BOOSTS_MAGNETS -> StringResourceIds.personal_rewards_description_magnets
            RewardType.PRODUCT -> StringResourceIds.personal_rewards_description_package
        }
        // rewardValue fills the format argument of the chosen string resource.
        vb.text.text = getString(textRes, rewardValue)
    }

    companion object {
        private const val KEY_REWARD_DATA = "reward_data"
        private const val KEY_MODE = "mode"

        /**
         * The keys written here must match the ones onCreate reads back, or the casts there fail.
         */
        fun createBundle(
            rewardData: BraneVexData,
            mode: OfferType
        ) = Bundle().apply {
            putSerializable(KEY_REWARD_DATA, rewardData)
            putSerializable(KEY_MODE, mode)
        }
    }
}
