package com.jaldavo.sdk.internal

import com.rentania.utils.lanvitec.ProductCodeCallback

internal class LanviTecProductHandler(private val lanviTec: LanviTec) : ProductCodeCallback {
    // Refreshes the cross-promo view only when the purchased product is the promoted package.
    override suspend fun invoke(productCode: String) {
        // Any null link in this chain never equals the non-null productCode, so nothing refreshes.
        val packageCode: String? = lanviTec.currentModel.content?.archive?.packagePlayables?.code
        if (packageCode == productCode)
            lanviTec.extendedActionView()
    }
}
