/*
 * Keeps the view's current ActionMode and toolbar state; the callbacks clear the stored mode when
 * the action mode is destroyed.
 */
package com.jaldavo.sdk.internal

import android.view.ActionMode
import android.view.View

class ActionModeHelper(private val view: View) : ActionModeHost {


    private val floatingToolbar = ActionModeCallbacks(
        onActionModeDestroy = { actionMode = null },
    )
    private var toolbarState: ToolbarState = ToolbarState.Hidden
    private var actionMode: ActionMode? = null

}
