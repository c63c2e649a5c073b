/*
 * Declares the navigation actions for deleting a package, identified by its id and sometimes its
 * name.
 */
package app.navigation.routers

interface DeletePackageRouter {

    fun showDeletePackageDescriptionPopup(packageName: String, packageId: Long)
    fun showDeletePackageOrPuzzles(packageName: String, packageId: Long)
    fun showDeletePackagePopup(packageId: Long)
}
