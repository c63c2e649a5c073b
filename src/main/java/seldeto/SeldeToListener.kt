/*
 * Callbacks the dialog's parent fragment implements for reached checkpoints and for the event's
 * end.
 */
package seldeto

interface SeldeToListener {
    fun seldeToOnCheckpoint()
    fun seldeToOnEventEnd()
}
