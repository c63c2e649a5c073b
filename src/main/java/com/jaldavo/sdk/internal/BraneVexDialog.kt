/*
 * Full-screen dialog fragment that shows a personal reward. onCreate reads the reward and mode
 * from the arguments and injects a presenter. onViewCreated attaches this view and routes clicks
 * to the presenter, which calls back into showBigIcon, showDescription and showRewardIcon. The
 * presenter is detached again in onDestroyView. Arguments must come from createArguments, because
 * onCreate casts both entries to non-null types.
 */
package com.jaldavo.sdk.internal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Picasso

class BraneVexDialog : BaseDialogFragment(), BraneVexView {

    lateinit var presenter: ScreenView
    private lateinit var vb: BraneVexBinding
    private lateinit var vbMediaContent: MediaContentBinding

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if no bundle was set, and a missing or wrong-typed entry fails
        // at the cast.
        val reward = requireArguments().getSerializable(NAV_REWARD_DATA) as PersonalReward
        val mode = requireArguments().getSerializable(NAV_MODE) as OfferType

        // The application context must implement ScreenComponentFactory. Injection fills presenter
        // before any view callback uses it.
        val application = requireContext().applicationContext
        (application as ScreenComponentFactory)
            .createComponent(BraneVexModule(ComponentFactory2.create(this), reward, mode))
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Because super is not called, the back key does not dismiss the dialog; it calls the
             * presenter's showLoading instead.
             */
            override fun onBackPressed() {
                presenter.showLoading()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This detach pairs with attachView in onViewCreated.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        vb.root.setOnClickListener { presenter.hideLoading() }
        vb.closeButton.setOnClickListener { presenter.showError() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BraneVexBinding.inflate(inflater)
        // The media holder binding is kept on its own because both icon methods switch its image
        // views.
        vbMediaContent = vb.mediaContentHolderRootId
        return vb.root
    }

    override fun showBigIcon(bigIconUrl: String) {
        with(vbMediaContent) {
            // This hides the reward image and shows packageImage with its background, which is the
            // reverse of what showRewardIcon does.
            image.visibility = View.GONE
            packageImage.visibility = View.VISIBLE
            packageBg.visibility = View.VISIBLE

            Picasso.get()
                .load(bigIconUrl)
                .fit()
                .centerCrop()
                .placeholder(DrawableResources.puzzle_selector_empty_preview)
                .into(packageImage)
        }
    }

    override fun showDescription(braneVexType: RewardType, rewardValue: String) {
        val stringId = when (braneVexType) {
            RewardType.COINS -> StringResources2.personal_rewards_description_coins
            RewardType.SUBSCRIPTION -> StringResources2.personal_rewards_description_subscription
            RewardType.BOOSTS_MAGNETS -> StringResources2.personal_rewards_description_magnets
            RewardType.PRODUCT -> StringResources2.personal_rewards_description_package
        }
        vb.description.text = getString(stringId, rewardValue)
    }

    override fun showRewardIcon(braneVexType: RewardType) {
        val drawableId = when (braneVexType) {
            RewardType.COINS -> ImageResources.personal_rewards_coins
            RewardType.SUBSCRIPTION -> ImageResources.personal_rewards_subscription
            RewardType.BOOSTS_MAGNETS -> ImageResources.personal_rewards_magnets
            RewardType.PRODUCT -> 0
        }
        // PRODUCT maps to 0, so this check leaves the media views untouched and keeps whatever
        // showBigIcon set.
        if (drawableId > 0) {
            with(vbMediaContent) {
                image.setImageResource(drawableId)
                image.visibility = View.VISIBLE
                packageImage.visibility = View.GONE
                packageBg.visibility = View.GONE
            }
        }
    }

    override fun getScreenName(): String = "BraneVex"

    override fun onCloseRequested() {
        close()
    }

    companion object {
        private const val NAV_REWARD_DATA = "reward_data"
        private const val NAV_MODE = "mode"

        /**
         * Both values are stored as Serializable under the same keys that onCreate reads back.
         */
        fun createArguments(rewardData: PersonalReward, mode: OfferType): Bundle {
            return Bundle().apply {
                putSerializable(NAV_REWARD_DATA, rewardData)
                putSerializable(NAV_MODE, mode)
            }
        }
    }
}
