/*
 * Shows a full-screen reward dialog, without a dimmed background, for one product code passed in
 * the fragment arguments. In onCreate the fragment gets the component provider from the
 * application context, builds a ProductRewardModule from a fragment handle and the product code,
 * and injects the presenter. The view binding is inflated in createContentView. The presenter is
 * attached once the view exists and detached when the view is destroyed. Between those calls the
 * presenter drives the screen through showProductInfo and closeDialog.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import app.rewards2.ProductRewardModule
import com.evrito.feature.rewarddialogs.di.RewardDialogsComponentProvider
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardPresenter
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardView

class ProductRewardFragment : BaseDialogFragment(), ProductRewardView,RewardDialogCloser {

    @Inject
    lateinit var presenter: ProductRewardPresenter

    private lateinit var binding: ProductRewardDialogBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ProductRewardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName() = "ProductReward"

    override fun shouldDimBackground() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The code must be present; createArguments supplies it, and without it this line throws.
        val productCode = requireArguments().getString(ARG_PRODUCT_CODE)!!
        (requireContext().applicationContext as RewardDialogsComponentProvider)
            .createProductRewardComponent(ProductRewardModule(fragmentHandle(this), productCode))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here matches the attach in onViewCreated, so the presenter never holds a view
        // that has been destroyed.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        binding.getButton.setOnClickListener { presenter.onGetButtonClick() }
    }

    override fun showProductInfo(name: String, image: String) {
        binding.productNameText.text = name
        // The empty-preview drawable is the placeholder passed in case the image path does not
        // load.
        binding.productImg.loadPath(image, R.drawable.puzzle_selector_empty_preview)
        binding.descriptionText.text = getString(R.string.pack_bought, name)
    }

    override fun isFullScreen() = true

    override fun closeDialog() {
        close()
    }

    companion object {
        private const val ARG_PRODUCT_CODE = "productCode"

        fun createArguments(productCode: String) = Bundle().apply {
            putString(ARG_PRODUCT_CODE, productCode)
        }
    }
}
