/*
 * Declares the contract for an ad backend: a lifecycle of initialize, isInitialize and shutdown,
 * readiness queries, showing banners, interstitials and rewarded ads, and eligibility checks.
 * Readiness comes in three forms: a direct Boolean, a callback bounded by a timeout, and a suspend
 * call with a timeout. Callers subscribe to ad events through AdListener2, keyed by AdFormat.
 * AdListenerAdapter lets a listener override only the events it needs.
 */
package com.rentania.utils.ad.provider

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.evrito.maxapplovin.api.ads.AdUnitError
import com.evrito.maxapplovin.api.ads.BannerLayout
import com.evrito.maxapplovin.api.ads.Orientation2
import com.evrito.maxapplovin.api.ads.StateInfo

import ads.AdRequestInfo
import ads.BannerInfo
import ads.InterstitialInfo
import ads.InterstitialReason

import io.reactivex.Single

interface AdProvider {

    val name: String

    /**
     * Инициализация реализации.
     */
    fun initialize(activity: AppCompatActivity, configuration: MaxAdConfiguration)

    /**
     * Инициализирована ли реализация.
     */
    fun isInitialize(): Boolean

    /**
     * Освобождение ресурсов, удаление объекта
     */
    fun shutdown()

    /**
     * Показать дебагер.
     */
    fun showDebugger()

    /**
     * Состояния готовности рекламных блоков к показу.
     */
    fun isReady(format: AdFormat): Boolean

    /**
     * Коллбэк готовности к показу.
     */
    fun isReady(format: AdFormat, timeout: Long, listener: ReadyCallback)

    /**
     * Асинхронный метод для проверки готовности к показу.
     */
    suspend fun isReady(format: AdFormat, timeout: Long): Boolean

    /**
     * Показать/скрыть баннер.
     */
    fun showBanner(
        container: ViewGroup,
        orientation: Orientation2,
        bannerLayout: BannerLayout? = null,
        bannerInfo: BannerInfo? = null
    )

    /**
     * Takes no container, unlike showBanner, so it acts on whatever banner is currently shown.
     */
    fun hideBanner()

    /**
     * Состояния готовности баннера к показу.
     */
    val canShowBanner: Single<Boolean>

    /**
     * Показать полноэкранное рекламное объявление.
     */
    fun showInterstitial(info: InterstitialInfo?)

    /**
     * Если отображение реализации не готово.
     */
    fun onInterstitialNotReady(interstitialInfo: InterstitialInfo)

    /**
     * Показать рекламу с вознаграждением.
     */
    fun showRewarded(info: AdRequestInfo? = null, requestCode: Int? = null)

    /**
     * Если отображение реализации не готово.
     */
    fun onRewardedNotReady(rewardInfo: AdRequestInfo)

    fun isRewardAvailableToday(): Boolean

    fun isAdAvailableAndNoGoldPack(): Boolean

    fun muteSound(mute: Boolean)

    /**
     * Nullable result, so callers must handle a missing value.
     */
    fun getInterstitialRewardRevenueUplift(): Double?

    fun isInterstitialMoreProfitable(minDiffPct: Int): Boolean

    /**
     * Suspends, unlike the plain Boolean checks around it, so it must be called from a coroutine.
     */
    suspend fun canShowInterstitial(): Boolean

    /**
     * Listeners added here receive the AdListener2 callbacks until they are passed to
     * removeListener.
     */
    fun addListener(listener: AdListener2)

    fun removeListener(listener: AdListener2)

    fun hasNotConsumedReward(consume: Boolean): Boolean

    fun isInterstitialInProgress(): Boolean

    /**
     * By default no reason is passed and sendFailEvent is true.
     */
    suspend fun isTimeToShowInterstitialAsync(interReason: InterstitialReason? = null, sendFailEvent: Boolean = true): Boolean

    /**
     * Every event carries the AdFormat and an optional StateInfo that defaults to null, and
     * onFailed also carries the AdUnitError.
     */
    interface AdListener2 {

        fun onLoaded(format: AdFormat, info: StateInfo? = null)

        fun onClicked(format: AdFormat, info: StateInfo? = null)

        fun onFailed(format: AdFormat, error: AdUnitError, info: StateInfo? = null)

        fun onShow(format: AdFormat, info: StateInfo? = null)

        fun onClosed(format: AdFormat, info: StateInfo? = null)

        fun onReward(format: AdFormat, info: StateInfo? = null)
    }

    /**
     * These overrides redeclare no default values because Kotlin overrides inherit the null
     * defaults of AdListener2. Each body is empty, so any event left unimplemented is ignored.
     */
    abstract class AdListenerAdapter : AdListener2 {

        override fun onLoaded(format: AdFormat, info: StateInfo?) {}

        override fun onClicked(format: AdFormat, info: StateInfo?) {}

        override fun onFailed(format: AdFormat, error: AdUnitError, info: StateInfo?) {}

        override fun onShow(format: AdFormat, info: StateInfo?) {}

        override fun onClosed(format: AdFormat, info: StateInfo?) {}

        override fun onReward(format: AdFormat, info: StateInfo?) {}
    }

    /**
     * Passed to the callback form of isReady, which also takes a timeout, so the receiver handles
     * both the ready case and the timeout case.
     */
    interface ReadyCallback {
        fun onReady()
        fun onTimeout()
    }
}
