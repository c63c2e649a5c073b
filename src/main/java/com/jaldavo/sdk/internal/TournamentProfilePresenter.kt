/*
 * Drives the tournament profile editor: it builds avatar and frame lists from the repository's
 * stored avatar data, tracks the chosen avatar, frame and name, and saves them through the
 * repository. attachView must come first. It sets the name, then launches a coroutine that builds
 * both lists, selects the checked entries and hands everything to the view. It also subscribes to
 * name, avatar-data and subscription streams on the main thread and attaches the social listener.
 * Every handler works on the shared lateinit fields, so onRefresh needs both selections to have
 * been assigned. detachView disposes the subscriptions and detaches the listeners.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.AvatarUpdateType
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.FrameItem
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import app.leaderboard.AvatarData
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorView

/**
 * Presenter for the tournament profile screen where the player can
 * customize avatar, frame and name.
 */
internal class TournamentProfilePresenter(
    coroutineScope: CoroutineScope,
    private val tournamentType: PurchaseMode,
    private val tournamentRepository: TournamentManager,
    private val router: LifecycleListener,
    private val vipAccountStorage: VipAccountStorage,
    private val socialHelper: SocialNetwork,
    private val analyticsManager: AnalyticsManager,
    private val subscribeManager: SubscriptionManager,
    private val charitySubscriptionManager: StartupManager
) : BasePresenter2<ProfileEditorView>(coroutineScope), CollectionEditView {

    /**
     * Receives social profile changes and ignores a null profile. The same instance goes to login
     * and logout so that detachView can detach exactly this listener.
     */
    private val profileListener = object : SocialStateListener {
        override fun onProfileChanged(profile: ProfileInfo?) {
            profile?.applyProfile()
        }
    }

    /**
     * Set synchronously in attachView and then replaced by the nameUpdates stream or by a
     * confirmed rename. It is only sent to the server in onRefresh.
     */
    private lateinit var name: String
    /**
     * Built once in attachView's coroutine. Its items are later changed in place (checked,
     * isLocked, uri) and redrawn one by one rather than rebuilt.
     */
    private lateinit var avatarItems: List<AvatarListItem>
    private lateinit var frameItems: List<FrameItem>
    /**
     * Assigned only when an item is checked at build time or the user picks one. onRefresh reads
     * this and selectedFrameItem without a guard.
     */
    private lateinit var selectedAvatarItem: AvatarListItem
    private lateinit var selectedFrameItem: FrameItem
    /**
     * Holds the Rx subscriptions made in attachView, observeProfileChanges and onRefresh, and is
     * disposed in detachView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateClick() {
        showTab(CosmeticType.FRAMES)
    }

    /**
     * Calls the base detach first, then stops every stream, unregisters from the event bus and
     * removes the social listener registered in attachView.
     */
    override fun detachView() {
        super.detachView()
        disposables.dispose()
        AppEventBus.getInstance().unregister(this)
        socialHelper.logout(state = profileListener)
    }

    override fun onDeleteClick() {
        router.delete()
    }

    /**
     * The header item is selectable only when logged in. Otherwise the click logs a social-login
     * event and requests a profile. The result arrives through profileListener, which refreshes
     * the header item but does not select it.
     */
    override fun onItemClick(item: AvatarListItem) {
        when (item) {
            is ProfileHeaderItem -> if (item.isLogged()) setSelectedAvatarItem(item)
            else {
                analyticsManager.logSocialLogin(
                    label = "Championship",
                    networkId = "Facebook"
                )
                socialHelper.requestProfile(destination = SocialSource.TOURNAMENT)
            }

            is AvatarItem -> {
                // A locked item is never selected. Its navigation action decides the response:
                // None does nothing, Vip and Charity open those screens, and League shows the
                // league that unlocks it.
                if (item.isLocked) {
                    when (val action = item.navigationAction) {
                        AvatarNavigationAction.None -> Unit
                        AvatarNavigationAction.Vip -> router.openVip()
                        AvatarNavigationAction.Charity -> router.openCharity()
                        is AvatarNavigationAction.League -> showLeague(action.league)
                    }
                } else {
                    setSelectedAvatarItem(item)
                }
            }
        }
    }

    /**
     * Mirrors the lock handling of avatar clicks. Frames are chosen through this long-click path.
     */
    override fun onItemLongClick(item: FrameItem) {
        if (item.isLocked) {
            when (val action = item.navigationAction) {
                AvatarNavigationAction.None -> Unit
                AvatarNavigationAction.Vip -> router.openVip()
                AvatarNavigationAction.Charity -> router.openCharity()
                is AvatarNavigationAction.League -> showLeague(action.league)
            }
        } else {
            setSelectedFrameItem(item)
        }
    }

    override fun attachView(view: ProfileEditorView) {
        super.attachView(view)
        name = tournamentRepository.name
        // Read once before launching, so the lists reflect the data at attach time. Later changes
        // come through avatarDataUpdates.
        val cosmeticsData = tournamentRepository.currentAvatarData()
        coroutineScope.launch {
            avatarItems = buildAvatarAdapterItems(cosmeticsData)
            frameItems = buildFrameAdapterItems(cosmeticsData)
            // If no item is checked, for example when the stored id matches nothing, the selection
            // stays unassigned.
            avatarItems.firstOrNull { it.checked }?.let { setSelectedAvatarItem(it) }
            frameItems.firstOrNull { it.checked }?.let { setSelectedFrameItem(it) }
            view.showCustomization(
                name = name,
                avatarItems = avatarItems,
                frameItems = frameItems
            )
            // Runs after the lists reach the view, so the avatars tab opens on a filled list.
            showTab(CosmeticType.AVATARS)
        }
        // Name changes from the repository go through the same applyName as a local rename.
        tournamentRepository.nameUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyName)
            .let(disposables::a)
        // Each new avatar data moves the checked mark and the selection to the matching item.
        tournamentRepository.avatarDataUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateSelectedAvatar)
            .let(disposables::a)
        AppEventBus.getInstance().register(this)
        socialHelper.login(state = profileListener)
        observeProfileChanges()
    }

    override fun onRefresh() {
        view?.setLoading(true)
        // The header item sends its social photo URL together with the repository's profile icon
        // id. A regular item sends a null URL and its own id. For example, avatar 7 with frame 3
        // becomes AvatarData(null, 7, 3).
        val avatarData = when (val selectedAvatar = selectedAvatarItem) {
            is ProfileHeaderItem -> {
                val iconUrl = selectedAvatar.uri?.toString()
                val iconId = tournamentRepository.profileIconId()
                val frameId = selectedFrameItem.frameId
                AvatarData(iconUrl = iconUrl, iconId = iconId, frameId = frameId)
            }

            is AvatarItem -> {
                val iconId = selectedAvatar.avatarId
                val frameId = selectedFrameItem.frameId
                AvatarData(iconUrl = null, iconId = iconId, frameId = frameId)
            }
        }
        // Saving runs on the io scheduler and the result is delivered on the main thread. Success
        // shows the placeholder, and errors go through DefaultErrorConsumer to onSaveError.
        tournamentRepository.saveProfile(
            name = name,
            avatarData = avatarData,
            tournamentType = tournamentType
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .z(
                ::onSaveSuccess,
                DefaultErrorConsumer(::onSaveError)
            )
            .let(disposables::a)
    }

    override fun onEditClick() {
        showTab(CosmeticType.AVATARS)
    }

    /**
     * Only updates the local name and the view. Nothing is stored until onRefresh.
     */
    override fun onRenameConfirmed(newName: String) {
        applyName(name = newName)
    }

    override fun onCloseClick() {
        view?.showPlaceholder()
    }

    /**
     * The list order is: header, first default, personal avatars, remaining defaults, VIP,
     * charity, league. With defaults [1,2,3], avatar 1 comes before the personal avatars and 2 and
     * 3 after them. first() throws if the default list is empty.
     */
    private suspend fun buildAvatarAdapterItems(data: AvatarData): List<AvatarListItem> {
        val defaultAvatarId = tournamentRepository.defaultAvatarIds().first()
        val defaultAvatars = tournamentRepository.defaultAvatarIds().drop(1)
        return listOf(buildProfileHeaderItem(avatarData = data)) +
            createAvatarItem(
                avatarId = defaultAvatarId,
                avatarData = data,
                isLocked = false,
                navigationAction = AvatarNavigationAction.None
            ) +
            buildPersonalAvatars(avatarData = data) +
            defaultAvatars.map {
                createAvatarItem(
                    avatarId = it,
                    avatarData = data,
                    isLocked = false,
                    navigationAction = AvatarNavigationAction.None
                )
            } + tournamentRepository.vipAvatarIds().map {
            // The VIP lock is computed once at build time. A later subscription event clears it
            // through unlockItems.
            createAvatarItem(
                avatarId = it,
                avatarData = data,
                isLocked = !vipAccountStorage.isVip(),
                navigationAction = AvatarNavigationAction.Vip
            )
        } + buildCharityAvatars(avatarData = data) +
            buildLeagueAvatarItems(avatarData = data)
    }

    /**
     * Returns an empty list unless charity is both enabled and available. Items are locked unless
     * the user has the charity subscription.
     */
    private suspend fun buildCharityAvatars(avatarData: AvatarData): List<AvatarItem> {
        return if (!subscribeManager.isCharityEnabled) {
            emptyList()
        } else if (charitySubscriptionManager.isCharityAvailable()) {
            tournamentRepository.charityAvatarIds().map {
                createAvatarItem(
                    avatarId = it,
                    avatarData = avatarData,
                    isLocked = !subscribeManager.isCharity,
                    navigationAction = AvatarNavigationAction.Charity
                )
            }
        } else emptyList()
    }

    /**
     * Uses the same enabled, availability and subscription checks as buildCharityAvatars, but for
     * frames.
     */
    private suspend fun buildCharityFrames(avatarData: AvatarData): List<FrameItem> {
        return if (!subscribeManager.isCharityEnabled) {
            emptyList()
        } else if (charitySubscriptionManager.isCharityAvailable()) {
            tournamentRepository.charityFrameIds().map {
                createFrameItem(
                    frameId = it,
                    avatarData = avatarData,
                    isLocked = !subscribeManager.isCharity,
                    navigationAction = AvatarNavigationAction.Charity
                )
            }
        } else emptyList()
    }

    /**
     * Checked exactly when the stored icon URL is not empty, the opposite of the condition in
     * createAvatarItem. So the header and a regular item are never both checked.
     */
    private fun buildProfileHeaderItem(avatarData: AvatarData): ProfileHeaderItem {
        return ProfileHeaderItem(
            uri = socialHelper.profile?.avatarUri(),
            checked = avatarData.isIconUrlEmpty.not(),
            logged = socialHelper.isAuthorized
        )
    }

    /**
     * Checked when its id equals the stored frameId. Frames have no URL condition.
     */
    private fun createFrameItem(
        frameId: Int,
        avatarData: AvatarData,
        isLocked: Boolean,
        navigationAction: AvatarNavigationAction
    ): FrameItem {
        val resId = tournamentRepository.frameResource(tournamentAvatarId = frameId)
        return FrameItem(
            frameId = frameId,
            resId = resId,
            checked = avatarData.frameId == frameId,
            isLocked = isLocked,
            navigationAction = navigationAction
        )
    }

    /**
     * Frame order is: personal, default, VIP, charity, league. There is no header entry.
     */
    private suspend fun buildFrameAdapterItems(data: AvatarData): List<FrameItem> {
        return buildPersonalFrames(avatarData = data) +
            tournamentRepository.defaultFrameIds()
                .map {
                    createFrameItem(
                        frameId = it,
                        avatarData = data,
                        isLocked = false,
                        navigationAction = AvatarNavigationAction.None
                    )
                } +
            tournamentRepository.vipFrameIds().map {
                createFrameItem(
                    frameId = it,
                    avatarData = data,
                    isLocked = !vipAccountStorage.isVip(),
                    navigationAction = AvatarNavigationAction.Vip
                )
            } + buildCharityFrames(avatarData = data) +
            buildLeagueFrameItems(avatarData = data)
    }

    /**
     * League keys are strings parsed with toInt, which throws on a non-numeric key. An item is
     * locked when its league number is above the player's. With the player in league 2, key "3"
     * gives locked items whose action shows league 3. With no current league, the list is empty.
     */
    private fun buildLeagueAvatarItems(avatarData: AvatarData): List<AvatarItem> {
        val items = mutableListOf<AvatarItem>()
        val league = tournamentRepository.league() ?: return emptyList()
        val leagueNumber = league.number()
        val leagueAvatars = tournamentRepository.leagueAvatarIds()
        for ((leagueKey, ids) in leagueAvatars) {
            val currentLeague = leagueKey.toInt()
            val isLocked = currentLeague > leagueNumber
            val action = AvatarNavigationAction.League(league = currentLeague)
            for (avatarId in ids) {
                items += createAvatarItem(
                    avatarId = avatarId,
                    avatarData = avatarData,
                    isLocked = isLocked,
                    navigationAction = action
                )
            }
        }
        return items.toList()
    }

    private fun buildLeagueFrameItems(avatarData: AvatarData): List<FrameItem> {
        val items = mutableListOf<FrameItem>()
        val league = tournamentRepository.league() ?: return emptyList()
        val leagueNumber = league.number()
        val leagueAvatars = tournamentRepository.leagueFrameIds()
        for ((leagueKey, ids) in leagueAvatars) {
            val currentLeague = leagueKey.toInt()
            val isLocked = currentLeague > leagueNumber
            val action = AvatarNavigationAction.League(league = currentLeague)
            for (frameId in ids) {
                items += createFrameItem(
                    frameId = frameId,
                    avatarData = avatarData,
                    isLocked = isLocked,
                    navigationAction = action
                )
            }
        }
        return items.toList()
    }

    /**
     * Keeps the entries of personalAvatars() that appear among the owned ids, in personalAvatars()
     * order. With owned ["5","9"] and personal [9,4,5], the result is items 9 and 5.
     */
    private suspend fun buildPersonalAvatars(avatarData: AvatarData): List<AvatarItem> {
        // The owned ids arrive as strings
        val personalAvatarIds = tournamentRepository.ownedPersonalAvatarIds().map { it.toInt() }
        val myAvatars = tournamentRepository.personalAvatars()

        return myAvatars.mapNotNull {
            if (personalAvatarIds.contains(it)) {
                createAvatarItem(
                    avatarId = it,
                    avatarData = avatarData,
                    isLocked = false,
                    navigationAction = AvatarNavigationAction.None
                )
            } else null
        }.toList()
    }

    /**
     * Filters personalFrames() against the owned ids in the same way as buildPersonalAvatars.
     */
    private suspend fun buildPersonalFrames(avatarData: AvatarData): List<FrameItem> {
        // The owned ids arrive as strings
        val personalFrameIds = tournamentRepository.ownedPersonalFrameIds().map { it.toInt() }
        val myFrames = tournamentRepository.personalFrames()

        return myFrames.mapNotNull {
            if (personalFrameIds.contains(it)) {
                createFrameItem(
                    frameId = it,
                    avatarData = avatarData,
                    isLocked = false,
                    navigationAction = AvatarNavigationAction.None
                )
            } else null
        }.toList()
    }

    /**
     * Checked only when the stored icon URL is empty and iconId equals this id. With iconId 7 and
     * an empty URL, avatar 7 is checked in every list that contains it.
     */
    private fun createAvatarItem(
        avatarId: Int,
        avatarData: AvatarData,
        isLocked: Boolean,
        navigationAction: AvatarNavigationAction
    ): AvatarItem {
        val resId = tournamentRepository.avatarResource(avatarId)
        return AvatarItem(
            avatarId = avatarId,
            resId = resId,
            checked = avatarData.isIconUrlEmpty && avatarData.iconId == avatarId,
            navigationAction = navigationAction,
            _isLocked = isLocked
        )
    }

    /**
     * Relies on avatarItems having been built, and first() relies on the header item that
     * buildAvatarAdapterItems always puts first. It changes the item in place and redraws it
     * without touching the selection.
     */
    private fun ProfileInfo.applyProfile() {
        val profileItem = avatarItems.filterIsInstance<ProfileHeaderItem>().first()
        profileItem.setUri(uri = avatarUri())
        profileItem.setLogged(logged = socialHelper.isAuthorized)
        view?.updateAvatarItem(item = profileItem)
    }

    /**
     * Clears only the first checked item. It then checks the regular item with the new icon id
     * when the URL is empty, or the header item otherwise. If nothing matches, no item is checked
     * and the previous selection stays. Frame checks are not updated here.
     */
    private fun updateSelectedAvatar(newAvatarData: AvatarData) {
        avatarItems.firstOrNull { it.checked }?.let {
            it.checked = false
            view?.updateAvatarItem(
                item = it,
                updateType = AvatarUpdateType.CHECK
            )
        }
        if (newAvatarData.isIconUrlEmpty) {
            avatarItems.firstOrNull { it is AvatarItem && it.avatarId == newAvatarData.iconId }
                ?.let { checkAvatarItem(item = it) }
        } else {
            avatarItems.firstOrNull { it is ProfileHeaderItem }?.let { checkAvatarItem(item = it) }
        }
    }

    /**
     * Any subscription event from this stream triggers unlockItems.
     */
    private fun observeProfileChanges() {
        subscribeManager.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onProfileEvent)
            .let(disposables::a)
    }

    /**
     * The event's content is ignored.
     */
    private fun onProfileEvent(event: SubscriptionData) = unlockItems()

    /**
     * Leaves the loading state unchanged. Only the error path resets it.
     */
    private fun onSaveSuccess() = view?.showPlaceholder()

    /**
     * Stops loading and hides the placeholder so the editor is usable again.
     */
    private fun onSaveError(throwable: Throwable) {
        view?.setLoading(false)
        view?.hidePlaceholder()
    }

    /**
     * Unlocks every locked avatar and frame, including VIP, charity and league items, and redraws
     * each. Avatars are redrawn with AvatarUpdateType.LOCK and frames with LockMode.LOCK.
     */
    private fun unlockItems() {
        avatarItems.filterIsInstance<AvatarItem>().filter { it.isLocked }.forEach {
            it.isLocked = false
            view?.updateAvatarItem(
                item = it,
                updateType = AvatarUpdateType.LOCK
            )
        }
        frameItems.filter { it.isLocked }.forEach {
            it.isLocked = false
            view?.updateFrameItem(
                item = it,
                updateType = LockMode.LOCK
            )
        }
    }

    /**
     * Changes the selection and the preview image but not any checked flag. checkAvatarItem does
     * both.
     */
    private fun setSelectedAvatarItem(item: AvatarListItem) {
        selectedAvatarItem = item
        view?.setAvatarImage(item.uri)
    }

    private fun setSelectedFrameItem(item: FrameItem) {
        selectedFrameItem = item
        view?.setFrameImage(item.image)
    }

    /**
     * Sets the check mark, redraws the item and makes it the selection, in that order.
     */
    private fun checkAvatarItem(item: AvatarListItem) {
        item.checked = true
        view?.updateAvatarItem(item = item, updateType = AvatarUpdateType.CHECK)
        setSelectedAvatarItem(item = item)
    }

    /**
     * Marks one tab selected and the other not. The avatars tab then calls resetAvatars and the
     * frames tab calls refreshAll.
     */
    private fun showTab(tab: CosmeticType) {
        when (tab) {
            CosmeticType.AVATARS -> {
                view?.setTabSelected(tab = CosmeticType.AVATARS, selected = true)
                view?.setTabSelected(tab = CosmeticType.FRAMES, selected = false)
                view?.resetAvatars()
            }
            CosmeticType.FRAMES -> {
                view?.setTabSelected(tab = CosmeticType.FRAMES, selected = true)
                view?.setTabSelected(tab = CosmeticType.AVATARS, selected = false)
                view?.refreshAll()
            }
        }
    }

    private fun showLeague(league: Int) {
        view?.showLeague(league = league)
    }

    /**
     * Serves both the rename dialog and the repository's name stream. The last one to run wins.
     */
    private fun applyName(name: String) {
        this.name = name
        view?.setPlayerName(name = name)
    }
}
