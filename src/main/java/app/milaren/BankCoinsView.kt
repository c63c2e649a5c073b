/*
 * A view contract that receives loaded coin packs and can be asked to dismiss itself.
 */
package app.milaren

interface BankCoinsView {
    fun onCoinsLoaded(bankCoinsItems: List<CoinsPack>)
    fun dismiss()
}
