/*
 * Navigation actions the presenter uses to leave this dialog.
 */
package app.lanvefen

interface LanveFenRouter {
    fun exit()
    fun moveDaily(packageId: String)
}
