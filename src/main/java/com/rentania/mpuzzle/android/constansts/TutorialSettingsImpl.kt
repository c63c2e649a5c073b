/*
 * Keeps each tutorial flag in a Settings2 store named "tutorials_prefs", which is opened from the
 * supplied context the first time any flag is read or written. Each getter calls load with its own
 * key and true as the fallback, and each setter calls save with that same key. Flag values are not
 * cached in this class, so every access goes through the store.
 */
package com.rentania.mpuzzle.android.constansts

import android.content.Context

class TutorialSettingsImpl(
    context: Context
) : TutorialSettings {
    /**
     * These are the keys for each flag inside the store. Changing a string points that flag at a
     * different entry and leaves values saved under the old key behind.
     */
    companion object {
        private const val PARAM_NEED_TUTORIAL_DIFFICULTY_PLAY = "need_tutorial_difficulty_play"
        private const val PARAM_NEED_TUTORIAL_GAME_DRAG = "need_tutorial_game_drag"
        private const val PARAM_NEED_TUTORIAL_GAME_MENU = "need_tutorial_game_menu"
        private const val PARAM_NEED_TUTORIAL_PUZZLE_DESCRIPTION = "need_tutorial_puzzle_description"
        private const val PARAM_NEED_TUTORIAL_PUZZLE_SELECTOR = "need_tutorial_puzzle_selector"
        private const val PARAM_NEED_TUTORIAL_PACKAGE_SELECTOR = "need_tutorial_package_selector"
        private const val PARAM_NEED_TUTORIAL_SCROLL_DEMONSTRATION = "need_tutorial_scroll_demonstration"
        private const val PARAM_NEED_TUTORIAL_SHOWCASE_MY_COLLECTION = "need_tutorial_showcase_my_collection"
    }

    /**
     * The store is created on first flag access rather than in the constructor, and the default
     * synchronized lazy makes that creation run once, even across threads.
     */
    private val prefs: Settings2 by lazy {
        createPrefs(context)
    }

    private fun createPrefs(context: Context): Settings2 {
        return Settings2(context, "tutorials_prefs")
    }

    /**
     * The getter and setter share one key, so after setting false a later read loads the entry
     * just saved. True is only the fallback passed to load.
     */
    override var isTutorialPuzzleSelectorAvailable: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_PUZZLE_SELECTOR, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_PUZZLE_SELECTOR, value)

    override var needTutorialPackageSelector: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_PACKAGE_SELECTOR, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_PACKAGE_SELECTOR, value)

    override var needTutorialPuzzleDescription: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_PUZZLE_DESCRIPTION, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_PUZZLE_DESCRIPTION, value)

    override var needTutorialGameMenu: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_GAME_MENU, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_GAME_MENU, value)

    override var needTutorialGameDrag: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_GAME_DRAG, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_GAME_DRAG, value)

    override var needTutorialDifficultyPlay: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_DIFFICULTY_PLAY, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_DIFFICULTY_PLAY, value)

    override var needTutorialShowcaseMyCollection: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_SHOWCASE_MY_COLLECTION, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_SHOWCASE_MY_COLLECTION, value)

    override var needTutorialScrollDemonstration: Boolean
        get() = prefs.load(PARAM_NEED_TUTORIAL_SCROLL_DEMONSTRATION, true)
        set(value) = prefs.save(PARAM_NEED_TUTORIAL_SCROLL_DEMONSTRATION, value)

}
