/*
 * Names the seven event states as singleton objects, each carrying the string RecipeEventPrefs
 * stores. getStateByName turns a stored string back into its object by exact, case-sensitive
 * comparison. It returns null for any other string, including the empty one.
 */
package com.rentania.mpuzzle.android.recipeevent

sealed class RecipeEventState(val name: String)
{
	companion object
	{
		// A new state needs its own line here, otherwise it loads back as null.
		fun getStateByName(name: String): RecipeEventState?
		{
			if (name == IdleState.name) return IdleState
			if (name == StartingState.name) return StartingState
			if (name == ReadyState.name) return ReadyState
			if (name == StartedState.name) return StartedState
			if (name == SkipState.name) return SkipState
			if (name == FinishedState.name) return FinishedState
			return if (name == RestartingState.name) RestartingState else null
		}
	}

	object IdleState : RecipeEventState("Idle")
	object StartingState : RecipeEventState("Starting")
	object ReadyState : RecipeEventState("Ready")
	object StartedState : RecipeEventState("Started")
	object SkipState : RecipeEventState("Skip")
	object FinishedState : RecipeEventState("Finished")
	object RestartingState : RecipeEventState("Restarting")

}
