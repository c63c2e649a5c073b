/*
 * Holds two preview composables that show BeldaVexNotification with fixed sample text and icons,
 * one with a single icon and one with two. Each public lambda only calls its private composable.
 * That composable wraps the notification in a top-start Box and passes a callback that does
 * nothing.
 */
package com.evrito.feature.beldavex.presentation.notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evrito.feature.beldavex.data.BeldaVexIcon

internal object NotificationComposableSingletons {

    val singleRewardPreview: @Composable () -> Unit = {
        singleRewardContent()
    }

    val multiRewardPreview: @Composable () -> Unit = {
        multiRewardContent()
    }

    @Composable
    private fun singleRewardContent() {
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The arguments are positional: a true flag, null, the Top side, the callback, text
            // marked up with an inline font colour tag, and the icon list.
            BeldaVexNotification(
                true,
                null,
                PopupSide.Top,
                ::onSingleRewardAction,
                "Buy the <font color='#ff0000'>Golden Ticket</font> to get this reward  to get this reward  to get this reward  to get this reward",
                listOf(
                    BeldaVexIcon(null, "x10"),
                )
            )
        }
    }

    private fun onSingleRewardAction() {
        // Preview only, no action
    }

    @Composable
    private fun multiRewardContent() {
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Same layout as the single-icon preview, except for the font colour and a second
            // icon.
            BeldaVexNotification(
                true,
                null,
                PopupSide.Top,
                ::onMultiRewardAction,
                "Buy the <font color='#88fff000'>Golden Ticket</font> to get this reward  to get this reward to get this reward  to get this reward",
                listOf(
                    BeldaVexIcon(null, "1000"),
                    BeldaVexIcon(null, "x1"),
                )
            )
        }
    }

    private fun onMultiRewardAction() {
        // Preview only, no action
    }
}
