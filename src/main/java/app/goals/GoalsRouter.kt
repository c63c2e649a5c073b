package app.goals

/**
 * Navigation of the goals screen; GoalsNavigator implements it over the app navigator. The screen
 * asks it for no moves of its own yet.
 */
interface GoalsRouter
