/*
 * Shows the top-bar menu as a dialog with no dim, blur or full-screen mode, and hands all
 * decisions to an injected presenter. In onCreate, a component built from the application context
 * injects that presenter. onViewCreated attaches this fragment to it, routes each row's tap to a
 * presenter callback and starts a fade-and-grow animation once layout is done. The presenter then
 * drives the display through the setters, which swap icons, set switches and show or hide rows.
 * onDestroyView detaches the presenter, and an animated close dismisses the dialog only after the
 * hide animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ViewUtils2
import app.ui.binding3.PopupTopbarBinding
import app.device.ScreenUtils
import app.di4.MainComponent
import javax.inject.Inject
import app.di.menu.TopBarMenuModule

class TopBarMenuFragment : BaseDialogFragment(), TopBarMenuView {
    companion object {}

    /**
     * Assigned in getContentView, so the setters and the animation must not run before the view is
     * inflated.
     */
    private lateinit var vb: PopupTopbarBinding

    @Inject
    lateinit var presenter: TopBarMenuPresenter

    override fun getDialogName(): String =
        "TopBarMenuFragment"

    /**
     * Showing goes from alpha 0 to 1 and scale 0.4 to 1, and hiding does the reverse. The start
     * values are written to the views first, so each run begins from a fixed state. Both
     * animations use the system short duration, but the listener is attached only to the buttons
     * container, so it fires when that animation ends.
     */
    private fun animateVisibility(show: Boolean, listener: Animator.AnimatorListener?) {
        val startAlpha: Float
        val targetAlpha: Float
        val startScale: Float
        val targetScale: Float
        if (show) {
            startAlpha = 0f
            targetAlpha = 1f
            startScale = 0.4f
            targetScale = 1f
        } else {
            startAlpha = 1f
            targetAlpha = 0f
            startScale = 1f
            targetScale = 0.4f
        }

        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        vb.background.run {
            alpha = startAlpha
            animate()
                .alpha(targetAlpha)
                .setDuration(duration)
                .start()
        }

        vb.buttonsContainer.run {
            // The pivot is the top-right corner, so the buttons grow out of that corner and shrink
            // back into it. The width is read at call time, so it is only correct after layout.
            pivotX = width.toFloat()
            pivotY = 0f

            alpha = startAlpha
            scaleX = startScale
            scaleY = startScale

            animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .alpha(targetAlpha)
                .setDuration(duration)
                .setListener(listener)
                .start()
        }
    }

    /**
     * With animation, dismiss() waits for onAnimationEnd of the hide animation, so the views stay
     * on screen until it finishes.
     */
    override fun close(withAnim: Boolean) {
        if (withAnim) {
            animateVisibility(false, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
            })
        } else {
            dismiss()
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = PopupTopbarBinding.inflate(inflater)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog, so that the theme passed to the Dialog
        // there is this no-dim style.
        setStyle(STYLE_NORMAL, StyleAndStringResources.BaseDialogFragmentNoDim)
        (requireContext().applicationContext as MainComponent)
            .createTopBarMenuComponent(TopBarMenuModule(lifecycleScope, this))
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press calls close() instead of the dialog's default cancel, so it goes through the
        // same path as the other ways of closing.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                close()
            }
        }
    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun setMusicEnabled(isEnabled: Boolean) {
        vb.menuMusicIcon.setImageResource(
            if (isEnabled) DrawableResourceIds.menu_music_enabled_icon
            else DrawableResourceIds.menu_music_disabled_icon
        )
    }

    override fun setSoundEnabled(isEnabled: Boolean) {
        vb.menuSoundIcon.setImageResource(
            if (isEnabled) DrawableResourceIds.menu_sound_enabled_icon
            else DrawableResourceIds.menu_sound_disabled_icon
        )
    }

    override fun setSupportVisibility(isVisible: Boolean) {
        vb.menuSupportContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setAboutVisibility(isVisible: Boolean) {
        vb.menuAboutContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setAccountVisibility(isVisible: Boolean) {
        vb.menuAccountContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setQaVisibility(isVisible: Boolean) {
        vb.menuQaContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPiecesRotationMenuItemVisibility(isVisible: Boolean) {
        vb.menuPiecesRotation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun updateInviteFriendsMenuVisibility(isVisible: Boolean) {
        vb.menuFriendsInvitation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun playOpenSound() {
        // NOP
    }

    override fun playCloseSound() {
        // NOP
    }

    override fun updatePiecesRotationSwitch(isChecked: Boolean) {
        vb.menuPiecesRotationSwitch.isChecked = isChecked
    }

    override fun updateNoAdsMenuItemState(needShow: Boolean) {
        vb.menuNoAds.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    override fun updateNoAdsSwitcher(isChecked: Boolean) {
        vb.noAdsSwitch.isChecked = isChecked
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with attachView in onViewCreated, so presenter calls do not reach a
        // destroyed view binding.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        vb.run {
            rootContainer.setOnClickListener { presenter.onBackgroundClick() }
            menuSoundContainer.setOnClickListener { presenter.onSoundClick() }
            menuMusicContainer.setOnClickListener { presenter.onMusicClick() }
            menuSupportContainer.setOnClickListener { presenter.onSupportClick() }
            menuAboutContainer.setOnClickListener { presenter.onAboutClick() }
            menuAccountContainer.setOnClickListener { presenter.onAccountClick() }
            menuNoAds.setOnClickListener {
                // The switch is shown as checked as soon as the row is tapped, before the
                // presenter runs. The presenter can set it again through updateNoAdsSwitcher.
                noAdsSwitch.isChecked = true
                presenter.onNoAdsClick()
            }
            menuPiecesRotation.setOnClickListener { presenter.onPiecesRotationClick() }
            menuFriendsInvitation.setOnClickListener { presenter.onFriendsInvitationClicked() }

            // Only phones get the alternative badge background, while the "+1000" text below is
            // set on every device.
            if (ScreenUtils.isPhone()) {
                friendsInvitationCoins.setBackgroundResource(DrawableResourceIds.red_arrow_reward_and_coin_arrow_top_bar_smartphone)
            }
            friendsInvitationCoins.text = "+1000"

            menuQaContainer.setOnClickListener { presenter.onQaClick() }
        }

        // The show animation waits for pre-draw, when layout has given the container its width for
        // the pivot.
        ViewUtils2.runOnPreDraw(view) { animateVisibility(true, null) }
    }
}
