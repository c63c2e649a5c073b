/*
 * Both helpers pass C.a(container) and parent to a factory, one returning a composition, one a
 * subcomposition.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.platform.C

fun createComposition(container: AndroidUiNode, parent: Ha0): M63 {
    return CompositionFactory.create(C.a(container), parent)
}

fun createSubcomposition(container: AndroidUiNode, parent: Ha0): qM3 {
    return SubcompositionFactory.create(C.a(container), parent)
}
