/*
 * Dialog fragment, without background dim, that shows the top-bar menu popup. onCreate builds a DI
 * component from the application context and injects the presenter. createContentView inflates the
 * binding. onViewCreated attaches the presenter, wires each menu row to a presenter callback and
 * plays the show animation. The presenter updates the view through the set methods, which toggle
 * row visibility, switches and icons. onDestroyView detaches the presenter, so attach and detach
 * bracket the view's life. dismissWithAnimation can play the reverse animation before dismissing.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuView

class TopBarMenuFragment : BaseDialogFragment(), TopBarMenuView {
    /**
     * Assigned in createContentView, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: PopupTopbarBinding

    @Inject
    lateinit var presenter: ViewCallbacks2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press calls close() instead of the default handling. super is not called, so the
        // default back behaviour never runs.
        return object : Dialog(requireActivity(), theme) {
            @Suppress("MissingSuperCall")
            override fun onBackPressed() {
                close()
            }
        }
    }

    override val isFullScreen: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog reads theme, so the no-dim style
        // reaches the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, AppStyles.BaseDialogFragmentNoDim)
        // The cast needs the application to implement LegacyDIProvider, or it throws
        // ClassCastException. Injection has to finish here so presenter is set before
        // onViewCreated uses it.
        val component = (requireContext().applicationContext as LegacyDIProvider).createTopBarMenuComponent(
            TopBarMenuModule(
                coroutineScope = lifecycleScope,
                topBarMenuFragment = this
            )
        )
        component.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = PopupTopbarBinding.inflate(inflater)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter stops holding the view once it
        // is destroyed.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.menuRoot.setOnClickListener { presenter.onRetry() }
        vb.menuSoundContainer.setOnClickListener { presenter.onClose() }
        vb.menuMusicContainer.setOnClickListener { presenter.onCancel() }
        vb.menuSupportContainer.setOnClickListener { presenter.onRefresh() }
        vb.menuAboutContainer.setOnClickListener { presenter.onOpen() }
        vb.menuAccountContainer.setOnClickListener { presenter.onShow() }
        vb.menuNoAds.setOnClickListener {
            // The no-ads switch is turned on here before the presenter is notified.
            vb.noAdsSwitcher.isChecked = true
            presenter.onHide()
        }
        vb.menuPiecesRotation.setOnClickListener { presenter.onBind() }
        vb.menuFriendsInvitation.setOnClickListener { presenter.onUpdate() }
        if (DeviceUtils.isSmartphone()) {
            vb.friendsInvitationCoins.setBackgroundResource(
                DrawableRes.red_arrow_reward_and_coin_arrow_top_bar_smartphone
            )
        }
        // The label is fixed text and renders as +1000.
        vb.friendsInvitationCoins.text = "+${1000}"
        vb.menuQaContainer.setOnClickListener { presenter.onReset() }

        // Runs through runWhenReady because animateVisibility reads buttonsContainer.width for its
        // pivot, and that width is 0 before layout.
        view.runWhenReady {
            animateVisibility(true, null)
        }
    }

    /**
     * Fades the background and fades and scales the buttons container over the system short
     * animation time. Show goes from alpha 0 to 1 and scale 0.4 to 1, and hide goes from alpha 1
     * to 0 and scale 1 to 0.4. The pivot is the container's right edge at the top, so the menu
     * grows from and shrinks to that corner. Only the buttons animation gets the listener.
     */
    private fun animateVisibility(
        show: Boolean,
        listener: Animator.AnimatorListener?
    ) {
        var alphaFrom = 1F
        var scaleFrom = 0.4F
        val alphaTo: Float
        val scaleTo: Float
        if (show) {
            alphaTo = 1F
            scaleTo = 1F
            alphaFrom = 0F
        } else {
            alphaTo = 0F
            scaleTo = 0.4F
            scaleFrom = 1F
        }
        val shortAnimTime: Int = resources.getInteger(android.R.integer.config_shortAnimTime)
        val backgroundView = vb.background
        backgroundView.alpha = alphaFrom
        backgroundView.animate()
            .alpha(alphaTo)
            .setDuration(shortAnimTime.toLong())
            .start()
        val buttonsContainer = vb.buttonsContainer
        val pivotX = buttonsContainer.width.toFloat()
        val pivotY = 0f
        buttonsContainer.pivotX = pivotX
        buttonsContainer.pivotY = pivotY
        buttonsContainer.alpha = alphaFrom
        buttonsContainer.scaleX = scaleFrom
        buttonsContainer.scaleY = scaleFrom
        buttonsContainer.animate()
            .scaleX(scaleTo)
            .scaleY(scaleTo)
            .alpha(alphaTo)
            .setDuration(shortAnimTime.toLong())
            .setListener(listener)
            .start()
    }

    override fun setNoAdsVisible(needShow: Boolean) {
        vb.menuNoAds.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    override fun setPiecesRotationVisible(isVisible: Boolean) {
        vb.menuPiecesRotation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setVibrationChecked(isChecked: Boolean) {
        vb.menuPiecesRotationSwitch.isChecked = isChecked
    }

    override fun setOptionChecked(isChecked: Boolean) {
        vb.noAdsSwitcher.isChecked = isChecked
    }

    override fun setSoundEnabled(isEnabled: Boolean) {
        vb.menuSoundIcon.setImageResource(
            if (isEnabled) DrawableRes.menu_sound_enabled_icon else DrawableRes.menu_sound_disabled_icon
        )
    }

    override fun setMusicEnabled(isEnabled: Boolean) {
        vb.menuMusicIcon.setImageResource(
            if (isEnabled) DrawableRes.menu_music_enabled_icon else DrawableRes.menu_music_disabled_icon
        )
    }

    override fun setFriendsInvitationVisible(isVisible: Boolean) {
        vb.menuFriendsInvitation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setAboutVisible(isVisible: Boolean) {
        vb.menuAboutContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setSupportVisible(isVisible: Boolean) {
        vb.menuSupportContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setAccountVisible(isVisible: Boolean) {
        vb.menuAccountContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setQaVisible(isVisible: Boolean) {
        vb.menuQaContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun resetPopups() {
    }

    fun dismissWithAnimation(withAnim: Boolean) {
        if (withAnim) {
            // dismiss runs in onAnimationEnd, so the hide animation finishes before the dialog
            // goes away.
            animateVisibility(false, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
            })
        } else {
            dismiss()
        }
    }

    override fun shouldDimBackground(): Boolean = false

    override fun getScreenName(): String = "TopBarMenuFragment"

    override fun showDefaultPopup() {}

    companion object
}
