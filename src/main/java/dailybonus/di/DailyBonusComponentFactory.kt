/*
 * Declares a factory that builds the daily bonus component from its module, and a BriteVel
 * component from a DailyBonusComponentBuilder.
 */
package dailybonus.di

import dailybonus.DailyBonusComponent
import dailybonus.DailyBonusModule
import britevel.DailyBonusComponentBuilder
import britevel.BriteVelComponent

interface DailyBonusComponentFactory {
    fun createDailyBonusMainComponent(module: DailyBonusModule): DailyBonusComponent

    fun createBriteVelComponent(module: DailyBonusComponentBuilder) : BriteVelComponent
}
