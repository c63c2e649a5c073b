/*
 * A consent dialog that the user cannot cancel. onCreate injects the presenter through the
 * application's component. createContentView inflates the binding, onViewCreated wires both
 * buttons and attaches the presenter, and onDestroyView detaches it. Accepting sets isAccepted2,
 * tells the presenter, and dismisses the dialog.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import app.di.view.GdprPresenter
import app.gdpr.GdprModule
import app.gdpr.ui.GdprBinding
import com.rentania.mpuzzle.android.databinding.FragmentGdprTabletBinding

class GdprDialogFragment : BaseDialogFragment() {

    @Inject
    internal lateinit var presenter: GdprPresenter

    private lateinit var vb: FragmentGdprTabletBinding

    private fun onAcceptClicked(view: View?) {
        isAccepted2 = true
        presenter.acceptConsent()
        dismiss()
    }

    private fun openPolicy(view: View?) {
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/policy/"))
            // Starting the activity only when some app resolves the intent avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(it.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    override fun isFullScreen(): Boolean = SDK.isNighthawk

    override fun createOutsideClickListener(): View.OnClickListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null savedInstanceState means first creation rather than restoration, so the open is
        // tracked once.
        if (savedInstanceState == null) {
            AnalyticsManager.getInstance().trackDlgOpened(screenName)
        }
        // The application context must implement GdprComponentProvider, or the cast throws
        // ClassCastException. Injection here comes before onViewCreated uses the presenter.
        val applicationContext: Context = requireContext().applicationContext
        (applicationContext as GdprComponentProvider)
            .createGdprComponent(GdprModule(ComponentFactory2.create(this)))
            .inject(this)
        // With no outside-click listener and cancel disabled, back press and outside taps do not
        // close the dialog.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // vb is assigned in createContentView, which must run first, or the lateinit access
        // throws.
        vb.agreeButton.setOnClickListener(this::onAcceptClicked)
        vb.learnMoreButton.setOnClickListener(this::openPolicy)
        presenter.attachView(this)
    }

    override val screenName: String
        get() = "GDPR"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentGdprTabletBinding.inflate(inflater, container, false)
        return vb.root
    }
}
