/*
 * Shows a full-screen referral popup in one of two states: an invitation to share, or a report of
 * earned reward coins. onCreate injects dependencies and passes the popup data from the arguments
 * to the presenter. onActivityCreated then attaches this view and wires both buttons to presenter
 * actions, and onDestroyView releases the presenter. The presenter drives the screen through the
 * ReferralInviteView methods, which write into the view binding. Those calls are therefore valid
 * only between createContentView and onDestroyView. Build the arguments with createArguments so
 * the data key matches what onCreate reads.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ReferralInviteDialog : BaseDialogFragment(), ReferralInviteView {

    @Inject
    lateinit var presenter: ReferralInvitePresenter

    private lateinit var vb: ReferralPopupBinding

    override val isFullScreen: Boolean
        get() = true

    override fun getScreenName(): String {
        return "ReferralInviteDialogFragment"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Every method below that touches views reads vb, so this must run before any of them.
        vb = ReferralPopupBinding.inflate(inflater)
        return vb.root
    }

    /**
     * Loads a drawable resource scaled to fit the image view, center-cropped with the given
     * gravity, with corners rounded by the referral image radius dimension.
     */
    private fun loadImage(imageSrc: Int, alignGravity: Int) {
        Picasso.get()
            .load(imageSrc)
            .fit()
            .centerCrop(alignGravity)
            .transform(
                RoundedCornersTransform(
                    radius = ResourceUtils.getDimensionPixelSize(
                        requireContext(),
                        R.dimen.referral_popup_image_radius
                    )
                )
            )
            .into(vb.image)
    }

    override fun showReward(totalRewardsCoins: Int) {
        vb.titleText.text = getString(StringRes.referral_reward_title)
        vb.descriptionText.text =
            getString(StringRes.referral_reward_description, totalRewardsCoins)
        vb.confirmButton.text = getString(StringRes.ok)
        loadImage(R.drawable.referral_reward_image, Gravity.CENTER)

        // For example, 50 coins shows "+50". Only the reward state makes this counter visible;
        // showInvitation never changes its visibility.
        vb.rewardCoinsText.text = "+$totalRewardsCoins"
        vb.rewardCoinsText.isVisible = true
    }

    override fun showInvitation() {
        vb.titleText.text = getString(StringRes.referral_invitation_title)
        vb.descriptionText.text = getString(StringRes.referral_invitation_description)
        vb.confirmButton.text = getString(StringRes.referral_invitation_btn)
        loadImage(R.drawable.referral_invitation_image, Gravity.CENTER)
    }


    override fun dismissDialog() {
        close()
    }

    /**
     * Always reports false, whatever value setInteractionsEnabled assigns through the setter.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun setInteractionsEnabled(isInteractionsAvailable: Boolean) {
        vb.confirmButton.isEnabled = isInteractionsAvailable
        vb.closeButton.isEnabled = isInteractionsAvailable
        // Cancelation follows the same flag as both buttons, so they are enabled and disabled
        // together.
        isCancelable = isInteractionsAvailable
    }

    override fun shareReferral(shareLink: String, referralRewardCoins: Int) {
        // The %@ placeholder is replaced by hand rather than through getString format arguments,
        // so with 10 coins every %@ becomes 10.
        val formattedMessage =
            getString(StringRes.referral_message_text)
                .replace("%@", "${referralRewardCoins}")
        // Shares the message and the link as one string joined by a space, through the hosting
        // activity.
        ShareHelper.shareFile(hostActivity, "$formattedMessage $shareLink", null, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Attaching after createContentView means any view call the presenter makes finds vb
        // already set.
        presenter.attach(this)

        vb.confirmButton.setOnClickListener(::onPrimaryClick)
        vb.closeButton.setOnClickListener(::onSecondaryClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as ComponentHolder)
            .createComponent(RouterFactory(ComponentFactory2.holderOf(this)))
            .inject(this)

        // Throws if the arguments are missing, since requireArguments fails, or if they hold no
        // value under the popup_data key, since the null cast fails.
        presenter.setData(requireArguments().getSerializable(popupData) as ReferralPopupData)
    }

    private fun onPrimaryClick(view: View) = presenter.primaryAction()

    private fun onSecondaryClick(view: View) = presenter.secondaryAction()

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the attach in onActivityCreated, releasing the presenter whenever the view is
        // destroyed.
        presenter.release()
    }

    companion object Factory {

        private const val popupData = "popup_data"

        /**
         * Stores the data under the same key that onCreate reads back.
         */
        fun createArguments(popupData: ReferralPopupData): Bundle = Bundle().apply {
            putSerializable(Factory.popupData, popupData)
        }
    }
}
