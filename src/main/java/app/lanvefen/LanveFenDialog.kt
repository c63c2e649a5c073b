/*
 * A gift dialog that shows a month puzzle package named by a product code passed in its arguments,
 * and lets the user open it in the daily screen. restoreState builds the injection component from
 * the saved gift state and product code, and initViews then attaches the presenter. The presenter
 * calls back through the view methods to toggle loading, fill in the package details or show an
 * error.
 */
package app.lanvefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.PluralResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext
import com.rentania.utils.Toaster
import app.di4.MainComponent
import app.gift.LanveFenModule
import app.localization.PackageInfo2
import app.mvp.members.GiftFragment
import app.mvp.members.GiftState
import app.ui.binding3.LanveFenDialogBinding

class LanveFenDialog : GiftFragment<LanveFenPresenter>(), LanveFenView {
    companion object {
        private const val PRODUCT_CODE_KEY = "productCode"
        /**
         * Builds the arguments that restoreState later reads back under the same key.
         */
        fun createBundle(productCode: String) = Bundle().apply {
            putString(PRODUCT_CODE_KEY, productCode)
        }
    }

    private lateinit var binding: LanveFenDialogBinding

    override fun getDialogName() = "LanveFenDialogFragment"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = LanveFenDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // With no saved state, as on first creation, the gift starts in the BACK state.
        val state = (savedInstanceState?.getSerializable("giftState") as? GiftState) ?: GiftState.BACK
        // The product code argument is required; if it is absent the cast to a non-null String
        // throws.
        val productCode = requireArguments().getString(PRODUCT_CODE_KEY) as String
        ((requireContext().applicationContext) as MainComponent)
                .createGiftProductInfoComponent(LanveFenModule(lifecycleScope, this, state, productCode))
                .inject(this)
    }

    override fun initViews() {
        presenter.attachView(this)
    }

    /**
     * Only reached after a successful load, so the view button's listener exists only once the
     * presenter holds a package.
     */
    override fun init(monthPackage: PackageInfo2) {
        binding.giftTitleTxt.text = monthPackage.name
        binding.monthNameTxt.text = monthPackage.name
        val puzzlesCount = monthPackage.puzzles.size
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so 3 puzzles picks the form for 3 and prints "3".
        binding.giftDescriptionTxt.text = AppContext.getInstance().getQuantityString(
                PluralResources.puzzle_free, puzzlesCount, puzzlesCount)
        binding.viewBtn.setOnClickListener {
            presenter.handleView()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.giftLoadingBinding.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Keeps the view button from being clicked while a load is running.
        binding.viewBtn.isClickable = !isLoading
    }

    override fun showError() {
        Toaster.shortToast.show(context, StringResourceIds.common_error_message)
    }

    /**
     * Called by the presenter just before it routes to the daily screen.
     */
    override fun accept() {
        setActionAccepted(true)
    }
}
