/*
 * Shows a welcome dialog with a logo, a title, a message, a continue button and a close button.
 * onCreate builds a dependency component from the application context to inject the presenter,
 * passing the fragment's lifecycle scope and the parent fragment as listener. onViewCreated
 * attaches this view to the presenter and hooks up both buttons, and onDestroyView detaches it.
 * The presenter then drives loading, panel visibility, button state, errors and hiding through the
 * view methods.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome

import app.recipeevent.binding.RecipeEventWelcomeDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import java.io.File
import javax.inject.Inject
import app.di.recipeevent.RecipeEventComponent
import app.recipeevent2.WelcomeModule
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.setImageBitmap
import com.rentania.utils.Toaster

/**
 * Full-screen, non-cancelable dialog; every user action is forwarded to the presenter, which
 * drives the view back through the RecipeEventWelcomeView methods.
 */
class RecipeEventWelcomeDialogFragment : BaseDialogFragment(), RecipeEventWelcomeView {

    /**
     * Assigned in getContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: RecipeEventWelcomeDialogBinding

    /**
     * Injected in onCreate, which runs before onViewCreated, so it is ready by the time attachView
     * is called.
     */
    @Inject
    lateinit var presenter: RecipeEventWelcomePresenter

    override fun isFullScreen(): Boolean = true

    override fun isDimmed(): Boolean = false

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RecipeEventWelcomeDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application context must implement RecipeEventComponent, and this fragment
        // must be a child of a fragment implementing RecipeEventWelcomeListener, or these casts
        // throw ClassCastException.
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as RecipeEventComponent)
            .createRecipeEventWelcomeComponent(
                WelcomeModule(
                    coroutineScope = lifecycleScope,
                    welcomeListener = parentFragment as RecipeEventWelcomeListener,
                ),
            )
            .inject(this)
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the click listeners are set, so any click reaches a
        // presenter that already holds this view.
        presenter.attachView(this)

        vb.confirmBtn.setOnClickListener(::onContinueClick)
        vb.closeBtn.setOnClickListener(::onCloseButtonClick)
    }

    private fun onContinueClick(v: View?) {
        presenter.loadRecipe()
    }

    private fun onCloseButtonClick(v: View?) {
        presenter.onCloseClick()
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        vb.loading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showDialog(logo: File, title: String, message: String) {
        vb.logo.setImageBitmap(logo)
        vb.title.text = title
        vb.message.text = message
    }

    override fun setPanelVisible(isVisible: Boolean) {
        // Only the close button is toggled, and hiding it also removes it from the layout.
        vb.closeBtn.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Toggles both the close button and confirmBtn.
     */
    override fun setButtonsEnabled(isEnabled: Boolean) {
        vb.closeBtn.isEnabled = isEnabled
        vb.confirmBtn.isEnabled = isEnabled
    }

    /**
     * Although this is a view method, it only passes isContinued straight back to the presenter's
     * trackEventStart.
     */
    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        presenter.trackEventStart(isContinued)
    }

    override fun hide() {
        close()
    }

    override fun showError() {
        // Always shows the shared common error string, so every failure reported by the presenter
        // shows the same text.
        Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with attachView in onViewCreated, so a recreated view is attached
        // anew.
        presenter.detachView()
    }

    override fun getDialogName(): String = SCREEN_NAME

    companion object {

        private const val SCREEN_NAME = "RecipeEventWelcomeDialogFragment"
    }
}
