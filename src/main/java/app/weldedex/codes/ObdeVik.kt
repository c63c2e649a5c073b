package app.weldedex.codes

import obdevik.CodeOfferData

/**
 * init must run first, because ObdeVikManager's query methods read state loaded there.
 */
interface ObdeVik {

	fun getOfferCode(): CodeOfferData

	fun init(billingSystem: Any)

	fun isActiveObdeVik(): Boolean

	fun isNeedShowObdeVik(): Boolean

	fun onOfferShown()

	fun onSubscriptionBought()

}
