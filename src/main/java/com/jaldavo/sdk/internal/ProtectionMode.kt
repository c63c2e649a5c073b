/*
 * Lists three protection modes: Inherit, SecureOn and SecureOff.
 */
package com.jaldavo.sdk.internal

internal enum class ProtectionMode {
    Inherit,

    SecureOn,

    SecureOff
}
