/*
 * Extension b on M22 returns v0(), or otherwise calls tS1.c with an owner message.
 */
package com.jaldavo.sdk.internal

val a: aJ0 = cJ0.b(1f)

fun M22.b(): dY2 {
    return v0() ?: tS1.c("LayoutNode should be attached to an owner")
}
