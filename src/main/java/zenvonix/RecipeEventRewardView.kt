/*
 * Contract the reward presenter drives: one-time setup with images and texts, loader and box
 * visibility, error display and closing.
 */
package zenvonix

import app.basket.RecipeIconData
import java.io.File

interface RecipeEventRewardView {

    fun init(
        bg: File,
        recipeIconData: RecipeIconData,
        iconBlocked: File,
        iconUnblocked: File,
        title: String,
        message: String
    )

    var isLoadingVisible: Boolean

    var isBoxVisible: Boolean

    fun exit()

    fun showError()

}
