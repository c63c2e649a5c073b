/*
 * Holds the coroutine scope and checkpoint list for the mission tutorial and passes both to each
 * presenter it builds.
 */
package app.di.missions2

import com.rentania.mpuzzle.android.missions.Checkpoint
import app.injection2.MissionTutorialPresenter
import app.injection2.MissionTutorialPresenterImpl
import kotlinx.coroutines.CoroutineScope

class MissionsRulesModule(
        private val coroutineScope: CoroutineScope,
        private val checkpoints: List<Checkpoint>
){
    fun provideMissionsRulesPresenter(): MissionTutorialPresenter {
        // Returns a fresh presenter on each call.
        return MissionTutorialPresenterImpl(coroutineScope, checkpoints)
    }
}
