/*
 * Holds optional callbacks for action-mode copy, paste, cut, select-all, autofill and destroy,
 * plus bounds that default to InnerBounds.zero().
 */
package com.jaldavo.sdk.internal

internal class ActionModeCallbacks(
    private val onActionModeDestroy: (() -> Unit)? = null,
    private var rect: InnerBounds = InnerBounds.zero(),
    private var onCopyRequested: (() -> Unit)? = null,
    private var onPasteRequested: (() -> Unit)? = null,
    private var onCutRequested: (() -> Unit)? = null,
    private var onSelectAllRequested: (() -> Unit)? = null,
    private var onAutofillRequested: (() -> Unit)? = null
)
