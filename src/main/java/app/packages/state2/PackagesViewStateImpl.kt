package app.packages.state2

import app.events.tabs.IconsHolderState
import app.gift3.GiftData
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import io.reactivex.subjects.a_2
import io.reactivex.subjects.b_2

/**
 * Each instance creates its own subjects, so separate instances never share emissions.
 */
class PackagesViewStateImpl(
    packagesTutorialType: SelectorItemType? = null
) : PackagesViewState {

    override var packagesTutorialType: SelectorItemType? = packagesTutorialType

    override val onCollectionTypeChangedSubject: a_2<PackagesCollectionType> = a_2.create()
    override val onNeedUpdateSecondaryViewsSubject: a_2<PackagesCollectionType> = a_2.create()
    override val onPackageTutorialFinishedSubject: a_2<Boolean> = a_2.create()
    override val onCompletedPackageTutorialFinishedSubject: a_2<Boolean> = a_2.create()
    override val onEventsIconsHolderStateChanged: a_2<IconsHolderState> = a_2.create()
    override val onGetGiftSubject: b_2<GiftData> = b_2.create()

    /**
     * Both flags start false until a caller sets them.
     */
    override var needOpenAssembledOnMain = false
    override var needShowStaticLanviTecIcon = false
}
