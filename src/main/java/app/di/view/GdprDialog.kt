/*
 * Shows a non-cancelable consent dialog. Its agree button marks the action accepted, asks the
 * presenter to send the agreement and closes the dialog. A second button opens the policy page in
 * a browser when one is available. Dependencies are injected in onCreate through the application
 * context's component factory, so the presenter exists before onViewCreated attaches the view and
 * onDestroyView detaches it.
 */
package app.di.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.device.ScreenUtils
import app.gdpr.ui.GdprBinding
import app.gdpr.GdprComponentFactory
import app.gdpr.GdprModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.analytics.EvritoAnalyticsManager

class GdprDialog : BaseDialogFragment() {

    lateinit var presenter: GdprPresenter
    private lateinit var vb: GdprBinding

    override fun getDialogName(): String = "GDPR"

    /**
     * Full screen only on tablets.
     */
    override fun isFullScreen(): Boolean {
        return ScreenUtils.isTablet()
    }

    /**
     * No listener is supplied for background clicks.
     */
    override fun createBackgroundClickListener(): View.OnClickListener? {
        return null
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = GdprBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opened event is sent only on first creation, not when the dialog is recreated from
        // saved state.
        if (savedInstanceState == null) {
            val analytics = EvritoAnalyticsManager.getInstance()
            analytics.sendDialogOpened(getDialogName())
        }

        (requireContext().applicationContext as GdprComponentFactory)
            .createGdprComponent(GdprModule(lifecycleScope))
            .inject(this)

        // Back presses and outside taps cannot cancel the dialog.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb.agreeButton.setOnClickListener(::onAgreeClick)
        vb.learnMoreButton.setOnClickListener(::onPolicyClick)
        presenter.attachView(this)
    }

    private fun onAgreeClick(view: View) {
        setActionAccepted(true)
        presenter.clickAgreeButton()
        dismiss()
    }

    private fun onPolicyClick(view: View) {
        val context = context ?: return
        val url = "https://privacy-policy.example/policy/"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With no app to handle the view intent, the click does nothing instead of throwing.
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }
    }
}
