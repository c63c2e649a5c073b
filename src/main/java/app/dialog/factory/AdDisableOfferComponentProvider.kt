package app.dialog.factory

import addisable.AdDisableOfferComponent
import addisable.AdDisableOfferModule

/**
 * Implemented by the application. The ad-disable offer dialog casts the application context to
 * this interface and builds its component from the module passed in.
 */
interface AdDisableOfferComponentProvider {
    fun createAdDisableOfferComponent(module: AdDisableOfferModule): AdDisableOfferComponent
}
