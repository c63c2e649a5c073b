package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.presentation.notifications.PopupSide
import kotlinx.coroutines.flow.update

internal class ShowNotificationBody(
    private val event: MainScreenEvent.OnCardClick,
    private val presenter: MainPresenter
) {
    suspend operator fun invoke() {
        // Without anchor bounds there is nothing to place the popup against, so no popup is
        // shown.
        val anchorBounds = event.anchorBounds ?: return
        val model = NotificationModel(
            bounds = anchorBounds,
            side = PopupSide.Top,
            title = presenter.titleFor(event),
            rewards = presenter.rewardsFor(event)
        )
        presenter.state.update { state ->
            state.copy(notificationModel = model)
        }
        // The sound plays only after state holds the popup model.
        presenter.notificationSound.playDefaultPopup()
    }
}
