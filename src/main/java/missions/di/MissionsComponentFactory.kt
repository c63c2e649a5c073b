/*
 * Creates a MissionsSubcomponent from a MissionsModule the caller builds beforehand.
 */
package missions.di

interface MissionsComponentFactory {
    fun createMissionsComponent(module: MissionsModule): MissionsSubcomponent

}
