/*
 * Shows a full-screen referral dialog that either invites the player to share a referral link or
 * shows the coins earned from referrals. onCreate injects the presenter through the application's
 * component factory and hands it the popup data from the arguments. onActivityCreated then
 * attaches this fragment as the view, which makes the presenter draw one of the two screens, and
 * wires both buttons to the presenter. The presenter drives the UI back through the
 * ReferralPopupView methods, and onDestroyView detaches it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.utils.getResDimenPixel
import com.squareup.picasso.Picasso
import share.ImageSharer
import notification.avatar.CropTransformation
import app.referral.factory.ReferralComponentFactory
import app.referral.factory.ReferralDialogModule
import com.jaldavo.sdk.internal.ReferralPopupBinding
import resources.DimenIds
import resources.DrawableIds
import javax.inject.Inject

class ReferralPopupFragment : BaseDialogFragment(), ReferralPopupView {
  /**
   * Assigned in getContentView; every UI method below reads it, so they can run only after the
   * content view has been inflated.
   */
  private lateinit var binding: ReferralPopupBinding

  @Inject
  lateinit var presenter: ReferralPopupPresenter

  private fun onCloseButtonClick(view: View) {
    presenter.onCloseClicked()
  }

  private fun onConfirmButtonClick(view: View) {
    presenter.onConfirmBtnClicked()
  }

  override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
    binding = ReferralPopupBinding.inflate(inflater)
    return binding.root
  }

  override fun getDialogName(): String = "ReferralInviteDialogFragment"

  override fun isCancelable(): Boolean {
    return false
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    presenter.attachView(this)
    binding.confirmButton.setOnClickListener { onConfirmButtonClick(it) }
    binding.closeButton.setOnClickListener { onCloseButtonClick(it) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (requireContext().applicationContext as ReferralComponentFactory)
      .createReferralComponent(ReferralDialogModule(lifecycleScope))
      .inject(this)

    // This must happen before attachView in onActivityCreated, because attaching makes the
    // presenter read the data at once; the arguments come from createBundle, and requireArguments
    // throws if none were set.
    val popupData: ReferralPopupData = requireArguments().getSerializable(KEY_POPUP_DATA) as ReferralPopupData
    presenter.setReferralData(popupData)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }

  override fun isFullScreen(): Boolean = true

  override fun closePopup() {
    close()
  }

  /**
   * Called with false while the reward request is pending and with true again if it fails, so the
   * buttons and cancel state follow that request.
   */
  override fun setUIInteractionsAvailable(isInteractionsAvailable: Boolean) {
    binding.confirmButton.isEnabled = isInteractionsAvailable
    binding.closeButton.isEnabled = isInteractionsAvailable
    isCancelable = isInteractionsAvailable
  }

  override fun shareReferralText(
    shareLink: String,
    referralRewardCoins: Int
  ) {
    // The message text carries a "%@" placeholder for the coin amount.
    val text = getString(StringResourceIds.referral_message_text).replace("%@", referralRewardCoins.toString()) + " $shareLink"
    ImageSharer.shareMore(
      requireFragmentActivity(),
      text,
      null,
      null
    )
  }

  override fun showInvitationUI() {
    with(binding) {
      titleText.text = getString(StringResourceIds.referral_invitation_title)
      descriptionText.text = getString(StringResourceIds.referral_invitation_description)
      confirmButton.text = getString(StringResourceIds.referral_invitation_btn)
      loadImage(DrawableIds.referral_invitation_image, Gravity.CENTER)
    }
  }

  /**
   * Only this screen reveals rewardCoinsText: a total of 120 shows as "+120", and the same number
   * fills the formatted description.
   */
  override fun showRewardUI(totalRewardsCoins: Int) {
    with(binding) {
      titleText.text = getString(StringResourceIds.referral_reward_title)
      descriptionText.text = getString(StringResourceIds.referral_reward_description, totalRewardsCoins)
      confirmButton.text = getString(StringResourceIds.ok)
      loadImage(DrawableIds.referral_reward_image, Gravity.CENTER)
      with(rewardCoinsText) {
        text = "+$totalRewardsCoins"
        isVisible = true
      }
    }
  }

  /**
   * Picasso fits the drawable to the image view, center-crops it toward the given gravity, then
   * applies CropTransformation with the referral_popup_image_radius dimension in pixels.
   */
  private fun loadImage(imageSrc: Int, alignGravity: Int) {
    Picasso.get()
      .load(imageSrc)
      .fit()
      .centerCrop(alignGravity)
      .transform(CropTransformation(requireContext().getResDimenPixel(DimenIds.referral_popup_image_radius)))
      .into(binding.image)
  }

  companion object BundleFactory {
    private const val KEY_POPUP_DATA = "popup_data"
    /**
     * Callers build the fragment arguments here, under the same key that onCreate reads back.
     */
    fun createBundle(referralPopupData: ReferralPopupData) = Bundle().apply {
      putSerializable(KEY_POPUP_DATA, referralPopupData)
    }
  }
}
