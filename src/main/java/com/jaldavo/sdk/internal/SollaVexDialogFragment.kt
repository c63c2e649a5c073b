/*
 * Full-screen, dimmed dialog showing a banner, title, description, optional timer and action
 * button, driven by an injected presenter. onCreate reads the action argument and injects the
 * presenter through a component from the application; createContentView inflates the binding;
 * onViewCreated attaches the presenter and wires clicks; onDestroyView detaches it. The presenter
 * updates the screen through the PromoBannerView setters.
 */
package com.jaldavo.sdk.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.Calendar

internal class SollaVexDialogFragment : BaseDialogFragment(), PromoBannerView {
    /**
     * Set by inject in onCreate and first used in onViewCreated, so it must not be read before
     * onCreate runs.
     */
    lateinit var presenter: AgreementsDialog
    private lateinit var vb: SollaVexBinding

    override val screenName: String
        get() = "SollaVexAction"

    override val isFullScreen: Boolean
        get() = true
    override val shouldDimBackground: Boolean
        get() = true

    override fun setDuration(duration: Long) {
        vb.timer.run {
            visibility = View.VISIBLE
            setDuration(duration)
        }
    }

    /**
     * Shows the timer and starts it toward endDate in epoch milliseconds.
     */
    override fun setEndDate(endDate: Calendar) {
        vb.timer.run {
            visibility = View.VISIBLE
            start(endDate.timeInMillis)
        }
    }

    override fun onAction(action: SollaVexAction) {
        vb.actionBtn.setText(
            when (action) {
                SollaVexAction.START -> StringRes.begin
                SollaVexAction.FINISH -> StringRes.see_you
            }
        )
    }

    /**
     * Stores the result, then cancels the dialog, which also reaches onCancel below and so
     * presenter.onCancel.
     */
    override fun setAccepted(isAccepted: Boolean) {
        setDialogResult(isAccepted)
        dialog?.cancel()
    }

    override fun setLoading(isLoading: Boolean) {
        vb.loading.visibility = if (isLoading) View.VISIBLE else View.GONE

        vb.actionBtn.run {
            // Cleared in both states, so after loading ends the button stays blank until onAction
            // sets a label again.
            text = ""
            isEnabled = !isLoading
        }

        vb.closeBtn.isEnabled = !isLoading
    }

    override fun showInfoButton() {
        vb.infoBtn.visibility = View.VISIBLE
    }

    override fun setVisible(isVisible: Boolean) {
        vb.closeBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the arguments lack an action under the key createArguments writes.
        val action = requireArguments().getSerializable("action") as SollaVexAction
        // The application class must implement SollaVexComponentProvider, or this cast throws.
        val provider = requireContext().applicationContext as SollaVexComponentProvider
        provider.createSollaVexComponent(
            ScreenFactory2(
                scopeProvider = ComponentFactory2.from(this),
                fragmentManager = childFragmentManager,
                action = action
            )
        ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With isCancelable false, back presses and outside touches don't dismiss; closing goes
        // through the presenter or setAccepted.
        isCancelable = false

        // Attached only after the binding is inflated, so presenter calls to the setters can touch
        // vb.
        presenter.attachView(this)

        vb.actionBtn.setOnClickListener(::onAcceptClick)
        vb.infoBtn.setOnClickListener(::onInfoClick)
        vb.closeBtn.setOnClickListener(::onCloseButtonClick)
    }

    override fun setBanner(banner: File) {
        vb.banner.loadFileWithPlaceholder(
            file = banner,
            placeholder = DrawableRes.puzzle_selector_empty_preview
        )
    }

    override fun setTitleAndDescription(title: String, description: String) {
        vb.title.text = title
        vb.description.text = description
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = SollaVexBinding.inflate(inflater, container, false)

        return vb.root
    }

    private fun onAcceptClick(view: View) {
        presenter.showContent()
    }

    private fun onInfoClick(view: View) {
        presenter.retry()
    }

    private fun onCloseButtonClick(view: View) {
        presenter.onCloseClick()
    }

    companion object {
        /**
         * Builds the arguments onCreate expects; the key must match the one read there.
         */
        fun createArguments(action: SollaVexAction): Bundle {
            return Bundle().apply {
                putSerializable("action", action)
            }
        }

    }
}
