package io.bidmachine.rendering.ad.fullscreen

import android.content.Context
import io.bidmachine.rendering.internal.IntentFactory
import model.MeasurerError

// Ad handed over to the fullscreen activity that is being launched.
internal var pendingAd: StartConditionsInteractor? = null

fun StartConditionsInteractor.startActivity(context: Context) {
    try {
        // Set before startActivity so it is in place when the activity starts.
        pendingAd = this
        context.startActivity(IntentFactory.createIntent(context, FullScreenActivity::class.java))

    } catch (t: Throwable) {
        // Cleared so a failed launch leaves no stale ad behind.
        pendingAd = null
        notifyAdFailToShow(MeasurerError("Ad is null"))
    }
}
