/*
 * View contract for a recipe dialog built from image files, icon data and texts, with loading and
 * notification toggles and dismiss and retry callbacks.
 */
package com.jaldavo.sdk.internal

import java.io.File
import app.basket.RecipeIconData

interface RecipeDialogCallback {
    fun showRecipeDialog(
        bg: File,
        recipeIconData: RecipeIconData,
        iconBlocked: File,
        iconUnblocked: File,
        title: String,
        message: String
    )

    fun setLoading(isLoading: Boolean)

    fun setNotificationsEnabled(enabled: Boolean)

    fun onDismiss()
    fun onRetry()
}
