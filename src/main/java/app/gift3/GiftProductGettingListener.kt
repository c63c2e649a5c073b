/*
 * Callback that receives the prepared gift data.
 */
package app.gift3

interface GiftProductGettingListener {
    fun onGetGift(gistData: GiftData)
}
