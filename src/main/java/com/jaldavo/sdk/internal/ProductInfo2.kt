package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.billing.PricingPhase

/**
 * Класс с данными товара для внутренних покупок.
 *
 * @param id идентификатор покупки
 * @param price форматированая цена
 * @param currencyCode код валюты
 * @param priceAmountMicros цена в минимально единицах валюты
 * @param subscriptionOffers информация о подпсике
 */
class ProductInfo2(
    val id: String,
    val price: String,
    var currencyCode: String,
    val priceAmountMicros: Long = 0,
    val subscriptionOffers: List<OfferDetails>? = null,
) : Serializable {

    /**
     * Геттер с цеей для приложения.
     * Если это обычная покупка, то возвращает цену внутренней покупки.
     * Если это подписка, то берет цену из [defaultOffer].
     */
    val displayPrice: String
        get() = if (subscriptionOffers != null) defaultOffer!!.formattedPrice else price

    /**
     * Данные о ценовой фазе по умолчанию.
     */
    val defaultOffer: PricingPhase?
        get() = subscriptionOffers
            ?.firstOrNull { it.getOfferId() == null }
            ?.getPrices()
            ?.firstOrNull { it.recurrenceMode == PricingPhase.INFINITE_RECURRING }

    /**
     * Информация о ценовой фазе по ID офера.
     */
    fun getPricingPhaseForOffer(offerId: String): PricingPhase? {
        // Unlike defaultOffer, this matches the given offer ID and the OFFER_RECURRENCE_MODE
        // phase; it returns null if either is missing.
        return subscriptionOffers
            ?.firstOrNull { it.getOfferId() == offerId }
            ?.getPrices()
            ?.firstOrNull { it.recurrenceMode == PricingPhase.FINITE_RECURRING }
    }

    /**
     * Builds a one-time product with zero micros and no subscription offers, so displayPrice
     * returns price.
     */
    constructor(id: String, price: String, currencyCode: String) : this(id, price, currencyCode, 0L)
}
