/*
 * Runs a full-screen dialog that shows a product given as a reward. onCreate reads the product
 * code from the arguments and builds a dependency component from it and the fragment's
 * lifecycleScope, which injects the presenter. onViewCreated attaches the presenter and wires the
 * Get button, and onDestroyView detaches it. The presenter later calls initProduct with the loaded
 * name and image, and calls exit when Get is tapped, which closes the dialog.
 */
package com.evrito.feature.rewarddialogs.presentation.productreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.rewards2.ProductRewardModule
import app.ui.binding3.ProductRewardDialogBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.loadAsyncCrop
import com.evrito.feature.rewarddialogs.di.RewardDialogsComponentProvider
import javax.inject.Inject

class ProductRewardDialog : BaseDialogFragment(), ProductRewardView, ProductRewardScreen {

	companion object Factory {
		/**
		 * The "productCode" key must match the one read in onCreate.
		 */
		fun createBundle(productCode: String) = Bundle().apply { putString("productCode", productCode) }
	}

	@Inject lateinit var presenter: ProductRewardPresenter
	private lateinit var vb: ProductRewardDialogBinding

	override fun getDialogName(): String {
		return "ProductReward"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The !! throws if the dialog was shown without the arguments from createBundle.
		val productCode = requireArguments().getString("productCode")!!
		(requireContext().applicationContext as RewardDialogsComponentProvider)
			.createProductRewardComponent(ProductRewardModule(lifecycleScope, productCode))
			.inject(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with attachView in onViewCreated, so each created view is attached once and
		// detached once.
		presenter.detachView()
	}

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
		vb = ProductRewardDialogBinding.inflate(inflater, container, false)
		return vb.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Attaching here, after getContentView has set vb, means initProduct can write into the
		// binding when the presenter calls it.
		presenter.attachView(this)
		vb.getBtn.setOnClickListener { handleGetClick(it) }
	}

	override fun initProduct(name: String, image: String) {
		vb.productName.text = name
		vb.productImg.loadAsyncCrop(image, DrawableResourceIds.puzzle_selector_empty_preview)
		// The description fills the pack_bought string with the product name.
		vb.description.text = getString(StringResourceIds.pack_bought, name)
	}

	override fun isFullScreen() = true

	override fun isBlurEnabled() = false

	private fun handleGetClick(view: View) {
		presenter.onGetClick()
	}

	override fun exit() {
		close()
	}
}
