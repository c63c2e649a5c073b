/*
 * Full-screen dialog fragment that gets its presenter by injection from the application's
 * component and inflates a view binding. It forwards close and popup button clicks to the
 * presenter. The presenter is attached when the view is created and detached when the view is
 * destroyed, so it holds the view only while the view exists. The binding is set only in
 * createContentView, and because it is lateinit, reading it before that throws.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import com.evrito.feature.dravavo.presentation.DravaVoPresenter
import injection.melritec.DravaVoComponentProvider
import ui.coinreward.DravaVoBinding

class DravaVoFragment : BaseDialogFragment(), LifecycleListener6 {

    @Inject
    lateinit var presenter: DravaVoPresenter

    private lateinit var vb: DravaVoBinding

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "CoinsRewardToBuyPack"
    }

    override fun showTopBar() {
        // The null-safe calls mean nothing happens when there is no host activity or no top bar
        // fragment.
        hostActivity?.topBarFragment?.updateView(true)
    }

    override fun closeView() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSendEvents(false)
        // The application context must implement DravaVoComponentProvider, or this
        // cast throws ClassCastException.
        val component = (requireContext().applicationContext as DravaVoComponentProvider).create4(
            AppModule3(
                ComponentFactory2.forFragment(
                    this
                )
            )
        )
        // The presenter is filled in here in onCreate, so it is ready before onViewCreated
        // attaches the view to it.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here matches the attach in onViewCreated, so the presenter does not keep a
        // destroyed view.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        vb.closeButton.setOnClickListener {
            this.presenter.onCloseClick()
        }
        vb.popupButton.onClick {
            this.presenter.onPopupButtonClick()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DravaVoBinding.inflate(inflater, container, false)
        return vb.root
    }
}
