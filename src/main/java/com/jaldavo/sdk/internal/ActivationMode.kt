/*
 * Two ways an activation can happen, manual or automatic, as plain constants.
 */
package com.jaldavo.sdk.internal

enum class ActivationMode {
    MANUAL,
    AUTO
}
