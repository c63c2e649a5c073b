/*
 * The calls the presenter makes to fill in the product and close the dialog.
 */
package com.evrito.feature.rewarddialogs.presentation.productreward

interface ProductRewardView {
	fun initProduct(name: String, image: String)
	fun exit()
}
