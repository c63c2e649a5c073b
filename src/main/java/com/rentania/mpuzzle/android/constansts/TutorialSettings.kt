/*
 * Declares eight read-write Boolean tutorial flags, leaving it to implementations where the values
 * are kept and what they return before any write.
 */
package com.rentania.mpuzzle.android.constansts

interface TutorialSettings {
    var isTutorialPuzzleSelectorAvailable: Boolean
    var needTutorialPackageSelector: Boolean
    var needTutorialPuzzleDescription: Boolean
    var needTutorialGameMenu: Boolean
    var needTutorialGameDrag: Boolean
    var needTutorialDifficultyPlay: Boolean
    var needTutorialScrollDemonstration: Boolean
    var needTutorialShowcaseMyCollection: Boolean
}
