/*
 * Declares how the three charity event dialog components (congratulations, progress and share) are
 * created, each from its own module. The share method returns a ShareFragmentInjector rather than
 * a type named as a component.
 */
package app.di4

import app.charity.CharityCongratsModule
import app.charity.CongratsComponent
import app.charity.injection.CharityShareModule
import app.charity.injection.ShareFragmentInjector
import app.factory.charity.CharityProgressComponent
import app.factory.charity.CharityProgressModule

interface CharityEventComponentFactory {

    fun createCharityEventCongratsDialogComponent(
        module: CharityCongratsModule
    ): CongratsComponent

    fun createCharityEventProgressDialogComponent(
        module: CharityProgressModule
    ): CharityProgressComponent

    fun createCharityEventShareDialogComponent(
        module: CharityShareModule
    ): ShareFragmentInjector
}
