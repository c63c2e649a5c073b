/*
 * Two render layers, BACK and FRONT, declared in that ordinal order.
 */
package com.jaldavo.sdk.internal

enum class RenderLayer {

    BACK,

    FRONT
}
