/*
 * Contract for a view that shows a product with its gift status, visibility and enabled state.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.velvodor.domain.GiftStatus

interface ProductView {
    fun showProduct(state: GiftStatus, productName: String, image: String, needTutorial: Boolean)
    fun hide()
    fun show()
    fun setVisible(visible: Boolean)
    fun setEnabled(enabled: Boolean)
}
