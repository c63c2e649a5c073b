/*
 * Defines onConsumedWindowInsetsChanged, a composed Modifier that hands its callback to
 * createCancellationToken, and zeroInsets, which ProviderFactory9 builds from the all-zero insets
 * that AddScore returns.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

val zeroInsets = ProviderFactory9.create { AddScore() }

fun Modifier.onConsumedWindowInsetsChanged(block: (InsetsLayoutModifier) -> Unit) = composed(
    inspectorInfo =
        debugInspectorInfo {
            name = "onConsumedWindowInsetsChanged"
            properties["block"] = block
        },
    factory = {
        remember(block) { createCancellationToken(block) }
    }
)

private fun AddScore(): InsetsLayoutModifier = createInsets(0, 0, 0, 0)
