// Stand-in for the EvtaVio audio-ad SDK's ad configurations (com.evtavio.sdk.data.models; not
// served): they only hold the views the app hands over; nothing is drawn into them.
package com.evtavio.sdk.data.models

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.evtavio.sdk.data.enums.BannerSize

open class AdConfiguration

class BannerConfiguration(val bannerSize: BannerSize, val containerView: ViewGroup)

class CountdownConfiguration(val countdownTextView: TextView, val timerFillView: ProgressBar)

class ReportAdConfiguration(val infoIconView: ImageView, val reportAdButton: Button)

class SkippableBannerAdConfiguration(
    val bannerConfiguration: BannerConfiguration,
    val countdownConfiguration: CountdownConfiguration,
    val reportAdConfiguration: ReportAdConfiguration,
    val skipButtonView: View,
    val muteButtonView: View,
    val unmuteButtonView: View,
) : AdConfiguration()
