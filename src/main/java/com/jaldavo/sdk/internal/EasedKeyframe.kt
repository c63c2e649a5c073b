/*
 * Pairs a value with an easing that only code in this module can reassign.
 */
package com.jaldavo.sdk.internal

internal sealed class EasedKeyframe<T>(val value: T, easing: Easing) {
    var easing: Easing = easing
        internal set
}
