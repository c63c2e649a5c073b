package com.jaldavo.sdk.internal

import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog

/**
 * Implementations receive the ProductRewardDialog to handle.
 */
interface DialogListener5 {
    fun handleDialog(dialog: ProductRewardDialog)
}
