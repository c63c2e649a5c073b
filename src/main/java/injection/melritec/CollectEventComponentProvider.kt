package injection.melritec

import app.di.main.CheckpointRewardsModule
import collect.boost.di.BoostDialogComponent
import collect.boost.di.SeldeToModule
import collectevent.CollectEventComponent
import collectevent.CollectEventModule
import collectprizes.CollectPrizesComponent

/**
 * Implemented by the application. The collect event dialog, its prizes screen and its boost dialog
 * cast the application context to this interface and build their components from the module passed
 * in.
 */
interface CollectEventComponentProvider {
    fun createCollectEventComponent(module: CollectEventModule): CollectEventComponent

    fun createCollectPrizesComponent(module: CheckpointRewardsModule): CollectPrizesComponent

    fun createSeldeToComponent(module: SeldeToModule): BoostDialogComponent
}
