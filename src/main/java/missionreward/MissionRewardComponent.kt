package missionreward

import app.animation.MissionRewardDialog
import dagger.Subcomponent

@Subcomponent(modules = [MissionRewardModule::class])
interface MissionRewardComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: MissionRewardDialog)
}
