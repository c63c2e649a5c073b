/*
 * Wraps a banner view as an ad form. It returns the view from getView and passes pause and resume
 * on to the view around the base class handlers. When the view's listener callback runs, it
 * reports completion to the form listener.
 */
package bidmachine.ads

import adelement.AdElementParams
import adform.AdFormListener
import adform.BaseAdForm
import android.content.Context
import android.view.View
import io.bidmachine.rendering.g_2
import io.bidmachine.rendering.internal.m_2
import io.bidmachine.rendering.internal.view.b_2
import utils.toIntOrNull

class BidMachineBannerAd(
    context: Context,
    assetsHolder: Any,
    repository: g_2,
    adElementParams: AdElementParams,
    adFormListener: AdFormListener,
    eventCallback: io.bidmachine.rendering.internal.event.b_2,
    brokenCreativeDetector: io.bidmachine.rendering.internal.detector.brokencreative.a_2?,
) : BaseAdForm(context, assetsHolder, repository, adElementParams, adFormListener, eventCallback, brokenCreativeDetector) {

    private val bannerView = b_2(context)

    init {
        // The listener is attached in init, so the view's callback reaches
        // getListener().onComplete() for the whole life of the form.
        bannerView.setListener(BannerListener())
    }

    override fun show() {
        // Showing is delegated to the base controller, which receives this form.
        getController().show(this)
    }

    override fun onPause() {
        // On pause the view is called before the base handler, and on resume after it.
        bannerView.e()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerView.g()
    }

    override fun getView(): View = bannerView

    override fun release() {
        bannerView.b()
    }

    override fun startAfter(widthStr: String?) {
        // Despite its name, the argument is parsed as a whole-number time. A null result only
        // logs, and the view is left untouched.
        val time = widthStr.toIntOrNull()
        if (time != null) {
            bannerView.setDuration(time)
            bannerView.f()
        } else {
            m_2.a("Can't obtain time to start")
        }
    }

    private inner class BannerListener : b_2.d_2 {

        override fun a() {
            getListener().onComplete()
        }
    }
}
