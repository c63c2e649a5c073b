/*
 * Kinds of action a product button can present.
 */
package com.jaldavo.sdk.internal

enum class ProductButtonType {
    VIP_ONLY ,
    CHARITY_VIP_ONLY,
    RESTORE,
    DOWNLOAD,
    GET_IT
}
