/*
 * Keeps the packages screen state in memory, with both flags starting false and the tutorial type
 * defaulting to null. Every stream except gifts is a BehaviorSubject, created empty, so a
 * subscriber gets the last emitted value at once.
 */
package app.packages.state2

import app.events.tabs.IconsHolderState
import app.gift3.GiftData
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PackagesViewStateImpl(
    packagesTutorialType: SelectorItemType? = null
) : PackagesViewState {

    override var packagesTutorialType: SelectorItemType? = packagesTutorialType

    override val onCollectionTypeChangedSubject: BehaviorSubject<PackagesCollectionType> = BehaviorSubject.create()
    override val onNeedUpdateSecondaryViewsSubject: BehaviorSubject<PackagesCollectionType> = BehaviorSubject.create()
    override val onPackageTutorialFinishedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    override val onCompletedPackageTutorialFinishedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    override val onEventsIconsHolderStateChanged: BehaviorSubject<IconsHolderState> = BehaviorSubject.create()
    /**
     * A PublishSubject replays nothing, so a gift emitted before anyone subscribes never reaches
     * later subscribers.
     */
    override val onGetGiftSubject: PublishSubject<GiftData> = PublishSubject.create()

    override var needOpenAssembledOnMain = false
    override var needShowStaticLanviTecIcon = false
}
