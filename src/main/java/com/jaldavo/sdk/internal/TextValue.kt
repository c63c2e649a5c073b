/*
 * Price tag text entry built from a plain string, never grayed out.
 */
package com.jaldavo.sdk.internal

class TextValue(value: String): PriceTagData.Text(
    value = value,
    grayedOut = false
)
