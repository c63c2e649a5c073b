/*
 * Listener with paired callbacks for being shown and being hidden.
 */
package app.goals

interface GoalsVisibilityListener {
    fun onShown()
    fun onHidden()
}
