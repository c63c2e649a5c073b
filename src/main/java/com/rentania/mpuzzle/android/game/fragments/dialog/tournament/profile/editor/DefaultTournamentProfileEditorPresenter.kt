/*
 * Drives a tournament profile editor dialog by building the avatar and frame choices from the
 * tournament manager, tracking the chosen avatar, frame and name, and sending them back on apply.
 * attachView reads the name, then starts a coroutine that builds both item lists, preselects the
 * checked items and hands everything to view.init. It also subscribes, right away, to name and
 * avatar changes, subscription updates and social login state, so these can fire before the lists
 * exist. Every handler that touches the lists first checks frameItems, which is assigned after
 * avatarItems. detachView clears the Rx subscriptions and removes the registrations made in
 * attachView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import app.core.MainThreadPoster
import app.errors.ErrorHandler2
import app.errors.FilteringErrorConsumer
import app.leaderboard.AvatarData
import app.leaderboard.TournamentProfileType
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialProfile
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultTournamentProfileEditorPresenter constructor(
    coroutineScope: CoroutineScope,
    private val type: TournamentProfileType,
    private val tournament: TournamentManager,
    private val router: ProfileEditorNavigator,
    private val vipAccountStorage: VipAccountChecker,
    private val socialHelper: SocialNetwork,
    private val analyticsManager: EvritoAnalyticsManager,
    private val subscribeManager: SubscribeManager,
    private val charitySubscriptionManager: StartupManager) : BasePresenter<ProfileEditorView>(coroutineScope), ProfileEditorPresenter {

    /**
     * Holds every Rx subscription made by this presenter; detachView calls clear rather than
     * dispose, so the container can take new subscriptions on a later attachView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set from tournament.name in attachView, then replaced by onNameChange or
     * tournament.onNameChanged; onApplyClick sends it as is.
     */
    private lateinit var name: String
    /**
     * Set only by selectAvatar, either from the checked item after the lists are built or by a
     * click; onApplyClick returns early while it is unset.
     */
    private lateinit var selectedAvatarItem: ProfileAvatarItem
    private lateinit var selectedFrameItem: FrameItem
    private lateinit var avatarItems: List<ProfileAvatarItem>
    private lateinit var frameItems: List<FrameItem>

    /**
     * Null profiles are ignored, so a logout reported as null leaves the social item's picture and
     * login flag unchanged.
     */
    private val socialStateListener = object : SocialStateListener {
        override fun profileChanged(profile: SocialProfile?) {
            profile?.let(::updateSocialAvatar)
        }
    }

    private fun updateSocialAvatar(profile: SocialProfile) {
        // frameItems is assigned after avatarItems, so this check guarantees both lists exist.
        if (!::frameItems.isInitialized) return
        // first() relies on createAvatarAdapterItems always putting exactly one SocialAvatarItem
        // at the head of the list.
        val socialAvatarItem = avatarItems
            .filterIsInstance<SocialAvatarItem>()
            .first()

        // The item is changed in place and the view is only told to redraw it; selection and
        // checked state stay as they were.
        socialAvatarItem.src = profile.avatar
        socialAvatarItem.isLoggedIn = socialHelper.isLogged
        view?.updateAvatarItem(socialAvatarItem)
    }

    /**
     * Runs on every subscription event and unlocks every locked avatar and frame, whatever its
     * navigation action, including league items.
     */
    private fun unlockItems() {
        if (!::frameItems.isInitialized) return
        // filterIsInstance skips the social item, which has no lock.
        avatarItems
            .filterIsInstance(LockableAvatarItem::class.java)
            .filter(LockableAvatarItem::isLocked)
            .forEach {
                it.isLocked = false
                view?.updateAvatarItem(it, AvatarUpdateType.LOCK)
            }
        frameItems
            .filter(FrameItem::isLocked)
            .forEach {
                it.isLocked = false
                view?.updateFrameItem(it, FrameUpdateType.LOCK)
            }
    }

    private fun selectAvatar(item: ProfileAvatarItem) {
        selectedAvatarItem = item
        view?.setAvatar(item.src)
    }

    private fun selectFrame(item: FrameItem) {
        selectedFrameItem = item
        view?.setFrame(item.src)
    }

    /**
     * Exactly one tab is marked selected; the other is cleared before its list is hidden.
     */
    private fun selectTab(tab: ProfileEditorTab) {
        when (tab) {
            ProfileEditorTab.AVATARS -> {
                view?.setTabSelected(ProfileEditorTab.AVATARS, true)
                view?.setTabSelected(ProfileEditorTab.FRAMES, false)
                view?.showAvatars()
            }
            ProfileEditorTab.FRAMES -> {
                view?.setTabSelected(ProfileEditorTab.FRAMES, true)
                view?.setTabSelected(ProfileEditorTab.AVATARS, false)
                view?.showFrames()
            }
        }
    }

    private fun showLeagueNumberMessage(leagueNumber: Int) {
        view?.showNeedLeagueNumberMessage(leagueNumber)
    }

    private fun updateName(newName: String) {
        name = newName
        view?.setName(name)
    }

    /**
     * Marks the item checked, redraws it and also makes it the current selection, so a server-side
     * avatar change overrides an unsaved pick.
     */
    private fun checkAvatarItem(item: ProfileAvatarItem) {
        item.isChecked = true
        view?.updateAvatarItem(item, AvatarUpdateType.CHECK)
        selectAvatar(item)
    }

    /**
     * Order is social item, first free avatar, personal avatars, remaining free avatars, VIP,
     * charity, league. With avatarsFree [3, 5, 7], avatar 3 comes before the personal ones and 5
     * and 7 after them; first() requires avatarsFree to be non-empty.
     */
    private suspend fun createAvatarAdapterItems(avatarData: AvatarData): List<ProfileAvatarItem> {
        val (avatarFirstFree, avatarFree) = tournament.avatarsFree.let { it.first() to it.drop(1) }

        return listOf(createSocialAvatarItem(avatarData)) +
                createAvatarItem(avatarFirstFree, avatarData, false, NavigationAction.Free) +
                createPersonalAvatars(avatarData) +
                avatarFree.map { createAvatarItem(it, avatarData, false, NavigationAction.Free) } +
                tournament.avatarsVip.map { createAvatarItem(it, avatarData, !vipAccountStorage.isVipAccount, NavigationAction.Vip) } +
                createCharityAvatars(avatarData) +
                createLeagueAvatarItems(avatarData)
    }

    /**
     * Charity avatars appear only when the subscription is offered and the skin is ready, and stay
     * locked while the subscription is inactive.
     */
    private suspend fun createCharityAvatars(avatarData: AvatarData): List<ProfileAvatarItem> {
        if (!subscribeManager.isCharitySubscriptionAvailable()) {
            return emptyList()
        }
        return if (charitySubscriptionManager.isSkinReady()) {
            tournament.avatarsCharity.map { createAvatarItem(it, avatarData, !subscribeManager.isCharitySubscriptionActive(), NavigationAction.Charity) }
        } else {
            emptyList()
        }
    }

    private suspend fun createCharityFrames(avatarData: AvatarData): List<FrameItem> {
        if (!subscribeManager.isCharitySubscriptionAvailable()) {
            return emptyList()
        }
        return if (charitySubscriptionManager.isSkinReady()) {
            tournament.framesCharity.map { createFrameItem(it, avatarData, !subscribeManager.isCharitySubscriptionActive(), NavigationAction.Charity) }
        } else {
            emptyList()
        }
    }

    /**
     * The social item counts as checked when the saved avatar is not a skin, meaning the social
     * picture is in use.
     */
    private fun createSocialAvatarItem(avatarData: AvatarData) = SocialAvatarItem(
        socialHelper.profile?.avatar,
        !avatarData.isSkin(),
        socialHelper.isLogged)

    /**
     * A frame is checked when its id matches the saved frameId; several items sharing that id
     * would all be checked.
     */
    private fun createFrameItem(id: Int, avatarData: AvatarData, locked: Boolean, navigationAction: NavigationAction) = FrameItem(
            id,
            tournament.getFrameUri(id),
            avatarData.frameId == id,
            locked,
            navigationAction)

    /**
     * Order is personal, free, VIP, charity, then league frames; unlike avatars there is no social
     * entry.
     */
    private suspend fun createFrameAdapterItems(avatarData: AvatarData): List<FrameItem> {
        return createPersonalFrames(avatarData) +
                tournament.framesFree.map { createFrameItem(it, avatarData, false, NavigationAction.Free) } +
                tournament.framesVip.map { createFrameItem(it, avatarData, !vipAccountStorage.isVipAccount, NavigationAction.Vip) } +
                createCharityFrames(avatarData) +
                createLeagueFrameItems(avatarData)
    }

    /**
     * Returns an empty list when there is no league or it has no level. An item is locked only
     * when its level key exceeds the current level: at level 2, key 3 is locked and keys 1 and 2
     * are open. The key goes into NavigationAction.League for the click message.
     */
    private fun createLeagueAvatarItems(avatarData: AvatarData):List<ProfileAvatarItem> {
        val result = mutableListOf<ProfileAvatarItem>()
        tournament.league?.level?.let { currentLeagueLevel ->
            tournament.avatarsLeagues.forEach {
                val levelOfAvatars = it.key
                val locked = levelOfAvatars > currentLeagueLevel
                it.value.forEach {
                    result += createAvatarItem(
                        id = it,
                        avatarData = avatarData,
                        locked = locked,
                        navigationAction = NavigationAction.League(levelOfAvatars))
                }
            }
        }

        return result.toList()
    }

    private fun createLeagueFrameItems(avatarData: AvatarData): List<FrameItem> {
        val result = mutableListOf<FrameItem>()
        tournament.league?.level?.let { currentLeagueLevel ->
            tournament.framesLeagues.forEach {
                val levelOfFrames = it.key
                val locked = levelOfFrames > currentLeagueLevel
                it.value.forEach {
                    result += createFrameItem(
                        id = it,
                        avatarData = avatarData,
                        locked = locked,
                        navigationAction = NavigationAction.League(levelOfFrames))
                }
            }
        }
        return result.toList()
    }

    /**
     * Keeps hidden avatars that appear in the personal list, in avatarsHidden order, always
     * unlocked; personal ids are converted with toInt before comparing.
     */
    private suspend fun createPersonalAvatars(avatarData: AvatarData): List<LockableAvatarItem> {
        val allowedAvatars = tournament.getPersonalAvatars().map { it.toInt() }
        return tournament.avatarsHidden.mapNotNull {
            if (allowedAvatars.contains(it)) {
                createAvatarItem(it, avatarData, false, NavigationAction.Free)
            } else {
                null
            }
        }
    }

    private suspend fun createPersonalFrames(avatarData: AvatarData): List<FrameItem> {
        val allowedFrames = tournament.getPersonalFrames().map { it.toInt() }
        return tournament.framesHidden.mapNotNull {
            if (allowedFrames.contains(it)) {
                createFrameItem(it, avatarData, false, NavigationAction.Free)
            } else {
                null
            }
        }
    }

    /**
     * Checked only when the saved avatar is a skin whose iconId equals this id, so a social avatar
     * never checks a built-in item.
     */
    private fun createAvatarItem(id: Int, avatarData: AvatarData, locked: Boolean, navigationAction: NavigationAction) = LockableAvatarItem(
        id,
        tournament.getAvatarUri(id),
        avatarData.isSkin() && avatarData.iconId == id,
        locked,
        navigationAction)

    /**
     * Unchecks the currently checked item, then checks the match for the new data. If no built-in
     * item has the new iconId, nothing ends up checked and the previous selection stays.
     */
    private fun applyAvatarChange(newAvatarData: AvatarData) {
        if (!::frameItems.isInitialized) return
        avatarItems.firstOrNull { it.isChecked }?.let {
            it.isChecked = false
            view?.updateAvatarItem(it, AvatarUpdateType.CHECK)
        }
        if (newAvatarData.isSkin()) {
            avatarItems.firstOrNull { it is LockableAvatarItem && it.avatarId == newAvatarData.iconId }?.let {
                checkAvatarItem(it)
            }
        } else {
            avatarItems.firstOrNull { it is SocialAvatarItem }?.let {
                checkAvatarItem(it)
            }
        }
    }

    /**
     * Events are moved to the main thread before unlockItems touches the view.
     */
    private fun subscribeToSubscription() {
        disposables.add(subscribeManager.subscriptionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { unlockItems() })
    }

    /**
     * Undoes each registration made in attachView; the coroutine started there is not cancelled
     * here.
     */
    override fun detachView() {
        super.detachView()

        disposables.clear()
        MainThreadPoster.getInstance().unregister(this)
        socialHelper.removeStateListener(socialStateListener)
    }

    override fun onApplyClick() {
        // The loading state is set only after both selections are known, so an early return leaves
        // the view unchanged.
        if (!::selectedAvatarItem.isInitialized || !::selectedFrameItem.isInitialized) return
        view?.setLoading(true)

        // Used as an expression, so this when must cover every ProfileAvatarItem subtype. A social
        // pick stores its picture URL as text and falls back to defaultAvatarId for the icon. A
        // built-in pick sends no URL. Nothing is sent if no avatar or frame was ever selected.
        when (val selectedAvatar = selectedAvatarItem) {
            is SocialAvatarItem -> {
                AvatarData(
                    selectedAvatar.src?.toString(),
                    tournament.defaultAvatarId,
                    selectedFrameItem.frameId)
            }
            is LockableAvatarItem -> {
                AvatarData(
                    null,
                    selectedAvatar.avatarId,
                    selectedFrameItem.frameId)
            }
        }.let { avatarData ->
            disposables.add(tournament.updatePlayerData(name, avatarData, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.exit() }, FilteringErrorConsumer(ErrorHandler2 {
                    view?.setLoading(false)
                    view?.showError()
                })))
        }
    }

    /**
     * A social item that is not logged in starts login instead of selecting; the result arrives
     * through socialStateListener, which refreshes the item, and the user must click again to
     * select it.
     */
    override fun onAvatarItemClick(item: ProfileAvatarItem) {
        when (item) {
            is SocialAvatarItem -> {
                if (item.isLoggedIn) {
                    selectAvatar(item)
                } else {
                    analyticsManager.sendLoginButtonPressed("Championship", "Facebook")
                    socialHelper.logIn(SocialSource.TOURNAMENT)
                }
            }
            is LockableAvatarItem -> {
                if (item.isLocked) {
                    // Locked items are never selected; each navigation action leads to its own
                    // unlock path, and a locked Free item does nothing.
                    when (val navigationAction = item.navigationAction) {
                        NavigationAction.Vip -> router.showSubscribe()
                        is NavigationAction.League -> showLeagueNumberMessage(navigationAction.number)
                        NavigationAction.Charity -> router.showCharitySubscription()
                        NavigationAction.Free -> {}
                    }
                } else {
                    selectAvatar(item)
                }
            }
        }
    }

    override fun onAvatarsTabClick() {
        selectTab(ProfileEditorTab.AVATARS)
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onFrameItemClick(item: FrameItem) {
        // Follows the same lock routing as avatar clicks.
        if (item.isLocked) {
            when (val navigationAction = item.navigationAction) {
                NavigationAction.Vip -> router.showSubscribe()
                is NavigationAction.League -> showLeagueNumberMessage(navigationAction.number)
                NavigationAction.Charity -> router.showCharitySubscription()
                NavigationAction.Free -> {}
            }
        } else {
            selectFrame(item)
        }
    }

    override fun onFramesTabClick() {
        selectTab(ProfileEditorTab.FRAMES)
    }

    override fun onNameChange(newName: String) {
        updateName(newName)
    }

    /**
     * The router opens the name editor; the new name reaches this presenter through onNameChange
     * or tournament.onNameChanged.
     */
    override fun onNameClick() {
        router.showProfileName()
    }

    override fun attachView(view: ProfileEditorView) {
        super.attachView(view)

        // The name is read before the lists are built, so view.init shows the name current at
        // attach time unless a change arrives first.
        name = tournament.name

        with(tournament.avatarData) {
            // Lists are built asynchronously. Handlers that run before this finishes return
            // without reading avatarItems or frameItems.
            coroutineScope.launch {
                avatarItems = createAvatarAdapterItems(this@with)
                frameItems = createFrameAdapterItems(this@with)

                // If nothing is checked, the selection stays unset and apply is blocked until the
                // user picks an item.
                avatarItems.firstOrNull { it.isChecked }?.let(::selectAvatar)
                frameItems.firstOrNull { it.isChecked }?.let(::selectFrame)

                // The view passed to attachView is used here directly, not the nullable view
                // property.
                view.init(name, avatarItems, frameItems)
                selectTab(ProfileEditorTab.AVATARS)
            }
        }

        // These subscriptions are active before the lists exist; updateName needs no lists and
        // applyAvatarChange returns early until they are built.
        disposables.add(tournament.onNameChanged
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateName))

        disposables.add(tournament.onAvatarChanged
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyAvatarChange))

        // Unregistered in detachView, so repeated attach and detach calls stay paired.
        MainThreadPoster.getInstance().register(this)

        socialHelper.addStateListener(socialStateListener)

        subscribeToSubscription()
    }
}
