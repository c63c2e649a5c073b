/*
 * Four constants, Jvm, Native, Browser and Node, in declaration order.
 */
package com.jaldavo.sdk.internal

internal enum class TargetPlatform {
    Jvm,
    Native,
    Browser,
    Node;
}
