/*
 * Exposes a BoostsConfig as a read-only property for implementers to supply.
 */
package com.jaldavo.sdk.internal

interface GameConfigProvider2 {
    val config: BoostsConfig
}
