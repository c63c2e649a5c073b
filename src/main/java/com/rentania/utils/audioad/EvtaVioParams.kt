/*
 * Bundles the host views that prepareAd wires into the skippable banner: the container, countdown
 * text and progress fill, info icon and report button, and the skip, mute and unmute views.
 */
package com.rentania.utils.audioad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class EvtaVioParams(
    val bannerContainer: ViewGroup,

    val countdownTextView: TextView,
    val timerFillView: ProgressBar,
    val infoIcon: ImageView,
    val reportAdButton: Button,

    val skipButton: View,
    val muteButton: View,
    val unmuteButton: View,
) : AudioAdParams
