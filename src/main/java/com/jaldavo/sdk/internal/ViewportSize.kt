/*
 * Feeds viewport width and height into two integer inputs, which hold Int.MAX_VALUE until the
 * first update.
 */
package com.jaldavo.sdk.internal

class ViewportSize : ViewportSizeHolder {

    private var widthInput: IntValueInput = ModelFactory.create(Int.MAX_VALUE)
    private var heightInput: IntValueInput = ModelFactory.create(Int.MAX_VALUE)

    fun updateSize(width: Int, height: Int) {
        widthInput(width)
        heightInput(height)
    }
}
