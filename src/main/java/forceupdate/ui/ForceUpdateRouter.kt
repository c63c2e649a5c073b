/*
 * Navigation contract: open the app's store page or move back.
 */
package forceupdate.ui

interface ForceUpdateRouter {
    fun openAppInStore()

    fun moveBack()
}
