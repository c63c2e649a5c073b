/*
 * Loads the config from RecipeEventPrefs2 on first access and keeps it in memory. A null load is
 * not cached, so later reads retry the prefs.
 */
package com.rentania.mpuzzle.android.recipeevent

import app.recipe.RecipeConfig2

class PrefsConfigProvider(private val prefs: RecipeEventPrefs2) : ConfigProvider {
    private var cachedConfig: RecipeConfig2? = null

    override val config: RecipeConfig2?
        get() {
            if (cachedConfig == null) {
                cachedConfig = prefs.loadConfig()
            }
            return cachedConfig
        }
}
