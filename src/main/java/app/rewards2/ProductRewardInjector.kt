/*
 * Injection contract that supplies the dependencies of a ProductRewardDialog.
 */
package app.rewards2

import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog

interface ProductRewardInjector {
    fun inject(dialog: ProductRewardDialog)
}
