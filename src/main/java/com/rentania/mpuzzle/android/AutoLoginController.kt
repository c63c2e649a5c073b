/*
 * Retries login while the login server holds no token. At construction it subscribes to network
 * changes and runs the blocking login when a connection arrives without a token. If no token
 * exists, start replaces any running timer with a 60-second interval on the io scheduler. Each
 * tick retries login when internet is available, and the timer disposes itself once a token
 * exists. stop cancels only that timer.
 */
package com.rentania.mpuzzle.android

import app.device.DeviceInfo
import com.evrito.api.LoginServer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AutoLoginController(
    private val networkObserver: ObserverProvider,
    private val evritoApiManager: ApiSessionManager,
    private val loginServer: LoginServer,
    private val deviceHelper: DeviceInfo,
) : Startable {

    private val subscriptions = CompositeDisposable()
    private var loginTimerSubscription: Disposable? = null

    init {
        subscriptions.add(networkObserver.observer.subscribe { loginIfTokenMissing(it) })
    }

    private fun loginIfTokenMissing(connected: Boolean) {
        // A null token and an empty token both count as missing, and a disconnect event (false)
        // does nothing.
        if (connected && loginServer.token.isNullOrEmpty()) {
            evritoApiManager.loginSync()
        }
    }

    private fun onLoginTimerTick(l: Long) {
        if (loginServer.token.isNullOrEmpty()){
            if (deviceHelper.isInternetAvailable()){
                evritoApiManager.loginSync()
            }
        } else {
            loginTimerSubscription?.dispose()
        }
    }

    override fun start() {
        // если все ок, то не запускаем таймер
        if (!loginServer.token.isNullOrEmpty()) return

        // если вдруг таймер был запущен раньше и не был остановлен, то останавливаем
        loginTimerSubscription?.dispose()

        // запускаем таймер - пытаемся авторизоваться каждые 60 секунд
        loginTimerSubscription =
                Observable.interval(60, 60, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io()).subscribe {
                    onLoginTimerTick(it)
                }
    }

    override fun stop() {
        loginTimerSubscription?.dispose()
    }

    companion object
}
