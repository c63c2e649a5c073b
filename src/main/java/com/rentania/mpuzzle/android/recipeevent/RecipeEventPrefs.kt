/*
 * Persists the recipe event's state, config, downloaded resources, server info, flags and dates in
 * the Settings2 store named recipe_event_prefs, storing objects as JSON. Getters fall back to
 * defaults when a key was never written: client version 1, false flags and zero dates. The state
 * is kept as its name and turned back into an object through RecipeEventState.getStateByName.
 */
package com.rentania.mpuzzle.android.recipeevent

import android.content.Context
import app.recipe.IngredientsByDifficultyConfig
import app.recipe.RecipeConfig2
import app.recipe.RecipeEventServerInfo
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.rentania.utils.putIfAbsentCompat
import com.google.gson.reflect.TypeToken

class RecipeEventPrefs(context: Context) : Settings2(context, "recipe_event_prefs"), RecipeEventPrefs2
{
	companion object {}

	// A missing key loads as the empty string, which matches no state name, so this returns null.
	override fun loadState(): RecipeEventState?
	{
		val stateName = load("current_event_state_name", "")
		return RecipeEventState.getStateByName(stateName!!)
	}

	override fun saveState(state: RecipeEventState)
	{
		commit("current_event_state_name", state.name)
	}

	// Adds default entries for the circle difficulties and Kids only where the stored map lacks
	// them, so saved values win. The patched copy replaces ingredientsByDifficulty on the loaded
	// object only; storage keeps the unpatched map until saveConfig is called.
	override fun loadConfig(): RecipeConfig2?
	{
		return loadFromJson<RecipeConfig2>("config", TypeToken.get(RecipeConfig2::class.java))?.apply {
			val difficultyBySkin = ingredientsByDifficulty.toMutableMap()
			difficultyBySkin.putIfAbsentCompat("Circle4", IngredientsByDifficultyConfig(1, 0))
			difficultyBySkin.putIfAbsentCompat("Circle5", IngredientsByDifficultyConfig(1, 0))
			difficultyBySkin.putIfAbsentCompat("Circle6", IngredientsByDifficultyConfig(1, 0))
			difficultyBySkin.putIfAbsentCompat("Circle7", IngredientsByDifficultyConfig(1, 0))
			difficultyBySkin.putIfAbsentCompat("Circle8", IngredientsByDifficultyConfig(1, 0))
			difficultyBySkin.putIfAbsentCompat("Circle10", IngredientsByDifficultyConfig(2, 0))
			difficultyBySkin.putIfAbsentCompat("Circle12", IngredientsByDifficultyConfig(2, 0))
			difficultyBySkin.putIfAbsentCompat("Kids", IngredientsByDifficultyConfig(1, 1))

			ingredientsByDifficulty = difficultyBySkin
		}
	}

	override fun saveConfig(config: RecipeConfig2)
	{
		commitAsJson("config", config)
	}

	override fun loadResources(): RecipeEventResources?
	{
		return loadFromJson("current_event_resources", TypeToken.get(RecipeEventResources::class.java))
	}

	@Throws(SettingsCommitException::class)
	override fun saveResources(resources: RecipeEventResources?)
	{
		commitAsJson("current_event_resources", resources)
	}

	override fun loadServerInfo(): RecipeEventServerInfo?
	{
		return loadFromJson("current_event_server_info", TypeToken.get(RecipeEventServerInfo::class.java))
	}

	override fun saveServerInfo(serverInfo: RecipeEventServerInfo)
	{
		commitAsJson("current_event_server_info", serverInfo)
	}

	override var currentEventClientVersion: Int
		get() = load("current_event_client_version", 1)
		set(version) = save("current_event_client_version", version)

	override var currentEventIsWelcomeShown: Boolean
		get() = load("current_event_is_welcome_shown", false)
		set(isShown) = save("current_event_is_welcome_shown", isShown)

	override var currentEventIsEndHandled: Boolean
		get() = load("current_event_is_end_handled", false)
		set(isEnded) = save("current_event_is_end_handled", isEnded)

	// A value of 0 means no skip date was ever saved.
	override fun loadSkipDate(): Long
	{
		return load("skip_date", 0L)
	}

	override fun saveSkipDate(skipDate: Long)
	{
		commit("skip_date", skipDate)
	}

	override var currentEventLocalEndDate: Long
		get() = load("current_event_local_end_date", 0L)
		set(endDate) = save("current_event_local_end_date", endDate)
}
