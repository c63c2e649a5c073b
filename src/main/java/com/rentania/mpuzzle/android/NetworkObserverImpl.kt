package com.rentania.mpuzzle.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Publishes whether the device has a network: true when the default network comes up, false when
 * it is lost. Starts from the state at construction.
 */
class NetworkObserverImpl(context: Context) : ObserverProvider {

    override val observer: Subject<Boolean> = BehaviorSubject.create()

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        observer.onNext(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = observer.onNext(true)
            override fun onLost(network: Network) = observer.onNext(false)
        })
    }
}
