/*
 * Calls a presenter makes to update the focus dialog's message and target.
 */
package app.focus

interface FocusView2 {
    fun setMessage(message: String)
    fun setFocusTarget(focusTarget: FocusTarget)
}
