/*
 * Marker type for the collect-event router; it declares no members.
 */
package app.syvoria.dialog

interface CollectEventRouter
