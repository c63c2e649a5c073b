/*
 * Builds ProductPurchaseInfo through its builder for plain purchases and for purchases carrying a
 * token and signature. The overloads differ in whether inappId defaults to productCode, whether
 * token and signature are set, and whether analytics are attached. Builder fields that an overload
 * does not take are left unset. @JvmStatic lets Java callers invoke the annotated methods as
 * static methods.
 */
package com.rentania.mpuzzle.android.market.downloader

import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData

object PrepareInfoGenerator {

    /**
     * Produces the same result as the three-argument overload with inappId equal to productCode.
     */
    @JvmStatic
    fun generatePurchasePrepareInfo(
        productCode: String,
        method: BillingHelper.PurchaseType,
    ): ProductPurchaseInfo {
        generatePurchasePrepareInfo(productCode, method, productCode)
        return ProductPurchaseInfo.ProductPurchaseInfoBuilder()
            .productCode(productCode)
            .method(method)
            .inappId(productCode)
            .build()
    }

    /**
     * The token and signature may be null and go to the builder unchanged, and inappId reuses
     * productCode.
     */
    @JvmStatic
    fun generateSignaturePrepareInfo(
        productCode: String,
        token: String?,
        signature: String?,
        method: BillingHelper.PurchaseType,
    ): ProductPurchaseInfo {
        return ProductPurchaseInfo.ProductPurchaseInfoBuilder()
            .productCode(productCode)
            .inappId(productCode)
            .token(token)
            .signature(signature)
            .method(method)
            .build()
    }

    /**
     * Taking an explicit inappId lets the in-app id differ from the product code.
     */
    @JvmStatic
    fun generatePurchasePrepareInfo(
        productCode: String,
        method: BillingHelper.PurchaseType,
        inappId: String,
    ): ProductPurchaseInfo {
        return ProductPurchaseInfo.ProductPurchaseInfoBuilder()
            .productCode(productCode)
            .inappId(inappId)
            .method(method)
            .build()
    }

    fun generateSignaturePrepareInfo(
        productCode: String,
        token: String?,
        signature: String?,
        method: BillingHelper.PurchaseType,
        inappId: String,
    ): ProductPurchaseInfo {
        return ProductPurchaseInfo.ProductPurchaseInfoBuilder()
            .productCode(productCode)
            .inappId(inappId)
            .token(token)
            .signature(signature)
            .method(method)
            .build()
    }

    /**
     * The nullable analytics value is passed straight to the builder.
     */
    @JvmStatic
    fun generatePurchasePrepareInfo(
        productCode: String,
        method: BillingHelper.PurchaseType,
        inappId: String,
        analytics: ProductAnalyticData?,
    ): ProductPurchaseInfo {
        return ProductPurchaseInfo.ProductPurchaseInfoBuilder()
            .productCode(productCode)
            .inappId(inappId)
            .method(method)
            .analytics(analytics)
            .build()
    }
}
