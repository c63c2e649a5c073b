/*
 * Declares how a levels-list component is built from its module.
 */
package app.di.levels

import app.di.levels2.LevelsListComponent
import app.di.levels2.LevelsListModule

interface LevelsListComponentFactory {
    fun createLevelsListComponent(module: LevelsListModule): LevelsListComponent
}
