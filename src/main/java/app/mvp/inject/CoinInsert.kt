/*
 * Event for a coin insertion, holding a Size2 kind and an integer amount.
 */
package app.mvp.inject

class  CoinInsert constructor(val type: Size2, val coins: Int) : Event()
