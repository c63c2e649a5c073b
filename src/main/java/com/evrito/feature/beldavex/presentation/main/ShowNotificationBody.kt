package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.presentation.notifications.PopupSide
import kotlinx.coroutines.flow.update

internal class ShowNotificationBody(
    private val event: MainScreenEvent.OnCardClick,
    private val presenter: MainPresenter
) {
    suspend operator fun invoke() {
        // Throws NullPointerException when the click carries no anchor bounds, so callers must
        // supply them.
        val anchorBounds = event.anchorBounds!!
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
