package com.rentania.mpuzzle.android

import app.device.DeviceInfo
import com.evrito.api.LoginServer
import Qn.B_2
import Tn.b_2
import Tn.c_2
import java.util.concurrent.TimeUnit

/**
 * Keeps retrying login while no token is stored, both on connectivity events and on a repeating
 * timer started by start().
 */
class AutoLoginController(
    private val networkObserver: ObserverProvider,
    private val evritoApiManager: ApiSessionManager,
    private val loginServer: LoginServer,
    private val deviceHelper: DeviceInfo,
) : Startable {

    private val subscriptions = b_2()
    private var loginTimerSubscription: c_2? = null

    init {
        // This subscription lasts as long as the object, because stop() cancels only the timer.
        subscriptions.add(networkObserver.observer.subscribe { loginIfTokenMissing(it) })
    }

    private fun loginIfTokenMissing(connected: Boolean) {
        if (connected && loginServer.token.isNullOrEmpty()) {
            // The result is ignored, and later events or timer ticks retry.
            evritoApiManager.loginSync()
        }
    }

    /**
     * Ticks without internet do nothing. Once a token exists, the timer disposes itself, and a new
     * start() is needed to resume it.
     */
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
                B_2.interval(60, 60, TimeUnit.SECONDS, fo.b_2.io()).subscribe {
                    onLoginTimerTick(it)
                }
    }

    override fun stop() {
        loginTimerSubscription?.dispose()
    }

    companion object
}
