package componentprovider

import giftmessage.GiftMessageComponent
import giftmessage.GiftMessageModule

/**
 * Implemented by the application. The gift message dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface PackAsGiftComponentProvider {
    fun createGiftMessageComponent(module: GiftMessageModule): GiftMessageComponent
}
