/*
 * Holds the details of one product purchase. Because the constructor is private, instances are
 * created only through the nested builder. The builder collects fields through chained setters,
 * and build passes them into a read-only instance. isPackDiscount then classifies the purchase by
 * its inapp id.
 */
package com.rentania.mpuzzle.android.market.downloader

import com.rentania.mpuzzle.android.billing.BillingHelper.PurchaseType
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData

class ProductPurchaseInfo private constructor(
    /**
     * Purchased product code.
     */
    val productCode: String?,
    /**
     * Inapp product ID.
     */
    val inappId: String?,
    /**
     * Token for purchasing.
     */
    val token: String?,
    /**
     * Signature for purchasing.
     */
    val signature: String?,
    /**
     * Purchase method for purchasing.
     * @see PurchaseType
     */
    val purchaseMethod: PurchaseType,
    /**
     * Analytics data for purchasing.
     * @see ProductAnalyticData
     */
    val analytics: ProductAnalyticData?,
) {
    class ProductPurchaseInfoBuilder {
        private var productCode: String? = null
        /**
         * lateinit means build throws UninitializedPropertyAccessException if inappId was never
         * set, even though the built field is nullable.
         */
        private lateinit var inappId: String
        private var token: String? = null
        private var signature: String? = null
        /**
         * The method must also be set before build, for the same reason.
         */
        private lateinit var method: PurchaseType
        private var analytics: ProductAnalyticData? = null

        /**
         * The setter takes a non-null code; if it is never called, productCode stays null.
         */
        fun productCode(code: String): ProductPurchaseInfoBuilder {
            this.productCode = code
            return this
        }

        fun inappId(inappId: String): ProductPurchaseInfoBuilder {
            this.inappId = inappId
            return this
        }

        fun token(token: String?): ProductPurchaseInfoBuilder {
            this.token = token
            return this
        }

        fun signature(signature: String?): ProductPurchaseInfoBuilder {
            this.signature = signature
            return this
        }

        fun method(method: PurchaseType): ProductPurchaseInfoBuilder {
            this.method = method
            return this
        }

        fun analytics(analytics: ProductAnalyticData?): ProductPurchaseInfoBuilder {
            this.analytics = analytics
            return this
        }

        fun build(): ProductPurchaseInfo {
            return ProductPurchaseInfo(
                productCode,
                inappId,
                token,
                signature,
                method,
                analytics,
            )
        }
    }

    /**
     * Returns true only for the inapp ids pack1, pack3 and packdiscount; any other id gives false.
     */
    fun isPackDiscount(): Boolean {
        return when (inappId) {
            "pack1", "pack3", "packdiscount" -> true
            else -> false
        }
    }
}
