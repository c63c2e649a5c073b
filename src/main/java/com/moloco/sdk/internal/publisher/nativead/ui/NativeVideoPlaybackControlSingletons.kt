/*
 * Provides a play/pause control for native video as a composable lambda with a BoxScope receiver,
 * so the control can align itself inside the player's Box. The caller passes the current playing
 * state and the click handler, and the control keeps no state of its own. Crossfade animates the
 * switch between the pause icon (while playing) and the play icon (while paused) whenever
 * isPlaying changes.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.NoousiIcon

/**
 * Because this is an object, every caller shares the same lambda instance.
 */
internal object NativeVideoPlaybackControlSingletons {

/**
 * Play/pause button aligned to the bottom center of the video player box,
 * crossfading between the pause and play icons.
 */
val playbackControlContent: (@Composable BoxScope.(isPlaying: Boolean, onClick: () -> Unit) -> Unit) = { isPlaying, onClick ->
            Crossfade(
                targetState = isPlaying,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(4.dp)
                        .semantics {
                            // The content description and the test tag use the same fixed string,
                            // so UI tests and accessibility services can find the button.
                            contentDescription = "playback_control_button"
                            testTag = "playback_control_button"
                        },
            ) { playing ->
                NoousiIcon(
                    painter =
                        painterResource(
                            id = if (playing) R.drawable.moloco_twotone_pause_24 else R.drawable.moloco_twotone_play_arrow_24,
                        ),
                    contentDescription = "play/pause",
                    tint = Color.White,
                    onClick = onClick,
                )
            }
        }
}
