package injection.melritec

import injection.melritec.CollectEventModule
import app.di.main.CheckpointRewardsModule
import app.di.main.DialogInjector
import collect.boost.di.BoostDialogComponent
import collect.boost.di.SeldeToModule
import collectevent.CollectEventComponent

/**
 * Implemented by the application. The collect event dialog, its prizes screen and its boost dialog
 * cast the application context to this interface and build their components from the module passed
 * in.
 */
interface CollectEventComponentProvider {
    fun createCollectEventComponent(module: CollectEventModule): CollectEventComponent

    fun createCollectPrizesComponent(module: CheckpointRewardsModule): DialogInjector

    fun createSeldeToComponent(module: SeldeToModule): BoostDialogComponent
}
