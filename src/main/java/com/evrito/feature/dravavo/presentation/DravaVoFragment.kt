/*
 * Full-screen dialog that shows the reward popup and forwards taps to an injected
 * DravaVoPresenter. onCreate builds a component from the application context and injects the
 * presenter. getContentView inflates the binding, then onViewCreated attaches this view and wires
 * the close icon and shop button. onDestroyView detaches the view again. The presenter calls back
 * through closePopup and updateTopbar.
 */
package com.evrito.feature.dravavo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.setSingleOnClickListener
import ui.coinreward.DravaVoBinding
import injection.melritec.DravaVoComponentProvider
import app.dravavo.di.DravaVoPresenterModule
import javax.inject.Inject

class DravaVoFragment : BaseDialogFragment(), DravaVoView {

    @Inject
    lateinit var presenter: DravaVoPresenter

    /**
     * Set in getContentView; any access before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: DravaVoBinding

    override fun getDialogName() = "CoinsRewardToBuyPack"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedSendAnalytics(false)
        // The cast throws unless the application implements DravaVoComponentProvider.
        // The presenter's coroutines run in this fragment's lifecycleScope, so they are cancelled
        // when the fragment is destroyed.
        val component =
            ((requireContext().applicationContext) as DravaVoComponentProvider).createDravaVoComponent(
                DravaVoPresenterModule(lifecycleScope)
            )
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the attachment follows the view's lifetime
        // rather than the fragment's.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.closeIcon.setOnClickListener { presenter.onClickClose() }
        vb.popupButton.setSingleOnClickListener { presenter.onClickBtnShop() }
    }

    override fun isFullScreen() = true

    override fun closePopup() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DravaVoBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun updateTopbar() {
        // If requireFragmentActivity returns null or has no top bar fragment, nothing is
        // refreshed.
        requireFragmentActivity()?.topBarFragment?.updateTopBar(true)
    }
}
