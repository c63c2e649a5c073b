package com.evrito.api

import com.evrito.api.xsflogserver.XSFLogServer

/**
 * The app's server clients, one per backend, held together so they can be injected as one.
 */
interface ApiServers {
    val loginServer: LoginServer
    val shopServer: GameApi
    val favouriteServer: FavouriteServer
    val socialServer: SocialServer
    val ingaServer: IngaServer
    val maintenanceServer: MaintenanceServer
    val xsfServer: XsfServer
    val xsfLogServer: XSFLogServer
}
