/*
 * Callbacks through which a parent fragment learns how a focus dialog was closed.
 */
package app.focus

interface FocusListener2 {
    fun onFocusClose(type: FocusType)
    fun onFocusTargetClick(type: FocusType)
}
