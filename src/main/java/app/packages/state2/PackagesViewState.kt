/*
 * Declares the packages screen's shared state as reactive subjects for collection-type changes,
 * tutorial completion, icon-holder state and gifts, plus mutable flags and the current tutorial
 * type.
 */
package app.packages.state2

import app.events.tabs.IconsHolderState
import app.gift3.GiftData
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import io.reactivex.subjects.Subject

interface PackagesViewState {

    var packagesTutorialType: SelectorItemType?

    val onCollectionTypeChangedSubject: Subject<PackagesCollectionType>
    /**
     * Exposed as Subject, so holders can both emit and subscribe; replay behaviour is left to the
     * implementation.
     */
    val onNeedUpdateSecondaryViewsSubject: Subject<PackagesCollectionType>
    val onPackageTutorialFinishedSubject: Subject<Boolean>
    val onCompletedPackageTutorialFinishedSubject: Subject<Boolean>
    val onEventsIconsHolderStateChanged: Subject<IconsHolderState>
    val onGetGiftSubject: Subject<GiftData>

    var needOpenAssembledOnMain: Boolean
    var needShowStaticLanviTecIcon: Boolean
}
