/*
 * Tutorial controls for the package selector: prepare, show and hide.
 */
package app.events.tabs

interface TutorialView2 {

    fun showTutorialPackageSelector()

    fun hideTutorial()

    fun prepareTutorial()
}
