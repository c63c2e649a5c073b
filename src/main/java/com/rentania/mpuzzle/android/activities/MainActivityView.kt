/*
 * Main-activity view contract covering first-load setup, resume and pause hooks, handled intent
 * types and showing the first screen.
 */
package com.rentania.mpuzzle.android.activities

import com.rentania.mpuzzle.android.activities.navigation.intent.IntentType
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MainActivityView : MvpView<FcmInitializer> {

    fun init(firstLoad: Boolean)

    fun onResume()

    fun onPause()

    fun onHandledIntentData(intentType: IntentType)

    fun showFirstScreen()
}
