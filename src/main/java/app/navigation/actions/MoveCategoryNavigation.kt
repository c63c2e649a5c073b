/*
 * Command that opens a shop category with an optional search string and revision. Because
 * shopRevision has a default but comes before navigationListener, a caller who omits it must name
 * navigationListener.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class MoveCategoryNavigation(
    private val shopCategoryId: Int,
    private val search: String?,
    private val shopRevision: Long? = null,
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.moveCategory(
            shopCategoryId,
            search,
            shopRevision
        )
    }

    override fun isFragmentNavigation(): Boolean = true
}
