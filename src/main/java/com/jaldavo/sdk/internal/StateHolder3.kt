/*
 * Exposes a mutable, nullable State2 value.
 */
package com.jaldavo.sdk.internal

interface StateHolder3 {
    var state: State2?
}
