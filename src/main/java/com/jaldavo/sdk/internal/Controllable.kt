package com.jaldavo.sdk.internal

/**
 * A BaseView of MessageDialogView that can also be paused and resumed.
 */
interface Controllable : BaseView<MessageDialogView> {

    fun resume()

    fun pause()
}
