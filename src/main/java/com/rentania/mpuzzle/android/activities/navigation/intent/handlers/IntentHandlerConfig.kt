/*
 * Open config bundling a push flag, an optional fragment class and zero or more navigation
 * commands passed as varargs.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

import app.navigation.actions.NavigationCommand
import com.rentania.mpuzzle.android.game.fragments.BaseFragment

open class IntentHandlerConfig(
    val isFromPush: Boolean,
    val deeplinkClass: Class<out BaseFragment>?,
    vararg val actions: NavigationCommand
)
