/*
 * Shows the "not enough coins" popup and hands each button press to an injected presenter, which
 * calls back through NotEnoughCoinsView to toggle the ad button or close the dialog. The fragment
 * injects itself in onCreate, attaches to the presenter once the view exists, refreshes the ad
 * button on every resume and detaches when the view is destroyed.
 */
package app.notenoughcoins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di.notenoughcoins.NotEnoughCoinsComponentFactory
import app.di.notenoughcoins.NotEnoughCoinsModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import dialog.notenoughcoins.NotEnoughCoinsDialogBinding
import javax.inject.Inject

class NotEnoughCoinsDialogFragment : BaseDialogFragment(), NotEnoughCoinsView {

    @Inject
    lateinit var presenter: NotEnoughCoinsPresenter

    /**
     * Assigned only in getContentView, and initAdButton reads it, so the presenter must not call
     * the view before the layout has been inflated.
     */
    private lateinit var vb: NotEnoughCoinsDialogBinding

    override fun getDialogName(): String = "NotEnoughCoinsDialogFragment"

    override fun isFullScreen(): Boolean = false

    override fun initAdButton(isEnabled: Boolean) {
        vb.watchAdButton.isEnabled = isEnabled
    }

    /**
     * The application context must implement NotEnoughCoinsComponentFactory or the cast throws.
     * Injection runs here so the presenter exists before onViewCreated, and the module gets this
     * fragment's lifecycleScope.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as NotEnoughCoinsComponentFactory)
            .createNotEnoughCoinsComponent(NotEnoughCoinsModule(this.lifecycleScope))
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = NotEnoughCoinsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * Pairs with attachView in onViewCreated, so the presenter is bound to this fragment only
     * while a view hierarchy exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * The presenter re-reads random box availability here, so the ad button reflects any change
     * made while the dialog was in the background.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // The method references take the clicked View to fit View.OnClickListener; the handlers
        // ignore it.
        vb.solvePuzzleButton.setOnClickListener(::onSolvePuzzleClicked)
        vb.watchAdButton.setOnClickListener(::onWatchAdClicked)
        vb.closeButton.setOnClickListener(::onExitClicked)
    }

    private fun onSolvePuzzleClicked(view: View) {
        presenter.handleSolvePuzzle()
    }

    private fun onWatchAdClicked(view: View) {
        presenter.handleWatchAd()
    }

    private fun onExitClicked(view: View) {
        exit()
    }

    /**
     * Called both by the close button and by the presenter before it navigates elsewhere.
     */
    override fun exit() {
        dismiss()
    }
}
